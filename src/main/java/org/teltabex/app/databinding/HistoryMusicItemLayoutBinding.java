/*
 * Binds the history_music_item_layout resource, whose RelativeLayout root holds an album text, a
 * CardView frame, an album ImageView, a FrameLayout more_action and a name text. Inflation goes
 * through bind, which checks each child by id in turn. bind returns a binding only when every
 * child exists, else it throws naming the first absent id. The cell field is the root itself
 * rather than a separate child.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class HistoryMusicItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView album;

  @NonNull
  public final RelativeLayout cell;

  @NonNull
  public final CardView frame;

  @NonNull
  public final ImageView imageviewAlbum;

  @NonNull
  public final FrameLayout moreAction;

  @NonNull
  public final TextView name;

  private HistoryMusicItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView album,
      @NonNull RelativeLayout cell, @NonNull CardView frame, @NonNull ImageView imageviewAlbum,
      @NonNull FrameLayout moreAction, @NonNull TextView name) {
    this.rootView = rootView;
    this.album = album;
    this.cell = cell;
    this.frame = frame;
    this.imageviewAlbum = imageviewAlbum;
    this.moreAction = moreAction;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryMusicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryMusicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, not the parent. Adding it to
    // parent afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.history_music_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryMusicItemLayoutBinding bind(@NonNull View rootView) {
    // Set before every lookup so that the code after the labeled block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.album;
      TextView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      // cell comes from casting the root, not from a lookup, so it cannot be missing and needs no
      // id. A root that is not a RelativeLayout throws ClassCastException instead of the
      // missing-view error.
      RelativeLayout cell = (RelativeLayout) rootView;

      id = R.id.frame;
      CardView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imageview_album;
      ImageView imageviewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAlbum == null) {
        break missingId;
      }

      id = R.id.more_action;
      // The generic lookup result is assigned to FrameLayout. If the view carrying more_action has
      // another type, this fails with ClassCastException rather than the missing-view message.
      FrameLayout moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new HistoryMusicItemLayoutBinding((RelativeLayout) rootView, album, cell, frame,
          imageviewAlbum, moreAction, name);
    }
    // Only a break lands here, at which point id is the first id in the order album, frame,
    // imageview_album, more_action, name whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
