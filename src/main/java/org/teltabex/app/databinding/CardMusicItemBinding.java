/*
 * Binds the card_music_item tree, a LinearLayout root holding a CardView frame, an album image, a
 * name label, a LinearLayout flag, a plain view and a play-count label. inflate creates the tree,
 * optionally attaches it to a parent, and calls bind. bind resolves each child by id in a fixed
 * order and reuses the root as cell. A missing id stops bind with a NullPointerException naming
 * it, so a returned binding always has every field set.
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

public final class CardMusicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView albumFrame;

  /**
   * cell is not a separate child; it is the root LinearLayout, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final ImageView imageviewAlbum;

  @NonNull
  public final TextView name;

  /**
   * Declared as a LinearLayout, so the view with id play_flag must be one or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout playFlag;

  /**
   * A plain View type, so any view type with id shadow_image is accepted.
   */
  @NonNull
  public final View shadowImage;

  @NonNull
  public final TextView textPlayCount;

  private CardMusicItemBinding(@NonNull LinearLayout rootView, @NonNull CardView albumFrame,
      @NonNull LinearLayout cell, @NonNull ImageView imageviewAlbum, @NonNull TextView name,
      @NonNull LinearLayout playFlag, @NonNull View shadowImage,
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
  public static CardMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the item root; addView
    // below is the only attaching step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.card_music_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMusicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.album_frame;
      // album_frame is looked up first; if it is absent, bind throws before looking for anything
      // else.
      CardView albumFrame = ViewBindings.findChildViewById(rootView, id);
      if (albumFrame == null) {
        break missingId;
      }

      // cell needs no lookup, but the cast demands that the layout root be a LinearLayout.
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
      // text_play_count is the last lookup, so its absence is reported only when the five earlier
      // views were all found.
      TextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      // Every lookup succeeded at this point; the root is passed twice, once as rootView and once
      // as cell.
      return new CardMusicItemBinding((LinearLayout) rootView, albumFrame, cell, imageviewAlbum,
          name, playFlag, shadowImage, textPlayCount);
    }
    // id names the lookup that returned null, for example R.id.play_flag when the frame, image and
    // name exist; getResourceName gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
