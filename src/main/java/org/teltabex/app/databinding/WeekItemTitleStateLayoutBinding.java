/*
 * Binds a week_item_title_state_layout tree whose FrameLayout root is exposed both by getRoot and
 * as the cell field, together with an icon image view and a title text view. inflate builds the
 * tree and passes it to bind, which checks the icon before the title and throws with the resource
 * name of the first one missing.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class WeekItemTitleStateLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cell;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private WeekItemTitleStateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cell, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.cell = cell;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekItemTitleStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekItemTitleStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without attaching it; addView below attaches only
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.week_item_title_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekItemTitleStateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cell is taken from the root itself, so it needs no lookup or missing-id check; a root that
      // is not a FrameLayout fails this cast with ClassCastException.
      FrameLayout cell = (FrameLayout) rootView;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      // Example: if the icon is found but the title is not, id becomes R.id.title and the
      // exception names the title.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // rootView and cell are the same object, cast twice to the same type.
      return new WeekItemTitleStateLayoutBinding((FrameLayout) rootView, cell, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
