/*
 * Wraps the two views of the song layout, an ImageButton and a TextView, under a LinearLayout
 * root. bind looks up song_download and then song_title, and throws a NullPointerException naming
 * the first one absent. The inflate overloads build the tree and pass its root to bind.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class SongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton songDownload;

  @NonNull
  public final TextView songTitle;

  private SongBinding(@NonNull LinearLayout rootView, @NonNull ImageButton songDownload,
      @NonNull TextView songTitle) {
    this.rootView = rootView;
    this.songDownload = songDownload;
    this.songTitle = songTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false; the view is added below only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.song_download;
      ImageButton songDownload = ViewBindings.findChildViewById(rootView, id);
      if (songDownload == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for the cast to succeed.
      return new SongBinding((LinearLayout) rootView, songDownload, songTitle);
    }
    // id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
