/*
 * Binds the jingwen_item_normal layout, whose root is itself the single bound TextView. inflate
 * builds the tree and bind wraps it without searching for children, so no missing-view error can
 * arise here.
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

public final class JingwenItemNormalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textviewName;

  private JingwenItemNormalBinding(@NonNull TextView rootView, @NonNull TextView textviewName) {
    this.rootView = rootView;
    this.textviewName = textviewName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static JingwenItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JingwenItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the TextView is attached solely by the addView
    // below.
    View root = inflater.inflate(R.layout.jingwen_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JingwenItemNormalBinding bind(@NonNull View rootView) {
    // A null argument fails here with the parameter name as message, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textviewName is the root itself, so getRoot() and textviewName refer to the same object; a
    // root that is not a TextView throws ClassCastException.
    TextView textviewName = (TextView) rootView;

    return new JingwenItemNormalBinding((TextView) rootView, textviewName);
  }
}
