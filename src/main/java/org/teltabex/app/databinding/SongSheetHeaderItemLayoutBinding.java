/*
 * Binds the views of song_sheet_header_item_layout. bind looks up album_image and name by id,
 * takes the root itself as cell, and throws a NullPointerException naming the first missing id.
 * The inflate overloads build the tree and pass its root to bind.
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

public final class SongSheetHeaderItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumImage;

  /**
   * Same object as getRoot(), since bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final RelativeLayout cell;

  @NonNull
  public final TextView name;

  private SongSheetHeaderItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumImage, @NonNull RelativeLayout cell, @NonNull TextView name) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.cell = cell;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongSheetHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongSheetHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the addView below does the attaching and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.song_sheet_header_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongSheetHeaderItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.album_image;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      // The root stands for cell with no lookup, so this step cannot fail by null; it fails on the
      // cast if rootView is not a RelativeLayout.
      RelativeLayout cell = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new SongSheetHeaderItemLayoutBinding((RelativeLayout) rootView, albumImage, cell,
          name);
    }
    // id names album_image or name, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
