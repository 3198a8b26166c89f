/*
 * Binds the bible_plan_detial_list_title_layout layout, whose LinearLayout root has no child
 * fields. Both cell and getRoot() return that root; inflate builds the tree and bind wraps it.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.teltabex.app.R;

public final class BiblePlanDetialListTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cell;

  private BiblePlanDetialListTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cell) {
    this.rootView = rootView;
    this.cell = cell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiblePlanDetialListTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiblePlanDetialListTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bible_plan_detial_list_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiblePlanDetialListTitleLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast below, since casting null succeeds in Java,
    // and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here. cell and rootView end up
    // as the same object.
    LinearLayout cell = (LinearLayout) rootView;

    return new BiblePlanDetialListTitleLayoutBinding((LinearLayout) rootView, cell);
  }
}
