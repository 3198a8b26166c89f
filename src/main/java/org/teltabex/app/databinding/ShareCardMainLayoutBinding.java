/*
 * Binds share_card_main_layout, whose LinearLayout root holds three text actions, a RecyclerView
 * and a ViewPager. inflate builds the tree and hands the root to bind, which resolves all five
 * children by id in declaration order. bind returns a holder only when every child exists;
 * otherwise it throws with the name of the first id not found.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.teltabex.app.R;

public final class ShareCardMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView moreAction;

  @NonNull
  public final TextView ok;

  /**
   * Only the view is held here. Nothing in bind sets an adapter or layout manager, so callers must
   * do that before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ViewPager viewPager;

  private ShareCardMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelAction, @NonNull TextView moreAction, @NonNull TextView ok,
      @NonNull RecyclerView recyclerview, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.moreAction = moreAction;
    this.ok = ok;
    this.recyclerview = recyclerview;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCardMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareCardMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent so its layout parameters resolve, but it is attached
    // only by the explicit addView below. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.share_card_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareCardMainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // For example, if cancel_action and more_action exist but ok does not, id is left at R.id.ok.
    // The break then skips the recyclerview and view_pager lookups, and the message names ok.
    missingId: {
      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.more_action;
      TextView moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Otherwise it throws
      // ClassCastException after all five lookups have succeeded.
      return new ShareCardMainLayoutBinding((LinearLayout) rootView, cancelAction, moreAction, ok,
          recyclerview, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
