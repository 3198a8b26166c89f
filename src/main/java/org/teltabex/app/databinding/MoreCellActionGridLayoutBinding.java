/*
 * Binds the more_cell_action_grid_layout resource, a LinearLayout root holding a text button, a
 * FrameLayout action area and a RecyclerView, to typed fields. inflate builds the tree and hands
 * its root to bind. bind checks the three ids in order and either returns a binding with all
 * fields set or throws NullPointerException naming the first missing id.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class MoreCellActionGridLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  /**
   * Bound as a FrameLayout, so the view under pay_action must be a FrameLayout or one of its
   * subclasses.
   */
  @NonNull
  public final FrameLayout payAction;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private MoreCellActionGridLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull FrameLayout payAction, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btn = btn;
    this.payAction = payAction;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreCellActionGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached, with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreCellActionGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.more_cell_action_grid_layout, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreCellActionGridLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // With btn and recycler_view both absent, btn is reported because it is checked first.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.pay_action;
      FrameLayout payAction = ViewBindings.findChildViewById(rootView, id);
      if (payAction == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root of another type fails on this cast
      // with ClassCastException.
      return new MoreCellActionGridLayoutBinding((LinearLayout) rootView, btn, payAction,
          recyclerView);
    }
    // Resolves the id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
