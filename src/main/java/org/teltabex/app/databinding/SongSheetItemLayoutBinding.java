/*
 * Holds typed references to the views of the song_sheet_item_layout layout, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands the root
 * to bind. bind resolves each required child by id and either returns a fully populated instance
 * or throws naming the first id it could not find. The fields never change after construction, and
 * the root itself doubles as the cell field.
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
import org.teltabex.app.newMusic.RoundImageView;

public final class SongSheetItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as cell, because bind passes the cast root for
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView albumImage;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final FrameLayout imgBack;

  @NonNull
  public final TextView name;

  private SongSheetItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView albumImage, @NonNull LinearLayout cell, @NonNull FrameLayout imgBack,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.cell = cell;
    this.imgBack = imgBack;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongSheetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongSheetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it uses parent only to build layout params.
    // Attaching happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.song_sheet_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongSheetItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.album_image;
      RoundImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      // No lookup here: the root itself must be a LinearLayout, or this cast throws
      // ClassCastException instead of the missing-view error.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.imgBack;
      FrameLayout imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new SongSheetItemLayoutBinding((LinearLayout) rootView, albumImage, cell, imgBack,
          name);
    }
    // id still holds the last id assigned before the break. For example, if album_image is found
    // but imgBack is not, the message names imgBack; getResourceName turns the int into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
