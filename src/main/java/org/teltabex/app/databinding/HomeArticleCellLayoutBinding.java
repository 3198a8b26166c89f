/*
 * Wraps the home_article_cell_layout resource, exposing only its LinearLayout root. inflate builds
 * the view and bind checks and casts it; no child views are looked up.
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

public final class HomeArticleCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HomeArticleCellLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeArticleCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeArticleCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_article_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeArticleCellLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException naming rootView rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child lookups, the only requirement on the view is that its root is a LinearLayout;
    // any other type throws ClassCastException.
    return new HomeArticleCellLayoutBinding((LinearLayout) rootView);
  }
}
