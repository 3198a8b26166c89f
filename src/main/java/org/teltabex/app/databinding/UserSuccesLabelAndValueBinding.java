/*
 * Gives typed access to the key and value text views of a user_succes_label_and_value layout under
 * a LinearLayout root. Inflating goes through bind, which resolves both views in a fixed order and
 * fails with the resource name of the first one it cannot find.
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

public final class UserSuccesLabelAndValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userKey;

  @NonNull
  public final TextView userValue;

  private UserSuccesLabelAndValueBinding(@NonNull LinearLayout rootView, @NonNull TextView userKey,
      @NonNull TextView userValue) {
    this.rootView = rootView;
    this.userKey = userKey;
    this.userValue = userValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSuccesLabelAndValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSuccesLabelAndValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up layout params that fit
    // that parent; the attach is done separately below and only when asked.
    View root = inflater.inflate(R.layout.user_succes_label_and_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSuccesLabelAndValueBinding bind(@NonNull View rootView) {
    // id is assigned only on the paths that break out of the labeled block; the success path
    // returns from inside it, so the code after the block runs only when a view is missing.
    int id;
    missingId: {
      TextView userKey = ViewBindings.findChildViewById(rootView, R.id.user_key);
      if (userKey == null) {
        id = R.id.user_key;
        break missingId;
      }

      TextView userValue = ViewBindings.findChildViewById(rootView, R.id.user_value);
      if (userValue == null) {
        id = R.id.user_value;
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here rather than a missing-view error.
      return new UserSuccesLabelAndValueBinding((LinearLayout) rootView, userKey, userValue);
    }
    // Example: if neither text view is present, the user_key check breaks first, so the message
    // names user_key and user_value is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
