/*
 * Binds the home_collection_new_v2_layout resource: a RelativeLayout root, also exposed as cell,
 * with an album text, a FrameLayout frame, an album ImageView, a name text and a play_flag
 * ImageView. Each inflate overload produces the view and calls bind. bind searches for the five
 * children in a fixed order and returns a binding only if all exist. Otherwise it throws naming
 * the first one absent.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class HomeCollectionNewV2LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView album;

  @NonNull
  public final RelativeLayout cell;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imageviewAlbum;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView playFlag;

  private HomeCollectionNewV2LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView album, @NonNull RelativeLayout cell, @NonNull FrameLayout frame,
      @NonNull ImageView imageviewAlbum, @NonNull TextView name, @NonNull ImageView playFlag) {
    this.rootView = rootView;
    this.album = album;
    this.cell = cell;
    this.frame = frame;
    this.imageviewAlbum = imageviewAlbum;
    this.name = name;
    this.playFlag = playFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCollectionNewV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCollectionNewV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root instead of the parent. The manual add below then
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_collection_new_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCollectionNewV2LayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so a break leaves the missing view's id behind.
    int id;
    missingId: {
      id = R.id.album;
      TextView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      // cell is the root cast to RelativeLayout, not a searched child. It cannot cause a break,
      // but a root of another type throws ClassCastException.
      RelativeLayout cell = (RelativeLayout) rootView;

      // frame must be a FrameLayout. A view of another class with this id makes the assignment
      // throw ClassCastException instead of reaching the missing-view path.
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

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

      // play_flag is bound as an ImageView. If album, frame, imageview_album and name are all
      // found but play_flag is not, id stays R.id.play_flag and that name appears in the
      // exception.
      id = R.id.play_flag;
      ImageView playFlag = ViewBindings.findChildViewById(rootView, id);
      if (playFlag == null) {
        break missingId;
      }

      return new HomeCollectionNewV2LayoutBinding((RelativeLayout) rootView, album, cell, frame,
          imageviewAlbum, name, playFlag);
    }
    // Runs only after a break and turns the recorded numeric id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
