/*
 * Builds a typed holder for the app_update_notification_layout resource: a LinearLayout root plus
 * four TextViews and one ImageView, all exposed as final fields. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and builds the holder only when every
 * lookup succeeds. Otherwise it throws, naming the first id it could not find.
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

public final class AppUpdateNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonUpdate;

  @NonNull
  public final TextView ignore;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final TextView lookup;

  @NonNull
  public final TextView textviewUpdateInfo;

  private AppUpdateNotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonUpdate, @NonNull TextView ignore, @NonNull ImageView imageviewClose,
      @NonNull TextView lookup, @NonNull TextView textviewUpdateInfo) {
    this.rootView = rootView;
    this.buttonUpdate = buttonUpdate;
    this.ignore = ignore;
    this.imageviewClose = imageviewClose;
    this.lookup = lookup;
    this.textviewUpdateInfo = textviewUpdateInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes get no parent to be resolved against,
    // and nothing is attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root rather than the
    // parent; attaching, when asked, is done as a separate step below.
    View root = inflater.inflate(R.layout.app_update_notification_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateNotificationLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.button_update;
      // findChildViewById searches only the descendants of rootView, never rootView itself, and
      // returns null when rootView is not a ViewGroup, so a bare view fails on this first id.
      TextView buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.ignore;
      TextView ignore = ViewBindings.findChildViewById(rootView, id);
      if (ignore == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.lookup;
      TextView lookup = ViewBindings.findChildViewById(rootView, id);
      if (lookup == null) {
        break missingId;
      }

      id = R.id.textview_update_info;
      TextView textviewUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (textviewUpdateInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even though
      // all five children were found.
      return new AppUpdateNotificationLayoutBinding((LinearLayout) rootView, buttonUpdate, ignore,
          imageviewClose, lookup, textviewUpdateInfo);
    }
    // On a break, id still holds the failed lookup; if only ignore is missing, id equals
    // R.id.ignore and the message names that resource, while imageview_close, lookup and
    // textview_update_info are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
