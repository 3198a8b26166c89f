/*
 * Wraps the bible_home_bible_plan_list_layout tree, whose LinearLayout root is also exposed as the
 * cell field. No children are looked up by ID, so binding cannot fail because a view is missing.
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

public final class BibleHomeBiblePlanListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cell;

  private BibleHomeBiblePlanListLayoutBinding(@NonNull LinearLayout rootView,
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
  public static BibleHomeBiblePlanListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleHomeBiblePlanListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which is what bind casts.
    View root = inflater.inflate(R.layout.bible_home_bible_plan_list_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleHomeBiblePlanListLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root up front; without this check the cast below would accept null and the
    // binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cell and rootView end up as the same object, and a root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout cell = (LinearLayout) rootView;

    return new BibleHomeBiblePlanListLayoutBinding((LinearLayout) rootView, cell);
  }
}
