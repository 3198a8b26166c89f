/*
 * Binds the album music item layout, whose LinearLayout root holds a CardView, an ImageView, two
 * TextViews, a LinearLayout and a plain View. inflate builds the tree from
 * R.layout.album_music_item_layout and passes it to bind, which resolves each child by ID in order
 * and stops at the first missing one. Unlike the other fields, cell is not looked up: it is the
 * root itself, so cell and getRoot() return the same object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class AlbumMusicItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView albumFrame;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final ImageView imageviewAlbum;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout playFlag;

  /**
   * Typed as plain View, so any view class may carry shadow_image in the layout without breaking
   * the lookup.
   */
  @NonNull
  public final View shadowImage;

  @NonNull
  public final TextView textPlayCount;

  private AlbumMusicItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView albumFrame, @NonNull LinearLayout cell, @NonNull ImageView imageviewAlbum,
      @NonNull TextView name, @NonNull LinearLayout playFlag, @NonNull View shadowImage,
      @NonNull TextView textPlayCount) {
    this.rootView = rootView;
    this.albumFrame = albumFrame;
    this.cell = cell;
    this.imageviewAlbum = imageviewAlbum;
    this.name = name;
    this.playFlag = playFlag;
    this.shadowImage = shadowImage;
    this.textPlayCount = textPlayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumMusicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root to parent only when attachToParent is true; a null
   * parent is allowed only when that flag is false.
   */
  @NonNull
  public static AlbumMusicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_music_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumMusicItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.album_frame;
      CardView albumFrame = ViewBindings.findChildViewById(rootView, id);
      if (albumFrame == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, not rootView itself, so the root's own view is
      // cast directly. A root that is not a LinearLayout throws ClassCastException here, before
      // any later lookup runs.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.imageview_album;
      ImageView imageviewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAlbum == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.play_flag;
      LinearLayout playFlag = ViewBindings.findChildViewById(rootView, id);
      if (playFlag == null) {
        break missingId;
      }

      id = R.id.shadow_image;
      View shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.text_play_count;
      TextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cell.
      return new AlbumMusicItemLayoutBinding((LinearLayout) rootView, albumFrame, cell,
          imageviewAlbum, name, playFlag, shadowImage, textPlayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
