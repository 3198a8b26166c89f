/*
 * Binds share_qr_image_app_name_layout, whose root is a RelativeLayout. inflate builds the tree
 * and hands the root to bind, which resolves the bottom app name, the QR image and the right-side
 * subtitle and title by id, in that order. bind returns a holder only when all four are present;
 * otherwise it throws naming the first missing id.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class ShareQrImageAppNameLayoutBinding implements ViewBinding {
  /**
   * Kept as a RelativeLayout so getRoot returns that type. Callers can then use RelativeLayout
   * members without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView shareBottomAppName;

  @NonNull
  public final ImageView shareQrImage;

  @NonNull
  public final TextView shareRightSubtitle;

  @NonNull
  public final TextView shareRightTitle;

  private ShareQrImageAppNameLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView shareBottomAppName, @NonNull ImageView shareQrImage,
      @NonNull TextView shareRightSubtitle, @NonNull TextView shareRightTitle) {
    this.rootView = rootView;
    this.shareBottomAppName = shareBottomAppName;
    this.shareQrImage = shareQrImage;
    this.shareRightSubtitle = shareRightSubtitle;
    this.shareRightTitle = shareRightTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareQrImageAppNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareQrImageAppNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching applies its layout parameters. The explicit
    // addView below attaches the root only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.share_qr_image_app_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareQrImageAppNameLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // For example, with share_bottom_app_name and share_qr_image present but share_right_subtitle
    // missing, id stays at R.id.share_right_subtitle. The title lookup is skipped, and the
    // exception names share_right_subtitle.
    missingId: {
      id = R.id.share_bottom_app_name;
      TextView shareBottomAppName = ViewBindings.findChildViewById(rootView, id);
      if (shareBottomAppName == null) {
        break missingId;
      }

      id = R.id.share_qr_image;
      ImageView shareQrImage = ViewBindings.findChildViewById(rootView, id);
      if (shareQrImage == null) {
        break missingId;
      }

      id = R.id.share_right_subtitle;
      TextView shareRightSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shareRightSubtitle == null) {
        break missingId;
      }

      id = R.id.share_right_title;
      TextView shareRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareRightTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all four
      // lookups pass.
      return new ShareQrImageAppNameLayoutBinding((RelativeLayout) rootView, shareBottomAppName,
          shareQrImage, shareRightSubtitle, shareRightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
