/*
 * Binds the more_cell_grid_item_layout resource, a RelativeLayout root that is also the cell,
 * holding a divider view and title and subtitle texts. inflate builds the tree and passes its root
 * to bind. bind takes the root as the cell and searches below it for the other three ids,
 * returning the binding or throwing NullPointerException naming the first missing id.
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

public final class MoreCellGridItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as cell.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself carries this id, so it is obtained by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout cell;

  /**
   * Typed as plain View, so any view type under the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so fields are set only after bind's checks pass.
   */
  private MoreCellGridItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cell, @NonNull View line, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cell = cell;
    this.line = line;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreCellGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreCellGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the inflated RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.more_cell_grid_item_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreCellGridItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cell is never null-checked or reported missing; a root that is not a RelativeLayout
      // throws ClassCastException before any lookup runs.
      RelativeLayout cell = (RelativeLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // subtitle is checked before title, so when both are absent only subtitle is named.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as the public cell.
      return new MoreCellGridItemLayoutBinding((RelativeLayout) rootView, cell, line, subtitle,
          title);
    }
    // Converts the numeric id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
