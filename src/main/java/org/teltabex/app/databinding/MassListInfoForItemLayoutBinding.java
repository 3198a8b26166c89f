/*
 * Binds the mass_list_info_for_item_layout resource, a LinearLayout root holding a label text and
 * a value text, to typed fields. inflate builds the tree and passes its root to bind. bind checks
 * for both texts, then either returns the binding or throws a NullPointerException naming the
 * missing id.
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

public final class MassListInfoForItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view: the layout's root carries this id, so it is reached by a cast,
   * not a search.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  private MassListInfoForItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView label, @NonNull TextView value) {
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
  public static MassListInfoForItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MassListInfoForItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the return value the inflated LinearLayout rather than the parent; attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.mass_list_info_for_item_layout, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MassListInfoForItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as content, so it is never checked for null or reported missing; a root
      // of another type fails here with ClassCastException before any lookup.
      LinearLayout content = (LinearLayout) rootView;

      // label is checked before value, so when both are absent only label is named.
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

      // The root is passed twice, once as the private root and once as the public content field.
      return new MassListInfoForItemLayoutBinding((LinearLayout) rootView, content, label, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
