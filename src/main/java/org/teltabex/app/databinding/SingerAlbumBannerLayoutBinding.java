/*
 * Gives typed access to the views of singer_album_banner_layout: a RecyclerView, a RelativeLayout
 * and a LinearLayout. bind finds them by id in that order and returns a binding only if all three
 * exist; otherwise it throws a NullPointerException naming the first missing id. The inflate
 * overloads build the tree and hand its root to bind.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class SingerAlbumBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bannerImages;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout llayoutDot;

  private SingerAlbumBannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bannerImages, @NonNull RelativeLayout content,
      @NonNull LinearLayout llayoutDot) {
    this.rootView = rootView;
    this.bannerImages = bannerImages;
    this.content = content;
    this.llayoutDot = llayoutDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingerAlbumBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingerAlbumBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so layout params come from parent, while attaching is done below, which
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.singer_album_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingerAlbumBannerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner_images;
      RecyclerView bannerImages = ViewBindings.findChildViewById(rootView, id);
      if (bannerImages == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.llayout_dot;
      LinearLayout llayoutDot = ViewBindings.findChildViewById(rootView, id);
      if (llayoutDot == null) {
        break missingId;
      }

      // Casting requires rootView to be this layout's LinearLayout root.
      return new SingerAlbumBannerLayoutBinding((LinearLayout) rootView, bannerImages, content,
          llayoutDot);
    }
    // Here id is that of the lookup that broke out, so the message names content when the
    // banner_images check passed but content was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
