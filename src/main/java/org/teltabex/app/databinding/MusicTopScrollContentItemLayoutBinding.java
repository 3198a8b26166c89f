/*
 * Binds the music_top_scroll_content_item_layout tree: a FrameLayout root with two images, a
 * CardView, name and play-count text and a play image. The inflate overloads build the tree and
 * call bind. Bind finds the children by ID in a fixed order and returns a binding only when all
 * six are present; otherwise it throws with the first missing name. The root is kept twice, as the
 * private rootView and as the public cell field.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class MusicTopScrollContentItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView albumBack;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final FrameLayout cell;

  @NonNull
  public final ImageView imageviewAlbum;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView playAction;

  @NonNull
  public final TextView textPlayCount;

  private MusicTopScrollContentItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView albumBack, @NonNull CardView cardview, @NonNull FrameLayout cell,
      @NonNull ImageView imageviewAlbum, @NonNull TextView name, @NonNull ImageView playAction,
      @NonNull TextView textPlayCount) {
    this.rootView = rootView;
    this.albumBack = albumBack;
    this.cardview = cardview;
    this.cell = cell;
    this.imageviewAlbum = imageviewAlbum;
    this.name = name;
    this.playAction = playAction;
    this.textPlayCount = textPlayCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTopScrollContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTopScrollContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_top_scroll_content_item_layout, parent, false);
    // A true attachToParent requires a non-null parent; detached inflation keeps root as this
    // layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTopScrollContentItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently searched, so a break out of the labeled block leaves it naming the
    // absent view.
    int id;
    missingId:
    {
      // album_back and cardview are checked before the root is cast to cell. A missing one of
      // these two is reported even when the root is not a FrameLayout; later children are reached
      // only after that cast succeeds.
      id = R.id.album_back;
      ImageView albumBack = ViewBindings.findChildViewById(rootView, R.id.album_back);
      if (albumBack == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, R.id.cardview);
      if (cardview == null) {
        break missingId;
      }

      // cell is the root itself, not a child lookup, so it never takes the missing-ID path. At
      // this point id still holds R.id.cardview.
      FrameLayout cell = (FrameLayout) rootView;

      id = R.id.imageview_album;
      ImageView imageviewAlbum = ViewBindings.findChildViewById(rootView, R.id.imageview_album);
      if (imageviewAlbum == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.play_action;
      ImageView playAction = ViewBindings.findChildViewById(rootView, R.id.play_action);
      if (playAction == null) {
        break missingId;
      }

      // text_play_count is the last lookup. If it alone is missing, id ends as that ID and the
      // message names it.
      id = R.id.text_play_count;
      TextView textPlayCount = ViewBindings.findChildViewById(rootView, R.id.text_play_count);
      if (textPlayCount == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object already stored in cell.
      return new MusicTopScrollContentItemLayoutBinding((FrameLayout) rootView, albumBack, cardview,
          cell, imageviewAlbum, name, playAction, textPlayCount);
    }
    // The resource name of the ID that broke the block goes into the message, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
