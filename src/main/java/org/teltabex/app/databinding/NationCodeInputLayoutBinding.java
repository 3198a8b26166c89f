/*
 * Holds typed, non-null references to the views of the nation_code_input_layout resource. Both
 * inflate overloads build the view tree and pass it to bind, which looks up each required child by
 * id; bind also accepts a tree inflated elsewhere. getRoot and nationCodeLayout return the same
 * RelativeLayout.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class NationCodeInputLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView nationArrow;

  @NonNull
  public final TextView nationCodeLabel;

  @NonNull
  public final RelativeLayout nationCodeLayout;

  @NonNull
  public final TextView nationLabel;

  private NationCodeInputLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView nationArrow, @NonNull TextView nationCodeLabel,
      @NonNull RelativeLayout nationCodeLayout, @NonNull TextView nationLabel) {
    this.rootView = rootView;
    this.nationArrow = nationArrow;
    this.nationCodeLabel = nationCodeLabel;
    this.nationCodeLayout = nationCodeLayout;
    this.nationLabel = nationLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NationCodeInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NationCodeInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters while
    // attaching stays explicit below; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.nation_code_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NationCodeInputLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labeled block, it still names
    // the first view found missing, which the exception then reports.
    int id;
    missingId: {
      id = R.id.nation_arrow;
      ImageView nationArrow = ViewBindings.findChildViewById(rootView, id);
      if (nationArrow == null) {
        break missingId;
      }

      id = R.id.nation_code_label;
      TextView nationCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (nationCodeLabel == null) {
        break missingId;
      }

      // The root is itself nationCodeLayout, so no lookup can fail here; a root of another type
      // throws ClassCastException.
      RelativeLayout nationCodeLayout = (RelativeLayout) rootView;

      id = R.id.nation_label;
      TextView nationLabel = ViewBindings.findChildViewById(rootView, id);
      if (nationLabel == null) {
        break missingId;
      }

      return new NationCodeInputLayoutBinding((RelativeLayout) rootView, nationArrow,
          nationCodeLabel, nationCodeLayout, nationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
