/*
 * Binds the home_book_cell_layout resource: a LinearLayout root, exposed also as cell, holding an
 * iconImg ImageView and a title_label TextView. inflate creates the view and defers to bind. bind
 * builds the binding only when both children are found, else it throws with the missing id's
 * resource name.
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

public final class HomeBookCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView titleLabel;

  private HomeBookCellLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cell,
      @NonNull ImageView iconImg, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.cell = cell;
    this.iconImg = iconImg;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBookCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBookCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the cell root. Attaching is done
    // afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.home_book_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBookCellLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cell is cast from the root before any id is assigned. It has no break, so by the time a
      // break can reach the throw, id has always been set.
      LinearLayout cell = (LinearLayout) rootView;

      // If iconImg is absent the search stops here. The message names iconImg even when
      // title_label is also missing.
      id = R.id.iconImg;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new HomeBookCellLayoutBinding((LinearLayout) rootView, cell, iconImg, titleLabel);
    }
    // Converts the recorded id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
