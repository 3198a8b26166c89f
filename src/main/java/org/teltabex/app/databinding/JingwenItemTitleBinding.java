/*
 * Binds the jingwen_item_title layout, whose root is itself the single bound TextView. Both
 * inflate overloads lead to bind, which wraps the root without any lookup by id and so has no
 * missing-view error path.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.teltabex.app.R;

public final class JingwenItemTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textviewTitle;

  private JingwenItemTitleBinding(@NonNull TextView rootView, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static JingwenItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JingwenItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params; addView below attaches
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.jingwen_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JingwenItemTitleBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException naming the parameter, before the
    // cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textviewTitle and the root are one object, so either reference updates the same view; a root
    // that is not a TextView throws ClassCastException.
    TextView textviewTitle = (TextView) rootView;

    return new JingwenItemTitleBinding((TextView) rootView, textviewTitle);
  }
}
