/*
 * Binds the popup_music_list layout: a LinearLayout root used as layoutContent, a ListView under
 * the platform ID android.R.id.list, and three TextViews for the dismiss action, the close label
 * and the list title. bind checks the four children in a fixed order. It throws a
 * NullPointerException naming the first missing one, or returns the complete binding.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PopupMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dismissAction;

  /**
   * The root view itself, so layoutContent and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView textviewClose;

  @NonNull
  public final TextView textviewListTitle;

  /**
   * Private; only bind calls it, and only with non-null views.
   */
  private PopupMusicListBinding(@NonNull LinearLayout rootView, @NonNull TextView dismissAction,
      @NonNull LinearLayout layoutContent, @NonNull ListView list,
      @NonNull TextView textviewClose, @NonNull TextView textviewListTitle) {
    this.rootView = rootView;
    this.dismissAction = dismissAction;
    this.layoutContent = layoutContent;
    this.list = list;
    this.textviewClose = textviewClose;
    this.textviewListTitle = textviewListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflation, with no parent layout params applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so attaching is left to the check below.
    View root = inflater.inflate(R.layout.popup_music_list, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMusicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dismiss_action is checked first, so it is the one reported when several views are missing.
      id = R.id.dismiss_action;
      TextView dismissAction = ViewBindings.findChildViewById(rootView, id);
      if (dismissAction == null) {
        break missingId;
      }

      // A cast, not a lookup, so a root of the wrong class throws ClassCastException before the
      // list is checked.
      LinearLayout layoutContent = (LinearLayout) rootView;

      // The platform ID, so when this view is missing getResourceName gives android:id/list, not
      // an app-package name.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Only reached after the list lookup has succeeded.
      id = R.id.textview_close;
      TextView textviewClose = ViewBindings.findChildViewById(rootView, id);
      if (textviewClose == null) {
        break missingId;
      }

      id = R.id.textview_list_title;
      TextView textviewListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewListTitle == null) {
        break missingId;
      }

      // rootView is passed for both rootView and layoutContent.
      return new PopupMusicListBinding((LinearLayout) rootView, dismissAction, layoutContent, list,
          textviewClose, textviewListTitle);
    }
    // Builds the package:type/entry name of the ID whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
