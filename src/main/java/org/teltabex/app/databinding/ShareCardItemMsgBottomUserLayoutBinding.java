/*
 * Binds the views of share_card_item_msg_bottom_user_layout to typed fields. inflate turns the
 * layout into a view tree and passes its root to bind. bind looks up the QR image, time, tip and
 * nickname views by id and wraps them, together with the LinearLayout root, in one holder whose
 * fields never change. Callers use the public fields to fill the views and use getRoot to place
 * the tree.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class ShareCardItemMsgBottomUserLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView userNickname;

  private ShareCardItemMsgBottomUserLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qrImage, @NonNull TextView time, @NonNull TextView tip,
      @NonNull TextView userNickname) {
    this.rootView = rootView;
    this.qrImage = qrImage;
    this.time = time;
    this.tip = tip;
    this.userNickname = userNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCardItemMsgBottomUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCardItemMsgBottomUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent's layout parameters are applied to the root without
    // adding it yet. The add happens below only when asked for, so passing true requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.share_card_item_msg_bottom_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCardItemMsgBottomUserLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Lookups run in field order, and the first null breaks out of the labelled block, so id is
    // left holding the first missing view's id. When all four views are found, the return skips
    // the throw.
    missingId: {
      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ShareCardItemMsgBottomUserLayoutBinding((LinearLayout) rootView, qrImage, time,
          tip, userNickname);
    }
    // getResourceName gives the id's package:type/entry form. If the tip view were missing, for
    // example, the message would end with the entry name tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
