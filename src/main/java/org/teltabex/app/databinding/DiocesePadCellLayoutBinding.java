/*
 * Holds typed references to the views in the diocese_pad_cell_layout resource, whose root is a
 * LinearLayout. Both inflate methods build the view tree and pass it to bind. bind finds the five
 * required children by id in a fixed order and constructs the binding only when all of them are
 * present. Callers then use the public fields and getRoot instead of making their own findViewById
 * calls.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class DiocesePadCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allBtn;

  @NonNull
  public final LinearLayout headerLabel;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView noDataPlace;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DiocesePadCellLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allBtn,
      @NonNull LinearLayout headerLabel, @NonNull TextView headerTitle,
      @NonNull TextView noDataPlace, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.headerLabel = headerLabel;
    this.headerTitle = headerTitle;
    this.noDataPlace = noDataPlace;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiocesePadCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiocesePadCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, while parent still supplies layout parameters. Attaching is done on the next lines,
    // and parent must then be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.diocese_pad_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiocesePadCellLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a failed lookup breaks out to report it.
    int id;
    // The first lookup that returns null breaks out with id still naming that view. For example,
    // if all_btn is found but header_label is not, id stays R.id.header_label and the exception
    // names it.
    missingId: {
      id = R.id.all_btn;
      LinearLayout allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.header_label;
      LinearLayout headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.no_data_place;
      TextView noDataPlace = ViewBindings.findChildViewById(rootView, id);
      if (noDataPlace == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root of the layout is not a LinearLayout.
      return new DiocesePadCellLayoutBinding((LinearLayout) rootView, allBtn, headerLabel,
          headerTitle, noDataPlace, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
