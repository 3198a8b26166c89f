/*
 * Binds the activity_bible_plan layout. inflate builds the view tree and hands it to bind, which
 * looks up each required child by id and wraps the FrameLayout root and its three children in one
 * holder with final fields. Lookups run in a fixed order and stop at the first absent view, which
 * is reported by resource name in a NullPointerException. Callers use getRoot for the content view
 * and the public fields for the children.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class ActivityBiblePlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlTitleHead;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBiblePlanBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlTitleHead,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.rlTitleHead = rlTitleHead;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiblePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiblePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The addView below then attaches it only when asked, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bible_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiblePlanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the view that was not found, and one error path serves all three views.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_title_head;
      RelativeLayout rlTitleHead = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleHead == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBiblePlanBinding((FrameLayout) rootView, recyclerview, rlTitleHead,
          toolbar);
    }
    // getResourceName turns the int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
