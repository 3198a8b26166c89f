/*
 * Binds a vertial_scroll_label_layout tree whose LinearLayout root doubles as the cell field,
 * alongside one required text view. inflate builds the tree and hands it to bind, which exposes
 * the same root object twice, through getRoot and through cell, and throws with the view's
 * resource name when the text view is absent.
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

public final class VertialScrollLabelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView text;

  private VertialScrollLabelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cell, @NonNull TextView text) {
    this.rootView = rootView;
    this.cell = cell;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VertialScrollLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VertialScrollLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vertial_scroll_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VertialScrollLabelLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cell is the root itself rather than a child lookup, so it cannot be missing and needs no
      // id check; the cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout cell = (LinearLayout) rootView;
      TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }

      return new VertialScrollLabelLayoutBinding((LinearLayout) rootView, cell, text);
    }
    // Reached only through the break above, so id always holds R.id.text at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
