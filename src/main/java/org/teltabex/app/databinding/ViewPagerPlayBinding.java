/*
 * Collects the views of a view_pager_play layout under a RelativeLayout root: a
 * BorderedCircleImageView for the picture and three text views for album, singer and song. inflate
 * creates the tree and passes it to bind, which looks the four views up in a fixed order, stops at
 * the first absent one and throws with its resource name. Only when all four are found does bind
 * cast the root and build the binding, so a returned binding never holds a null field.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.view.BorderedCircleImageView;

public final class ViewPagerPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BorderedCircleImageView imagePicture;

  @NonNull
  public final TextView textViewAlbum;

  @NonNull
  public final TextView textViewSinger;

  @NonNull
  public final TextView textViewSong;

  private ViewPagerPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull BorderedCircleImageView imagePicture, @NonNull TextView textViewAlbum,
      @NonNull TextView textViewSinger, @NonNull TextView textViewSong) {
    this.rootView = rootView;
    this.imagePicture = imagePicture;
    this.textViewAlbum = textViewAlbum;
    this.textViewSinger = textViewSinger;
    this.textViewSong = textViewSong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the RelativeLayout root without attaching it; addView
    // below attaches it only on request, and then the parent must not be null.
    View root = inflater.inflate(R.layout.view_pager_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The generic lookup takes its type from this assignment, so a view of another class under
      // this id fails with ClassCastException here instead of being reported as missing.
      BorderedCircleImageView imagePicture = ViewBindings.findChildViewById(rootView,
          R.id.image_picture);
      if (imagePicture == null) {
        id = R.id.image_picture;
        break missingId;
      }

      TextView textViewAlbum = ViewBindings.findChildViewById(rootView, R.id.textViewAlbum);
      if (textViewAlbum == null) {
        id = R.id.textViewAlbum;
        break missingId;
      }

      // Example: with the picture and album found but singer absent, id becomes textViewSinger,
      // the song lookup is skipped and the exception names textViewSinger.
      TextView textViewSinger = ViewBindings.findChildViewById(rootView, R.id.textViewSinger);
      if (textViewSinger == null) {
        id = R.id.textViewSinger;
        break missingId;
      }

      TextView textViewSong = ViewBindings.findChildViewById(rootView, R.id.textViewSong);
      if (textViewSong == null) {
        id = R.id.textViewSong;
        break missingId;
      }

      // Arguments follow the constructor's order: picture, album, singer, song.
      return new ViewPagerPlayBinding((RelativeLayout) rootView, imagePicture, textViewAlbum,
          textViewSinger, textViewSong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
