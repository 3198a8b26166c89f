/*
 * Binds the bible_plan_footer_layout layout: a LinearLayout root with an ImageView, two TextViews
 * and an inner LinearLayout, all required. bind looks them up by id in declaration order and
 * throws, naming the first that is missing, before any instance is built.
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

public final class BiblePlanFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addSheetAction;

  @NonNull
  public final TextView noDataPlace;

  /**
   * A separate child LinearLayout found by id, not the root itself.
   */
  @NonNull
  public final LinearLayout noDataPlaceBack;

  @NonNull
  public final TextView readCount;

  private BiblePlanFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addSheetAction, @NonNull TextView noDataPlace,
      @NonNull LinearLayout noDataPlaceBack, @NonNull TextView readCount) {
    this.rootView = rootView;
    this.addSheetAction = addSheetAction;
    this.noDataPlace = noDataPlace;
    this.noDataPlaceBack = noDataPlaceBack;
    this.readCount = readCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiblePlanFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiblePlanFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only. The view is added below, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bible_plan_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiblePlanFooterLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.add_sheet_action;
      // If add_sheet_action and no_data_place_back are both missing, the exception names
      // add_sheet_action, since the block is left at the first null.
      ImageView addSheetAction = ViewBindings.findChildViewById(rootView, id);
      if (addSheetAction == null) {
        break missingId;
      }

      id = R.id.no_data_place;
      TextView noDataPlace = ViewBindings.findChildViewById(rootView, id);
      if (noDataPlace == null) {
        break missingId;
      }

      id = R.id.no_data_place_back;
      // The variable's type sets the cast. A view of another class under this id throws
      // ClassCastException at this assignment instead of reaching the null check.
      LinearLayout noDataPlaceBack = ViewBindings.findChildViewById(rootView, id);
      if (noDataPlaceBack == null) {
        break missingId;
      }

      id = R.id.read_count;
      TextView readCount = ViewBindings.findChildViewById(rootView, id);
      if (readCount == null) {
        break missingId;
      }

      // Argument order must follow the constructor. noDataPlace and readCount are both TextView,
      // so swapping them would still compile but bind the wrong views.
      return new BiblePlanFooterLayoutBinding((LinearLayout) rootView, addSheetAction, noDataPlace,
          noDataPlaceBack, readCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
