/*
 * Inflates the recently_read_bible_widget resource and holds typed references to its LinearLayout
 * root and three child views. The root is exposed twice, as getRoot and as backview. bind checks
 * the three children in order and throws naming the first absent id.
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

public final class RecentlyReadBibleWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, set by a cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout backview;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView readInfo;

  @NonNull
  public final TextView widgetGoTo;

  private RecentlyReadBibleWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backview, @NonNull ImageView icon, @NonNull TextView readInfo,
      @NonNull TextView widgetGoTo) {
    this.rootView = rootView;
    this.backview = backview;
    this.icon = icon;
    this.readInfo = readInfo;
    this.widgetGoTo = widgetGoTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentlyReadBibleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentlyReadBibleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recently_read_bible_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentlyReadBibleWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast comes before any id is assigned, which is valid because no break can happen until
      // after the first lookup sets id. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout backview = (LinearLayout) rootView;

      // From here, order is icon, read_info, widget_go_to, so a layout missing both icon and
      // read_info reports icon.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.read_info;
      TextView readInfo = ViewBindings.findChildViewById(rootView, id);
      if (readInfo == null) {
        break missingId;
      }

      id = R.id.widget_go_to;
      TextView widgetGoTo = ViewBindings.findChildViewById(rootView, id);
      if (widgetGoTo == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as backview, so both fields hold one
      // object.
      return new RecentlyReadBibleWidgetBinding((LinearLayout) rootView, backview, icon, readInfo,
          widgetGoTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, for example
    // package:id/read_info form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
