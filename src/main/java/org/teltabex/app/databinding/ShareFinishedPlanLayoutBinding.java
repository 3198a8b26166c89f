/*
 * Binds share_finished_plan_layout. bind finds the grid view and the read-finished image by id,
 * and uses the LinearLayout root itself as shareUserFinishedPlan, so that field and getRoot return
 * the same object. inflate builds the tree and defers to bind, which throws naming the first
 * missing id.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class ShareFinishedPlanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView readFinishedAction;

  /**
   * No id lookup fills this field. bind assigns the root to it, so it can never be reported
   * missing.
   */
  @NonNull
  public final LinearLayout shareUserFinishedPlan;

  private ShareFinishedPlanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridView, @NonNull ImageView readFinishedAction,
      @NonNull LinearLayout shareUserFinishedPlan) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.readFinishedAction = readFinishedAction;
    this.shareUserFinishedPlan = shareUserFinishedPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFinishedPlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFinishedPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done separately below, so passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.share_finished_plan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFinishedPlanLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.read_finished_action;
      ImageView readFinishedAction = ViewBindings.findChildViewById(rootView, id);
      if (readFinishedAction == null) {
        break missingId;
      }

      // The root is used directly for shareUserFinishedPlan, so no child search is needed. If the
      // root is not a LinearLayout, this cast throws ClassCastException before the constructor
      // runs.
      LinearLayout shareUserFinishedPlan = (LinearLayout) rootView;

      return new ShareFinishedPlanLayoutBinding((LinearLayout) rootView, gridView, readFinishedAction,
          shareUserFinishedPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
