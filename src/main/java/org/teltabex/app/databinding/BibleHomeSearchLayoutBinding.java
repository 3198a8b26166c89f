/*
 * Gives typed access to the search layout's root and to its search container. inflate builds the
 * tree and passes it to bind, which finds the one required child. If that child is absent, bind
 * fails with its id; otherwise it wraps both views in a holder whose fields never change.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BibleHomeSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionbarSearch;

  @NonNull
  public final LinearLayout cell;

  private BibleHomeSearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionbarSearch, @NonNull LinearLayout cell) {
    this.rootView = rootView;
    this.actionbarSearch = actionbarSearch;
    this.cell = cell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleHomeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleHomeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent, whatever
    // attachToParent says. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bible_home_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleHomeSearchLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Holds the id being sought, so the failure path after the block can report it.
      id = R.id.actionbar_search;
      FrameLayout actionbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSearch == null) {
        break missingId;
      }

      // No lookup happens here: cell and rootView are the same object, and a root of another type
      // throws ClassCastException.
      LinearLayout cell = (LinearLayout) rootView;

      return new BibleHomeSearchLayoutBinding((LinearLayout) rootView, actionbarSearch, cell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
