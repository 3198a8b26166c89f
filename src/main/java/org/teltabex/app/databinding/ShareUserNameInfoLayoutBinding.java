/*
 * Holds typed references to the views of share_user_name_info_layout. bind looks up the image view
 * and then the name view by id, and throws a NullPointerException naming the first one missing.
 * The inflate overloads build the tree and pass its root to bind.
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

public final class ShareUserNameInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareUserImage;

  @NonNull
  public final TextView shareUserName;

  /**
   * Same object as the root returned by getRoot(), since bind assigns rootView to it rather than
   * searching for it.
   */
  @NonNull
  public final LinearLayout shareUserNameInfoLayout;

  private ShareUserNameInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareUserImage, @NonNull TextView shareUserName,
      @NonNull LinearLayout shareUserNameInfoLayout) {
    this.rootView = rootView;
    this.shareUserImage = shareUserImage;
    this.shareUserName = shareUserName;
    this.shareUserNameInfoLayout = shareUserNameInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareUserNameInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareUserNameInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater only derives layout params from parent; attaching
    // happens below and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.share_user_name_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareUserNameInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.share_user_image;
      ImageView shareUserImage = ViewBindings.findChildViewById(rootView, id);
      if (shareUserImage == null) {
        break missingId;
      }

      id = R.id.share_user_name;
      TextView shareUserName = ViewBindings.findChildViewById(rootView, id);
      if (shareUserName == null) {
        break missingId;
      }

      // The root itself stands for this view, so no lookup or null check applies; the cast fails
      // if rootView is not a LinearLayout.
      LinearLayout shareUserNameInfoLayout = (LinearLayout) rootView;

      return new ShareUserNameInfoLayoutBinding((LinearLayout) rootView, shareUserImage,
          shareUserName, shareUserNameInfoLayout);
    }
    // Only reached after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
