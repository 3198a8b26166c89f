/*
 * Binds the plan_look_all_list_shan_layout layout, giving typed access to the allBtn LinearLayout
 * and the zan TextView under a LinearLayout root. inflate builds the tree and passes its root to
 * bind. bind resolves both children by id, or throws naming the first one that is missing.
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

public final class PlanLookAllListShanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allBtn;

  @NonNull
  public final TextView zan;

  private PlanLookAllListShanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allBtn, @NonNull TextView zan) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.zan = zan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanLookAllListShanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanLookAllListShanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so the parent here only shapes the layout parameters.
    View root = inflater.inflate(R.layout.plan_look_all_list_shan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanLookAllListShanLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // allBtn is checked before zan, so if both are absent the message names all_btn only.
    missingId: {
      id = R.id.all_btn;
      LinearLayout allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.zan;
      TextView zan = ViewBindings.findChildViewById(rootView, id);
      if (zan == null) {
        break missingId;
      }

      return new PlanLookAllListShanLayoutBinding((LinearLayout) rootView, allBtn, zan);
    }
    // Reached only through a break, with id still holding the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
