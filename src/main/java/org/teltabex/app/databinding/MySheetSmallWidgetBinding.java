/*
 * Binds a small widget layout whose root is a FrameLayout to its title text view and to the root
 * itself as widgetid; bind is the only path to the private constructor.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class MySheetSmallWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout widgetid;

  private MySheetSmallWidgetBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull FrameLayout widgetid) {
    this.rootView = rootView;
    this.title = title;
    this.widgetid = widgetid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySheetSmallWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySheetSmallWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the FrameLayout root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.my_sheet_small_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySheetSmallWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title is the one child looked up, so it is the only view whose absence can reach the
      // exception below.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // widgetid is taken from the root by cast, not looked up, so it and getRoot return the same
      // FrameLayout.
      FrameLayout widgetid = (FrameLayout) rootView;

      // Both casts throw ClassCastException if the root is not a FrameLayout.
      return new MySheetSmallWidgetBinding((FrameLayout) rootView, title, widgetid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
