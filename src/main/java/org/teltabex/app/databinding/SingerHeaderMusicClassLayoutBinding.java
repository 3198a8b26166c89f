/*
 * Binds the six child views of singer_header_music_class_layout, five text views and one image
 * view, under a RelativeLayout root. The inflate overloads build the tree and pass its root to
 * bind. bind checks each id in turn and either constructs the binding with all six views or throws
 * a NullPointerException naming the first id not found. Fields are final and public, so callers
 * read the views directly.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class SingerHeaderMusicClassLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allMusicList;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView listen;

  @NonNull
  public final TextView music;

  @NonNull
  public final TextView playAction;

  @NonNull
  public final TextView share;

  private SingerHeaderMusicClassLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allMusicList, @NonNull ImageView icon, @NonNull TextView listen,
      @NonNull TextView music, @NonNull TextView playAction, @NonNull TextView share) {
    this.rootView = rootView;
    this.allMusicList = allMusicList;
    this.icon = icon;
    this.listen = listen;
    this.music = music;
    this.playAction = playAction;
    this.share = share;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingerHeaderMusicClassLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingerHeaderMusicClassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true; the view is added just below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.singer_header_music_class_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingerHeaderMusicClassLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A tree missing only share passes the first five checks and reports share; one missing both
    // icon and music reports icon.
    missingId: {
      id = R.id.all_music_list;
      TextView allMusicList = ViewBindings.findChildViewById(rootView, id);
      if (allMusicList == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.listen;
      TextView listen = ViewBindings.findChildViewById(rootView, id);
      if (listen == null) {
        break missingId;
      }

      id = R.id.music;
      TextView music = ViewBindings.findChildViewById(rootView, id);
      if (music == null) {
        break missingId;
      }

      id = R.id.play_action;
      TextView playAction = ViewBindings.findChildViewById(rootView, id);
      if (playAction == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root cast needs rootView to be a RelativeLayout; a mismatched tree fails here after
      // all lookups have succeeded.
      return new SingerHeaderMusicClassLayoutBinding((RelativeLayout) rootView, allMusicList, icon,
          listen, music, playAction, share);
    }
    // id holds the failed lookup's id, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
