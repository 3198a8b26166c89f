/*
 * Binds the album-of-music none-number layout, which shares the content, more_action and name IDs
 * with the name layout but adds an album TextView and types content as a LinearLayout. inflate
 * builds the tree from R.layout.album_of_music_none_number_layout. bind then resolves the four
 * children by ID, in field order, before calling the private constructor.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class AlbumOfMusicNoneNumberLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView album;

  /**
   * Same ID as the FrameLayout content in the name layout; each binding casts to its own layout's
   * type, so the two classes are not interchangeable.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout moreAction;

  @NonNull
  public final TextView name;

  private AlbumOfMusicNoneNumberLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView album, @NonNull LinearLayout content, @NonNull FrameLayout moreAction,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.album = album;
    this.content = content;
    this.moreAction = moreAction;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumOfMusicNoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is created unattached and added to parent only on request; attachToParent true with a
   * null parent throws at addView.
   */
  @NonNull
  public static AlbumOfMusicNoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_of_music_none_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumOfMusicNoneNumberLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookups start with album, so a tree missing both album and name reports album.
      id = R.id.album;
      TextView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.more_action;
      FrameLayout moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // All four lookups succeeded. The root is cast to LinearLayout, which fails with
      // ClassCastException for any other root type.
      return new AlbumOfMusicNoneNumberLayoutBinding((LinearLayout) rootView, album, content,
          moreAction, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
