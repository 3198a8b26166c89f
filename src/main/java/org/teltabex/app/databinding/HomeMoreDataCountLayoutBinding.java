/*
 * Gives typed access to a data-count layout made of four parallel groups, a to d, each bound as a
 * LinearLayout cell, a count TextView and a label TextView. bind walks the twelve required ids
 * group by group, in the order cell, then count, then label. It throws a NullPointerException
 * naming the first one it cannot find, and both inflate overloads route through it. The backview
 * field is not searched for: it is the root LinearLayout itself, the same object that getRoot
 * returns.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class HomeMoreDataCountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aCell;

  @NonNull
  public final TextView aCount;

  @NonNull
  public final TextView aLabel;

  @NonNull
  public final LinearLayout bCell;

  @NonNull
  public final TextView bCount;

  @NonNull
  public final TextView bLabel;

  /**
   * Alias of rootView; bind assigns the root here without a lookup.
   */
  @NonNull
  public final LinearLayout backview;

  @NonNull
  public final LinearLayout cCell;

  @NonNull
  public final TextView cCount;

  @NonNull
  public final TextView cLabel;

  @NonNull
  public final LinearLayout dCell;

  @NonNull
  public final TextView dCount;

  @NonNull
  public final TextView dLabel;

  /**
   * Parameter order must match the call in bind. All fourteen parameters are LinearLayout or
   * TextView, so swapping two of the same type still compiles and binds the wrong view to a field.
   */
  private HomeMoreDataCountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aCell, @NonNull TextView aCount, @NonNull TextView aLabel,
      @NonNull LinearLayout bCell, @NonNull TextView bCount, @NonNull TextView bLabel,
      @NonNull LinearLayout backview, @NonNull LinearLayout cCell, @NonNull TextView cCount,
      @NonNull TextView cLabel, @NonNull LinearLayout dCell, @NonNull TextView dCount,
      @NonNull TextView dLabel) {
    this.rootView = rootView;
    this.aCell = aCell;
    this.aCount = aCount;
    this.aLabel = aLabel;
    this.bCell = bCell;
    this.bCount = bCount;
    this.bLabel = bLabel;
    this.backview = backview;
    this.cCell = cCell;
    this.cCount = cCount;
    this.cLabel = cLabel;
    this.dCell = dCell;
    this.dCount = dCount;
    this.dLabel = dLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMoreDataCountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMoreDataCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root and not the parent;
    // attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.home_more_data_count_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMoreDataCountLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cell ids use snake_case, such as a_cell, while the count and label ids use camelCase,
      // such as aCount. Each R.id reference must therefore match the layout's id exactly, not the
      // field name.
      id = R.id.a_cell;
      LinearLayout aCell = ViewBindings.findChildViewById(rootView, id);
      if (aCell == null) {
        break missingId;
      }

      id = R.id.aCount;
      TextView aCount = ViewBindings.findChildViewById(rootView, id);
      if (aCount == null) {
        break missingId;
      }

      id = R.id.aLabel;
      TextView aLabel = ViewBindings.findChildViewById(rootView, id);
      if (aLabel == null) {
        break missingId;
      }

      id = R.id.b_cell;
      LinearLayout bCell = ViewBindings.findChildViewById(rootView, id);
      if (bCell == null) {
        break missingId;
      }

      id = R.id.bCount;
      TextView bCount = ViewBindings.findChildViewById(rootView, id);
      if (bCount == null) {
        break missingId;
      }

      id = R.id.bLabel;
      TextView bLabel = ViewBindings.findChildViewById(rootView, id);
      if (bLabel == null) {
        break missingId;
      }

      // Placed between the b and c groups with no id update. If the root is not a LinearLayout,
      // this cast throws ClassCastException before c_cell is searched.
      LinearLayout backview = (LinearLayout) rootView;

      id = R.id.c_cell;
      LinearLayout cCell = ViewBindings.findChildViewById(rootView, id);
      if (cCell == null) {
        break missingId;
      }

      id = R.id.cCount;
      TextView cCount = ViewBindings.findChildViewById(rootView, id);
      if (cCount == null) {
        break missingId;
      }

      id = R.id.cLabel;
      TextView cLabel = ViewBindings.findChildViewById(rootView, id);
      if (cLabel == null) {
        break missingId;
      }

      id = R.id.d_cell;
      LinearLayout dCell = ViewBindings.findChildViewById(rootView, id);
      if (dCell == null) {
        break missingId;
      }

      id = R.id.dCount;
      TextView dCount = ViewBindings.findChildViewById(rootView, id);
      if (dCount == null) {
        break missingId;
      }

      id = R.id.dLabel;
      TextView dLabel = ViewBindings.findChildViewById(rootView, id);
      if (dLabel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new HomeMoreDataCountLayoutBinding((LinearLayout) rootView, aCell, aCount, aLabel,
          bCell, bCount, bLabel, backview, cCell, cCount, cLabel, dCell, dCount, dLabel);
    }
    // For example, if the a and b groups resolve but cCount is absent, id still holds R.id.cCount
    // and the message names it, even if some d views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
