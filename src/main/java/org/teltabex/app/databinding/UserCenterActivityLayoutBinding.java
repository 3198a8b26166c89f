/*
 * Binds user_center_activity_layout: a LinearLayout root with a LinearLayout bar, four TextViews,
 * a RecyclerView and a Toolbar. Both inflate forms finish in bind, which looks up the seven
 * children in field order. It throws on the first one that is absent, so callers never receive a
 * partly filled binding.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class UserCenterActivityLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the view given to bind and is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeItemBar;

  @NonNull
  public final TextView dayNext;

  @NonNull
  public final TextView dayPre;

  @NonNull
  public final TextView planOperation;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView showDate;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, with all seven child references checked as
   * non-null.
   */
  private UserCenterActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeItemBar, @NonNull TextView dayNext, @NonNull TextView dayPre,
      @NonNull TextView planOperation, @NonNull RecyclerView recyclerview,
      @NonNull TextView showDate, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.changeItemBar = changeItemBar;
    this.dayNext = dayNext;
    this.dayPre = dayPre;
    this.planOperation = planOperation;
    this.recyclerview = recyclerview;
    this.showDate = showDate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root's XML layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives it control of the layout params only; the addView below
    // attaches, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_center_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterActivityLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, and each assigns id before its lookup, so the error always
      // names the view that failed.
      id = R.id.change_item_bar;
      LinearLayout changeItemBar = ViewBindings.findChildViewById(rootView, id);
      if (changeItemBar == null) {
        break missingId;
      }

      id = R.id.day_next;
      TextView dayNext = ViewBindings.findChildViewById(rootView, id);
      if (dayNext == null) {
        break missingId;
      }

      id = R.id.day_pre;
      TextView dayPre = ViewBindings.findChildViewById(rootView, id);
      if (dayPre == null) {
        break missingId;
      }

      id = R.id.plan_operation;
      TextView planOperation = ViewBindings.findChildViewById(rootView, id);
      if (planOperation == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.show_date;
      TextView showDate = ViewBindings.findChildViewById(rootView, id);
      if (showDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong type is noticed
      // only when all children are present.
      return new UserCenterActivityLayoutBinding((LinearLayout) rootView, changeItemBar, dayNext,
          dayPre, planOperation, recyclerview, showDate, toolbar);
    }
    // Example: if day_pre and toolbar are both missing, id is R.id.day_pre when the break happens,
    // so the message names day_pre; getResourceName turns the int into package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
