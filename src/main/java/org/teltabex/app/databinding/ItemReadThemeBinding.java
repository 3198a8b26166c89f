/*
 * Binds the item_read_theme layout, a CardView root that must contain an ImageView with id
 * ivThemeBg. The inflate overloads build the tree and call bind. bind finds the ImageView among
 * the root's descendants or throws a NullPointerException naming the missing id. The root and the
 * ImageView are kept in final fields for the life of the binding.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class ItemReadThemeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivThemeBg;

  private ItemReadThemeBinding(@NonNull CardView rootView, @NonNull ImageView ivThemeBg) {
    this.rootView = rootView;
    this.ivThemeBg = ivThemeBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the root is attached only by the addView below.
    View root = inflater.inflate(R.layout.item_read_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadThemeBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // The resource id is spelled in camel case, so R.id.ivThemeBg matches the field name
      // exactly.
      id = R.id.ivThemeBg;
      // A view with this id that is not an ImageView throws ClassCastException at this assignment
      // rather than taking the missing-view path.
      ImageView ivThemeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeBg == null) {
        break missingId;
      }

      // The layout's top view must be a CardView for this cast to succeed.
      return new ItemReadThemeBinding((CardView) rootView, ivThemeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
