/*
 * Binds the bible_plan_detial_header_layout view tree: a LinearLayout root, exposed both through
 * getRoot() and as cell, with an ImageView and a TextView below it. bind resolves the two children
 * by id in order and throws, naming the first missing one, before any instance exists.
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

public final class BiblePlanDetialHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bigImage;

  /**
   * Holds the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView title;

  private BiblePlanDetialHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bigImage, @NonNull LinearLayout cell, @NonNull TextView title) {
    this.rootView = rootView;
    this.bigImage = bigImage;
    this.cell = cell;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiblePlanDetialHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiblePlanDetialHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach. Attaching happens below only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.bible_plan_detial_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiblePlanDetialHeaderLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.big_image;
      ImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      // Cast from the root, not looked up, so id is unchanged here. A failure at this step is a
      // ClassCastException, not the missing-view exception.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.title;
      // If big_image was found but title is not, id now holds R.id.title, so the message names
      // title.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BiblePlanDetialHeaderLayoutBinding((LinearLayout) rootView, bigImage, cell, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
