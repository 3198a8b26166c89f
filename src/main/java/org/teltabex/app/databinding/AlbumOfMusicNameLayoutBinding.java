/*
 * Binds the album-of-music name layout: a LinearLayout root whose two FrameLayouts and one
 * TextView are exposed as final fields. inflate builds the tree from
 * R.layout.album_of_music_name_layout and hands it to bind. bind finds content, more_action and
 * name in that order and builds the binding only when all three exist.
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

public final class AlbumOfMusicNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * The same more_action ID is a LinearLayout in the album header layout. Here it must be a
   * FrameLayout, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout moreAction;

  @NonNull
  public final TextView name;

  private AlbumOfMusicNameLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull FrameLayout moreAction, @NonNull TextView name) {
    this.rootView = rootView;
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
  public static AlbumOfMusicNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; parent, if given, only shapes layout params until the
   * explicit addView, which needs a non-null parent.
   */
  @NonNull
  public static AlbumOfMusicNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_of_music_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumOfMusicNameLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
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

      return new AlbumOfMusicNameLayoutBinding((LinearLayout) rootView, content, moreAction, name);
    }
    // Only a failed lookup reaches here. For example, a missing name view yields a message
    // carrying name's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
