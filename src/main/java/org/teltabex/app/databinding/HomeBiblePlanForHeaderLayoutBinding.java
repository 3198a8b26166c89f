/*
 * Wraps the home_bible_plan_for_header_layout resource. Its LinearLayout root is exposed both
 * through getRoot() and as the cell field. inflate creates the view and passes it to bind, which
 * only null-checks and casts it.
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

public final class HomeBiblePlanForHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cell;

  private HomeBiblePlanForHeaderLayoutBinding(@NonNull LinearLayout rootView,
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
  public static HomeBiblePlanForHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBiblePlanForHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_bible_plan_for_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBiblePlanForHeaderLayoutBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null argument at runtime. This check turns that case into an
    // immediate NullPointerException labeled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cell is the same object as the root, cast a second time. No id is searched, so this binding
    // never throws the missing-view error.
    LinearLayout cell = (LinearLayout) rootView;
    return new HomeBiblePlanForHeaderLayoutBinding((LinearLayout) rootView, cell);
  }
}
