/*
 * Gives typed access to notification_custom_layout: a LinearLayout root that also serves as
 * notificationBase, plus an image, two text lines and four ImageButtons. inflate creates the tree
 * and calls bind. bind takes notificationBase from the root by cast, then looks up seven IDs in a
 * fixed order. It builds the binding only if all are present; otherwise it throws with the first
 * missing ID's resource name.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class NotificationCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root by cast rather than by ID search, so changing the
   * root type in the layout affects both fields.
   */
  @NonNull
  public final LinearLayout notificationBase;

  @NonNull
  public final ImageButton notificationBaseCollapse;

  @NonNull
  public final ImageView notificationBaseImage;

  @NonNull
  public final TextView notificationBaseLineOne;

  @NonNull
  public final TextView notificationBaseLineTwo;

  @NonNull
  public final ImageButton notificationBaseNext;

  @NonNull
  public final ImageButton notificationBasePlay;

  @NonNull
  public final ImageButton notificationBasePrevious;

  private NotificationCustomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationBase, @NonNull ImageButton notificationBaseCollapse,
      @NonNull ImageView notificationBaseImage, @NonNull TextView notificationBaseLineOne,
      @NonNull TextView notificationBaseLineTwo, @NonNull ImageButton notificationBaseNext,
      @NonNull ImageButton notificationBasePlay, @NonNull ImageButton notificationBasePrevious) {
    this.rootView = rootView;
    this.notificationBase = notificationBase;
    this.notificationBaseCollapse = notificationBaseCollapse;
    this.notificationBaseImage = notificationBaseImage;
    this.notificationBaseLineOne = notificationBaseLineOne;
    this.notificationBaseLineTwo = notificationBaseLineTwo;
    this.notificationBaseNext = notificationBaseNext;
    this.notificationBasePlay = notificationBasePlay;
    this.notificationBasePrevious = notificationBasePrevious;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params from the root's layout_ attributes.
    // The view gets the container's defaults when added later, unless params are set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so the inflater returns the layout root, which bind must
    // cast to LinearLayout. With true it would return parent.
    View root = inflater.inflate(R.layout.notification_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCustomLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error below.
    int id;
    missingId: {
      // findChildViewById only looks below the root, so the root cannot be found by ID and is cast
      // instead. The cast throws ClassCastException for a non-LinearLayout root before any ID is
      // checked.
      LinearLayout notificationBase = (LinearLayout) rootView;

      // From here, a miss breaks out with id set to that lookup's ID and skips the later lookups,
      // so the message never lists more than one absent view.
      id = R.id.notification_base_collapse;
      ImageButton notificationBaseCollapse = ViewBindings.findChildViewById(rootView, id);
      if (notificationBaseCollapse == null) {
        break missingId;
      }

      id = R.id.notification_base_image;
      ImageView notificationBaseImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationBaseImage == null) {
        break missingId;
      }

      id = R.id.notification_base_line_one;
      TextView notificationBaseLineOne = ViewBindings.findChildViewById(rootView, id);
      if (notificationBaseLineOne == null) {
        break missingId;
      }

      id = R.id.notification_base_line_two;
      TextView notificationBaseLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (notificationBaseLineTwo == null) {
        break missingId;
      }

      id = R.id.notification_base_next;
      ImageButton notificationBaseNext = ViewBindings.findChildViewById(rootView, id);
      if (notificationBaseNext == null) {
        break missingId;
      }

      id = R.id.notification_base_play;
      ImageButton notificationBasePlay = ViewBindings.findChildViewById(rootView, id);
      if (notificationBasePlay == null) {
        break missingId;
      }

      id = R.id.notification_base_previous;
      ImageButton notificationBasePrevious = ViewBindings.findChildViewById(rootView, id);
      if (notificationBasePrevious == null) {
        break missingId;
      }

      return new NotificationCustomLayoutBinding((LinearLayout) rootView, notificationBase,
          notificationBaseCollapse, notificationBaseImage, notificationBaseLineOne,
          notificationBaseLineTwo, notificationBaseNext, notificationBasePlay,
          notificationBasePrevious);
    }
    // For example, without notification_base_play the message ends in
    // <package>:id/notification_base_play, and next had already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
