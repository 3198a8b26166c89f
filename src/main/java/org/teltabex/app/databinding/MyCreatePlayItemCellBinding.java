/*
 * Binds a play-item cell layout, rooted in a LinearLayout, to two text views and two image views.
 * inflate creates the tree and defers to bind, which fetches album_count, play_action, sheet_image
 * and text_title in that order. bind throws on the first one that is absent, so a returned binding
 * always has all four.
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

public final class MyCreatePlayItemCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumCount;

  @NonNull
  public final ImageView playAction;

  @NonNull
  public final ImageView sheetImage;

  @NonNull
  public final TextView textTitle;

  private MyCreatePlayItemCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albumCount, @NonNull ImageView playAction, @NonNull ImageView sheetImage,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.albumCount = albumCount;
    this.playAction = playAction;
    this.sheetImage = sheetImage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCreatePlayItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCreatePlayItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, which lets the method return the layout's
    // root instead of parent while still giving it layout params from parent.
    View root = inflater.inflate(R.layout.my_create_play_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCreatePlayItemCellBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the failed view; with album_count and
    // play_action present but sheet_image missing, the exception cites sheet_image.
    int id;
    missingId: {
      id = R.id.album_count;
      // findChildViewById searches below rootView, so a view matching this id must be a descendant
      // of the root.
      TextView albumCount = ViewBindings.findChildViewById(rootView, id);
      if (albumCount == null) {
        break missingId;
      }

      id = R.id.play_action;
      ImageView playAction = ViewBindings.findChildViewById(rootView, id);
      if (playAction == null) {
        break missingId;
      }

      id = R.id.sheet_image;
      ImageView sheetImage = ViewBindings.findChildViewById(rootView, id);
      if (sheetImage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new MyCreatePlayItemCellBinding((LinearLayout) rootView, albumCount, playAction,
          sheetImage, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
