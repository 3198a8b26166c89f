/*
 * Wraps home_more_header_layout, whose root LinearLayout is its only bound view. bind performs no
 * child lookups; it checks the root for null and casts it, so content and getRoot refer to the
 * same object.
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

public final class HomeMoreHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  private HomeMoreHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMoreHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMoreHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. A true attachToParent with
    // a null parent fails on the addView call that follows.
    View root = inflater.inflate(R.layout.home_more_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMoreHeaderLayoutBinding bind(@NonNull View rootView) {
    // The explicit check is needed because no lookup touches rootView before the cast. A cast of
    // null succeeds in Java, so without this check bind would return a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    LinearLayout content = (LinearLayout) rootView;

    return new HomeMoreHeaderLayoutBinding((LinearLayout) rootView, content);
  }
}
