/*
 * Holds typed references to the views in the diocese_segment_bar_item_layout resource. inflate
 * builds the tree, and bind checks for the icon and title label children, throwing with the name
 * of the first missing id. The root LinearLayout is exposed twice, through getRoot and through the
 * cell field.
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

public final class DioceseSegmentBarItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleLabel;

  private DioceseSegmentBarItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cell, @NonNull ImageView icon, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.cell = cell;
    this.icon = icon;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DioceseSegmentBarItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters until it is added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DioceseSegmentBarItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that the root, not the parent, is returned.
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.diocese_segment_bar_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DioceseSegmentBarItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a failed lookup breaks out to report it.
    int id;
    missingId: {
      // cell is the root view itself rather than a looked-up child, so it needs no null check;
      // rootView and cell refer to the same object.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new DioceseSegmentBarItemLayoutBinding((LinearLayout) rootView, cell, icon,
          titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
