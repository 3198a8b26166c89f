/*
 * Binds layout_music_notify, a RelativeLayout with an album ImageView and a track-name TextView.
 * inflate builds the tree and bind fetches both children by id, returning a binding only when both
 * are present and throwing NullPointerException otherwise.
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

public final class LayoutMusicNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageviewAlbum;

  @NonNull
  public final TextView textTrackName;

  private LayoutMusicNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageviewAlbum, @NonNull TextView textTrackName) {
    this.rootView = rootView;
    this.imageviewAlbum = imageviewAlbum;
    this.textTrackName = textTrackName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_music_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicNotifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // imageview_album is checked first, so when both children are missing the error names
    // imageview_album.
    missingId: {
      id = R.id.imageview_album;
      ImageView imageviewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAlbum == null) {
        break missingId;
      }

      id = R.id.text_track_name;
      TextView textTrackName = ViewBindings.findChildViewById(rootView, id);
      if (textTrackName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new LayoutMusicNotifyBinding((RelativeLayout) rootView, imageviewAlbum, textTrackName);
    }
    // id holds whichever of the two lookups failed, and getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
