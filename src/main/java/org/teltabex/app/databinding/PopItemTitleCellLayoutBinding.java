/*
 * Binds the pop_item_title_cell_layout layout, a LinearLayout root holding an icon ImageView and a
 * name TextView. inflate builds the view tree, and bind finds both children and wraps them. bind
 * throws a NullPointerException naming the first missing ID, and a root of any other class fails
 * at the final cast.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PopItemTitleCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Private, so only bind, after both lookups succeed, creates instances.
   */
  private PopItemTitleCellLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopItemTitleCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopItemTitleCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the view is attached at most once, by the addView call
    // below.
    View root = inflater.inflate(R.layout.pop_item_title_cell_layout, parent, false);
    // With attachToParent true, the parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopItemTitleCellLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the throw below can name whichever view was
    // missing.
    int id;
    missingId: {
      // icon is checked before name, so when both are missing only icon appears in the message.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root of the wrong class fails with
      // ClassCastException rather than the missing-ID message.
      return new PopItemTitleCellLayoutBinding((LinearLayout) rootView, icon, name);
    }
    // Reached only by a break, when id still holds the failing lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
