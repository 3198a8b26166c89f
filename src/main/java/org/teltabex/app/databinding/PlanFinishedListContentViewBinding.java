/*
 * Binds the plan_finished_list_content_view layout to typed fields for its button TextView, the
 * noDataPlace LinearLayout, a RecyclerView and a Toolbar. inflate builds the view tree and hands
 * its root to bind. bind looks up each child by id and either returns a binding holding all four
 * or throws. The fields are final, so a binding keeps referring to the views found when it was
 * made.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PlanFinishedListContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final LinearLayout noDataPlace;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private PlanFinishedListContentViewBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull LinearLayout noDataPlace, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.noDataPlace = noDataPlace;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanFinishedListContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanFinishedListContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, and attachment happens on the next step.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.plan_finished_list_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanFinishedListContentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Views are checked in declaration order, so when several are missing only the first is
    // reported. Each found view is cast to its declared type on assignment, so a view of another
    // type throws ClassCastException instead of reaching the missing-id exit.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.no_data_place;
      LinearLayout noDataPlace = ViewBindings.findChildViewById(rootView, id);
      if (noDataPlace == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PlanFinishedListContentViewBinding((LinearLayout) rootView, button, noDataPlace,
          recyclerView, toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a missing
    // toolbar gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
