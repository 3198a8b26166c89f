/*
 * Binds the all sheet office list layout: a LinearLayout root containing a Toolbar, a
 * RecyclerView, a RelativeLayout and two ImageViews. inflate builds the tree from
 * R.layout.all_sheet_office_list_layout and passes it to bind, which resolves the five children by
 * ID in field order. Any missing child stops binding with a NullPointerException naming that
 * child's resource, so callers never receive a binding with absent views.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class AllSheetOfficeListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleHeadBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitleHead;

  /**
   * textview_share is an ImageView here but a LinearLayout in the album header layout; the lookup
   * type follows each layout.
   */
  @NonNull
  public final ImageView textviewShare;

  @NonNull
  public final Toolbar toolbar;

  private AllSheetOfficeListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleHeadBg, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTitleHead, @NonNull ImageView textviewShare,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivTitleHeadBg = ivTitleHeadBg;
    this.recyclerView = recyclerView;
    this.rlTitleHead = rlTitleHead;
    this.textviewShare = textviewShare;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllSheetOfficeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true,
   * which requires a non-null parent.
   */
  @NonNull
  public static AllSheetOfficeListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.all_sheet_office_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllSheetOfficeListLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_title_head_bg;
      ImageView ivTitleHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleHeadBg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title_head;
      RelativeLayout rlTitleHead = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleHead == null) {
        break missingId;
      }

      id = R.id.textview_share;
      ImageView textviewShare = ViewBindings.findChildViewById(rootView, id);
      if (textviewShare == null) {
        break missingId;
      }

      // Last lookup; if only the toolbar is absent, id still equals R.id.toolbar when the block is
      // left, and the message names it.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new AllSheetOfficeListLayoutBinding((LinearLayout) rootView, ivTitleHeadBg,
          recyclerView, rlTitleHead, textviewShare, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
