/*
 * Binds label_value_layout, a LinearLayout holding a label TextView and a value TextView, and
 * gives typed access to both. inflate builds the tree and passes the root to bind, which looks up
 * each child by id and throws NullPointerException naming the first one it cannot find.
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

public final class LabelValueLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself, so content and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  private LabelValueLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView label, @NonNull TextView value) {
    this.rootView = rootView;
    this.content = content;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelValueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelValueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attaching is left to addView, so inflate returns
    // the layout's own root rather than the parent, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.label_value_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelValueLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException even when both children exist.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new LabelValueLayoutBinding((LinearLayout) rootView, content, label, value);
    }
    // If label is found but value is not, id still holds R.id.value here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
