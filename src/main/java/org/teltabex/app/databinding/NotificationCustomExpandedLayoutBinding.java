/*
 * Maps the notification_custom_expanded_layout tree to final typed fields: a RelativeLayout root
 * with an image, three text lines, four ImageButtons and a LinearLayout. inflate builds the tree
 * and passes its root to bind. bind resolves nine IDs one after another and constructs the binding
 * only when every one is present. On the first miss it stops and throws a NullPointerException
 * naming that ID, so a half-filled binding is never returned. Callers reach the views through the
 * fields and the root through getRoot.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class NotificationCustomExpandedLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton notificationExpandedBaseCollapse;

  @NonNull
  public final ImageView notificationExpandedBaseImage;

  @NonNull
  public final TextView notificationExpandedBaseLineOne;

  @NonNull
  public final TextView notificationExpandedBaseLineThree;

  @NonNull
  public final TextView notificationExpandedBaseLineTwo;

  @NonNull
  public final ImageButton notificationExpandedBaseNext;

  @NonNull
  public final ImageButton notificationExpandedBasePlay;

  @NonNull
  public final ImageButton notificationExpandedBasePrevious;

  @NonNull
  public final LinearLayout notificationExpandedButtons;

  /**
   * Private, so bind is the only way to get an instance, and bind passes none of these arguments
   * as null.
   */
  private NotificationCustomExpandedLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton notificationExpandedBaseCollapse,
      @NonNull ImageView notificationExpandedBaseImage,
      @NonNull TextView notificationExpandedBaseLineOne,
      @NonNull TextView notificationExpandedBaseLineThree,
      @NonNull TextView notificationExpandedBaseLineTwo,
      @NonNull ImageButton notificationExpandedBaseNext,
      @NonNull ImageButton notificationExpandedBasePlay,
      @NonNull ImageButton notificationExpandedBasePrevious,
      @NonNull LinearLayout notificationExpandedButtons) {
    this.rootView = rootView;
    this.notificationExpandedBaseCollapse = notificationExpandedBaseCollapse;
    this.notificationExpandedBaseImage = notificationExpandedBaseImage;
    this.notificationExpandedBaseLineOne = notificationExpandedBaseLineOne;
    this.notificationExpandedBaseLineThree = notificationExpandedBaseLineThree;
    this.notificationExpandedBaseLineTwo = notificationExpandedBaseLineTwo;
    this.notificationExpandedBaseNext = notificationExpandedBaseNext;
    this.notificationExpandedBasePlay = notificationExpandedBasePlay;
    this.notificationExpandedBasePrevious = notificationExpandedBasePrevious;
    this.notificationExpandedButtons = notificationExpandedButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCustomExpandedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCustomExpandedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, which
    // bind needs. With true, the inflater would return parent instead, so attaching is done
    // separately below, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_custom_expanded_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCustomExpandedLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error below.
    int id;
    // The checks follow the constructor's field order: collapse, image, the text lines as one,
    // three, two, then next, play, previous, and last the buttons container. The first miss
    // decides the message.
    missingId: {
      id = R.id.notification_expanded_base_collapse;
      ImageButton notificationExpandedBaseCollapse = ViewBindings.findChildViewById(rootView, id);
      if (notificationExpandedBaseCollapse == null) {
        break missingId;
      }

      id = R.id.notification_expanded_base_image;
      ImageView notificationExpandedBaseImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationExpandedBaseImage == null) {
        break missingId;
      }

      id = R.id.notification_expanded_base_line_one;
      TextView notificationExpandedBaseLineOne = ViewBindings.findChildViewById(rootView, id);
      if (notificationExpandedBaseLineOne == null) {
        break missingId;
      }

      // line_three is checked before line_two, so a layout missing both reports line_three.
      id = R.id.notification_expanded_base_line_three;
      TextView notificationExpandedBaseLineThree = ViewBindings.findChildViewById(rootView, id);
      if (notificationExpandedBaseLineThree == null) {
        break missingId;
      }

      id = R.id.notification_expanded_base_line_two;
      TextView notificationExpandedBaseLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (notificationExpandedBaseLineTwo == null) {
        break missingId;
      }

      id = R.id.notification_expanded_base_next;
      ImageButton notificationExpandedBaseNext = ViewBindings.findChildViewById(rootView, id);
      if (notificationExpandedBaseNext == null) {
        break missingId;
      }

      id = R.id.notification_expanded_base_play;
      ImageButton notificationExpandedBasePlay = ViewBindings.findChildViewById(rootView, id);
      if (notificationExpandedBasePlay == null) {
        break missingId;
      }

      id = R.id.notification_expanded_base_previous;
      ImageButton notificationExpandedBasePrevious = ViewBindings.findChildViewById(rootView, id);
      if (notificationExpandedBasePrevious == null) {
        break missingId;
      }

      // The search reaches any depth below the root, so this container and the buttons are found
      // whether or not they are nested in each other.
      id = R.id.notification_expanded_buttons;
      LinearLayout notificationExpandedButtons = ViewBindings.findChildViewById(rootView, id);
      if (notificationExpandedButtons == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new NotificationCustomExpandedLayoutBinding((RelativeLayout) rootView,
          notificationExpandedBaseCollapse, notificationExpandedBaseImage,
          notificationExpandedBaseLineOne, notificationExpandedBaseLineThree,
          notificationExpandedBaseLineTwo, notificationExpandedBaseNext,
          notificationExpandedBasePlay, notificationExpandedBasePrevious,
          notificationExpandedButtons);
    }
    // getResourceName turns the numeric id into a name such as
    // <package>:id/notification_expanded_base_play, which is more useful in the crash message than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
