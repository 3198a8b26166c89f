/*
 * Binds the alert update dialog layout, exposing only its LinearLayout root since none of its
 * views have binding fields; inflate builds the tree and bind wraps it.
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

public final class AlertUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AlertUpdateDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertUpdateDialogBinding bind(@NonNull View rootView) {
    // Casting null succeeds, and no child lookup touches rootView, so without this check a null
    // root would be stored in the binding; instead it fails here with a NullPointerException named
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlertUpdateDialogBinding((LinearLayout) rootView);
  }
}
