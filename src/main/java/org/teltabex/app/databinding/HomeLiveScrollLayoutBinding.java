/*
 * Wraps an inflated home_live_scroll_layout tree, with a LinearLayout root, in typed view fields.
 * Both inflate overloads inflate the root detached, optionally add it to the parent, then hand it
 * to bind. bind resolves five required descendants by id and throws a NullPointerException naming
 * the first one missing. The liveCell field is not looked up: it is the root view itself, so it is
 * the same object that getRoot returns.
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

import org.teltabex.app.R;

public final class HomeLiveScrollLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allBtn;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final LinearLayout headerItem;

  /**
   * Same object as rootView; bind assigns the root here rather than searching for a child.
   */
  @NonNull
  public final LinearLayout liveCell;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleLabel;

  private HomeLiveScrollLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allBtn,
      @NonNull LinearLayout cell, @NonNull LinearLayout headerItem, @NonNull LinearLayout liveCell,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.cell = cell;
    this.headerItem = headerItem;
    this.liveCell = liveCell;
    this.recyclerView = recyclerView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLiveScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLiveScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the view handed to
    // bind is always this layout's root and never the parent.
    View root = inflater.inflate(R.layout.home_live_scroll_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveScrollLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, with id
    // still holding the id of the lookup that failed.
    missingId: {
      id = R.id.all_btn;
      LinearLayout allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.cell;
      LinearLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.header_item;
      LinearLayout headerItem = ViewBindings.findChildViewById(rootView, id);
      if (headerItem == null) {
        break missingId;
      }

      // Performs no lookup and does not update id, so the root can never be reported as missing. A
      // root that is not a LinearLayout fails on this cast with ClassCastException before
      // recycler_view is searched.
      LinearLayout liveCell = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new HomeLiveScrollLayoutBinding((LinearLayout) rootView, allBtn, cell, headerItem,
          liveCell, recyclerView, titleLabel);
    }
    // Reached only through a break. The message ends with the resource name of the failed id, in
    // the package:type/entry form that Resources uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
