/*
 * Binds the player_pad_lrc layout under a FrameLayout root, giving typed access to the album and
 * song name TextViews, an album ImageView, the button_back, cancel_action and copy_action views, a
 * RecyclerView, a ScrollView, and the static_geci TextView and dongtai_geci container. inflate
 * builds the tree and passes its root to bind. bind resolves ten children by id and stores the
 * root a second time in field b. Any missing child stops binding with an exception that names it,
 * so a returned binding has every field set.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PlayerPadLrcBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final TextView albumName;

  /**
   * Holds the same FrameLayout as rootView; bind fills it from the root cast, not from a child
   * lookup.
   */
  @NonNull
  public final FrameLayout b;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView copyAction;

  @NonNull
  public final LinearLayout dongtaiGeci;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollable;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TextView staticGeci;

  private PlayerPadLrcBinding(@NonNull FrameLayout rootView, @NonNull ImageView albumImage,
      @NonNull TextView albumName, @NonNull FrameLayout b,
      @NonNull LinearLayout buttonBack, @NonNull TextView cancelAction,
      @NonNull TextView copyAction, @NonNull LinearLayout dongtaiGeci,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollable,
      @NonNull TextView songName, @NonNull TextView staticGeci) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.albumName = albumName;
    this.b = b;
    this.buttonBack = buttonBack;
    this.cancelAction = cancelAction;
    this.copyAction = copyAction;
    this.dongtaiGeci = dongtaiGeci;
    this.recyclerView = recyclerView;
    this.scrollable = scrollable;
    this.songName = songName;
    this.staticGeci = staticGeci;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPadLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPadLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView call below, so a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.player_pad_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPadLrcBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups follow the field order, from album_image through static_geci. The first one that
    // comes back null decides the reported id, and later views are not searched.
    missingId: {
      id = R.id.album_image;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      // Casting the root here means a root of another type throws ClassCastException before
      // button_back and the later views are checked, even if some of them are missing.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.button_back;
      LinearLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.copy_action;
      TextView copyAction = ViewBindings.findChildViewById(rootView, id);
      if (copyAction == null) {
        break missingId;
      }

      id = R.id.dongtai_geci;
      LinearLayout dongtaiGeci = ViewBindings.findChildViewById(rootView, id);
      if (dongtaiGeci == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookup result is cast to RecyclerView on assignment. A view of another type under
      // recycler_view throws ClassCastException rather than reaching the missing-id path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollable;
      ScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.song_name;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.static_geci;
      TextView staticGeci = ViewBindings.findChildViewById(rootView, id);
      if (staticGeci == null) {
        break missingId;
      }

      // rootView and rootFrame are the same object, so getRoot() and b return the same view.
      return new PlayerPadLrcBinding((FrameLayout) rootView, albumImage, albumName, rootFrame,
          buttonBack, cancelAction, copyAction, dongtaiGeci, recyclerView, scrollable, songName,
          staticGeci);
    }
    // Example: with album_image and album_name present but button_back absent, the message ends in
    // id/button_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
