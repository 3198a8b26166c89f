/*
 * Binds the done/cancel action bar layout, a LinearLayout root holding two FrameLayouts, to typed
 * fields. inflate creates the view and optionally adds it to a parent. bind then resolves each
 * child by ID in order, stopping at the first one that is missing.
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

public final class ActionbarCustomViewDoneCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionbarCancel;

  @NonNull
  public final FrameLayout actionbarDone;

  private ActionbarCustomViewDoneCancelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionbarCancel, @NonNull FrameLayout actionbarDone) {
    this.rootView = rootView;
    this.actionbarCancel = actionbarCancel;
    this.actionbarDone = actionbarDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomViewDoneCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomViewDoneCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the root view, not the parent, is returned.
    // Attaching happens below only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.actionbar_custom_view_done_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomViewDoneCancelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so after a break the value names the first
    // missing view. For example, if actionbar_cancel is found but actionbar_done is not, the error
    // reports actionbar_done.
    missingId: {
      id = R.id.actionbar_cancel;
      FrameLayout actionbarCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCancel == null) {
        break missingId;
      }

      id = R.id.actionbar_done;
      FrameLayout actionbarDone = ViewBindings.findChildViewById(rootView, id);
      if (actionbarDone == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's top element is one; any other root type
      // throws ClassCastException here.
      return new ActionbarCustomViewDoneCancelBinding((LinearLayout) rootView, actionbarCancel,
          actionbarDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
