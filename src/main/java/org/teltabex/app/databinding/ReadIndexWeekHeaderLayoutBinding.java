/*
 * Wraps the read_index_week_header_layout resource in an object holding typed references to its
 * FrameLayout root and five child views, so callers use fields instead of repeated id lookups.
 * Both inflate overloads end in bind, which finds each required child by id and then either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class ReadIndexWeekHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout allBtn;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView back;

  /**
   * Holds the same object as the root, because bind assigns it by casting rootView rather than by
   * a lookup.
   */
  @NonNull
  public final FrameLayout cell;

  @NonNull
  public final TextView dayWeekIndex;

  @NonNull
  public final ImageView userIcon;

  private ReadIndexWeekHeaderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout allBtn, @NonNull ImageView arrow, @NonNull TextView back,
      @NonNull FrameLayout cell, @NonNull TextView dayWeekIndex, @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.arrow = arrow;
    this.back = back;
    this.cell = cell;
    this.dayWeekIndex = dayWeekIndex;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadIndexWeekHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no container to resolve against and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadIndexWeekHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would then return the
    // parent instead of the new root that bind needs. The parent is still passed so the root gets
    // layout parameters for that container.
    View root = inflater.inflate(R.layout.read_index_week_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadIndexWeekHeaderLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss, so id names the earliest absent view.
    // For example, a layout lacking both arrow and back reports arrow.
    missingId: {
      id = R.id.all_btn;
      LinearLayout allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root serves as cell with no lookup or null check, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      FrameLayout cell = (FrameLayout) rootView;

      id = R.id.day_week_index;
      TextView dayWeekIndex = ViewBindings.findChildViewById(rootView, id);
      if (dayWeekIndex == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      return new ReadIndexWeekHeaderLayoutBinding((FrameLayout) rootView, allBtn, arrow, back, cell,
          dayWeekIndex, userIcon);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
