/*
 * Binds the music_track_item_layout tree: a LinearLayout root with an album ImageView and two
 * TextViews for album name and title. The inflate overloads create the tree and pass it to bind.
 * Bind looks up the three children by ID and builds the binding only if all are found; otherwise
 * it throws naming the first missing one.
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

public final class MusicTrackItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final TextView title;

  private MusicTrackItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView albumImage, @NonNull TextView albumName, @NonNull TextView title) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.albumName = albumName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTrackItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTrackItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_track_item_layout, parent, false);
    // A true attachToParent requires a non-null parent. The view is inflated detached first, so
    // root is the layout's own LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTrackItemLayoutBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup in turn, so the failure path after the block knows which view
    // was missing.
    int id;
    missingId:
    {
      // The order is album_image, album_name, title. With album_name and title both absent, the
      // search stops at album_name, and only that name appears in the exception.
      id = R.id.album_image;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, R.id.album_image);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = ViewBindings.findChildViewById(rootView, R.id.album_name);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before any
      // root type mismatch.
      return new MusicTrackItemLayoutBinding((LinearLayout) rootView, albumImage, albumName, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
