/*
 * Inflates the history_header_title_layout resource and keeps typed references to its LinearLayout
 * root and its title TextView. Both inflate overloads end in bind, which can also be called on a
 * view inflated elsewhere. The binding is built only after the title child has been found.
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

public final class HistoryHeaderTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView title;

  private HistoryHeaderTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout header, @NonNull TextView title) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryHeaderTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryHeaderTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root instead of the parent, while still
    // using parent to build layout parameters. Attaching happens afterwards by hand, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.history_header_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryHeaderTitleLayoutBinding bind(@NonNull View rootView) {
    // header is the root itself cast to LinearLayout, so header and getRoot() return the same
    // object. A root of any other type throws ClassCastException.
    LinearLayout header = (LinearLayout) rootView;

    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HistoryHeaderTitleLayoutBinding((LinearLayout) rootView, header, title);
  }
}
