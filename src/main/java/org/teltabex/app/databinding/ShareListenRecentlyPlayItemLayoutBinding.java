/*
 * Binds share_listen_recently_play_item_layout. bind finds the album image, album name and mask
 * layer by id, and takes the LinearLayout root itself as cell, so cell and getRoot are the same
 * object. inflate builds the tree and defers to bind. bind throws naming the first id it cannot
 * find.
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

public final class ShareListenRecentlyPlayItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final TextView albumName;

  /**
   * Filled from the root rather than by lookup, so changes made through cell, such as a click
   * listener or background, apply to the whole item.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final ImageView maskLayer;

  private ShareListenRecentlyPlayItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView albumImage, @NonNull TextView albumName, @NonNull LinearLayout cell,
      @NonNull ImageView maskLayer) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.albumName = albumName;
    this.cell = cell;
    this.maskLayer = maskLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareListenRecentlyPlayItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareListenRecentlyPlayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout parameters, then attached only by the explicit
    // addView below. A true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.share_listen_recently_play_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareListenRecentlyPlayItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.album_image;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      // This step sets no id, so a later failure still names mask_layer. A root that is not a
      // LinearLayout throws ClassCastException here, before mask_layer is looked up.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.mask_layer;
      ImageView maskLayer = ViewBindings.findChildViewById(rootView, id);
      if (maskLayer == null) {
        break missingId;
      }

      return new ShareListenRecentlyPlayItemLayoutBinding((LinearLayout) rootView, albumImage,
          albumName, cell, maskLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
