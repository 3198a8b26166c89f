/*
 * Binds share_card_item_msg_title_qr_image_layout. inflate builds the tree and hands the root to
 * bind, which resolves the look text and QR image by id. bind returns a holder pairing them with
 * the LinearLayout root, or throws naming the first id it could not find.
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

public final class ShareCardItemMsgTitleQrImageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lookText;

  @NonNull
  public final ImageView qrImage;

  /**
   * Instances come only from bind, which checks every view before calling this, so none of the
   * fields can be null.
   */
  private ShareCardItemMsgTitleQrImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lookText, @NonNull ImageView qrImage) {
    this.rootView = rootView;
    this.lookText = lookText;
    this.qrImage = qrImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCardItemMsgTitleQrImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCardItemMsgTitleQrImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the root pick up the parent's layout
    // parameters. The explicit addView below then attaches it only on request, and only when the
    // parent is non-null.
    View root = inflater.inflate(R.layout.share_card_item_msg_title_qr_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCardItemMsgTitleQrImageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // look_text is checked before qrImage. If both are absent, the exception names look_text, and
    // the QR image lookup is skipped.
    missingId: {
      id = R.id.look_text;
      TextView lookText = ViewBindings.findChildViewById(rootView, id);
      if (lookText == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      return new ShareCardItemMsgTitleQrImageLayoutBinding((LinearLayout) rootView, lookText,
          qrImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
