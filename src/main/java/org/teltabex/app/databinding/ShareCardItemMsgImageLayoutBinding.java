/*
 * Binds share_card_item_msg_image_layout. inflate builds the view tree and passes its root to
 * bind, which finds the QR image and tip views by id. bind stores them with the LinearLayout root
 * in a holder whose fields are fixed at construction.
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

public final class ShareCardItemMsgImageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView tip;

  private ShareCardItemMsgImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qrImage, @NonNull TextView tip) {
    this.rootView = rootView;
    this.qrImage = qrImage;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCardItemMsgImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout parameters from
    // a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCardItemMsgImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given here only for layout parameters, and attaching is done separately below.
    // A true flag with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.share_card_item_msg_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCardItemMsgImageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // If qrImage is missing, the tip lookup never runs. Only the first absent view is reported,
    // even when both are gone.
    missingId: {
      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new ShareCardItemMsgImageLayoutBinding((LinearLayout) rootView, qrImage, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
