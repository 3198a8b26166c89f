/*
 * Wraps the LinearLayout at the root of the more_segment_line_layout resource in a ViewBinding.
 * Both inflate overloads build the view tree and pass its root to bind, which checks for null and
 * casts. No child views are looked up, so the binding holds only the root.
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

public final class MoreSegmentLineLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MoreSegmentLineLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSegmentLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreSegmentLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs for its cast. Parent still guides the layout params, and the view is added to it by
    // hand below.
    View root = inflater.inflate(R.layout.more_segment_line_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSegmentLineLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave getRoot returning null, so a null root is rejected here
    // with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MoreSegmentLineLayoutBinding((LinearLayout) rootView);
  }
}
