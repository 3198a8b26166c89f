/*
 * Binds the home_card_music_item_layout resource, whose LinearLayout root, also exposed as cell,
 * holds an album ImageView, a name text, a play_flag LinearLayout, a shadow_image view and a
 * play-count text. The inflate overloads feed the inflated view to bind. bind resolves the five
 * children in a fixed order and returns a binding only when all are present, throwing otherwise
 * with the first missing id's name.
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

public final class HomeCardMusicItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final ImageView imageviewAlbum;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout playFlag;

  @NonNull
  public final View shadowImage;

  @NonNull
  public final TextView textPlayCount;

  private HomeCardMusicItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cell, @NonNull ImageView imageviewAlbum, @NonNull TextView name,
      @NonNull LinearLayout playFlag, @NonNull View shadowImage,
      @NonNull TextView textPlayCount) {
    this.rootView = rootView;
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
  public static HomeCardMusicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardMusicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this root instead of the parent. Explicit attaching
    // follows, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.home_card_music_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardMusicItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as cell. A ClassCastException results if it is not a LinearLayout, and no
      // id lookup is involved.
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

      // play_flag is typed as LinearLayout. A view of another type with this id fails the
      // assignment with ClassCastException, not with the missing-view message.
      id = R.id.play_flag;
      LinearLayout playFlag = ViewBindings.findChildViewById(rootView, id);
      if (playFlag == null) {
        break missingId;
      }

      // Bound as a plain View, so a view of any class carrying shadow_image satisfies this lookup.
      id = R.id.shadow_image;
      View shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      // text_play_count is searched last, so it is reported only when all earlier children were
      // found.
      id = R.id.text_play_count;
      TextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      return new HomeCardMusicItemLayoutBinding((LinearLayout) rootView, cell, imageviewAlbum, name,
          playFlag, shadowImage, textPlayCount);
    }
    // At this point id is the first of imageview_album, name, play_flag, shadow_image and
    // text_play_count that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
