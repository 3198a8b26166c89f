/*
 * Binds office_sheet_item_layout, a LinearLayout root with an album ImageView and two TextViews,
 * to typed fields. Both inflate methods create the tree and hand its root to bind. bind takes cell
 * from the root by cast and finds album_image, name and text_play_count below it, throwing on the
 * first one missing.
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

public final class OfficeSheetItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumImage;

  /**
   * Same object as rootView, obtained by cast in bind rather than by ID.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView textPlayCount;

  private OfficeSheetItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView albumImage, @NonNull LinearLayout cell, @NonNull TextView name,
      @NonNull TextView textPlayCount) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.cell = cell;
    this.name = name;
    this.textPlayCount = textPlayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficeSheetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficeSheetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so bind receives the inflated root, not parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.office_sheet_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficeSheetItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.album_image;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      // The cast sits between lookups but does not change id, so a failure after it still reports
      // name or text_play_count. A wrong root type throws ClassCastException here, and only after
      // album_image was found.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_play_count;
      TextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      return new OfficeSheetItemLayoutBinding((LinearLayout) rootView, albumImage, cell, name,
          textPlayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
