/*
 * Binds the bible_plan_detial_view layout, a LinearLayout root holding a RecyclerView and an
 * androidx Toolbar, to typed fields. inflate creates the tree and bind fetches both children by
 * id, throwing with the missing id's resource name if either is absent.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BiblePlanDetialViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView tableList;

  @NonNull
  public final Toolbar toolbar;

  private BiblePlanDetialViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView tableList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.tableList = tableList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiblePlanDetialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiblePlanDetialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The parent, when given, only supplies layout params, and
    // attachToParent true then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.bible_plan_detial_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiblePlanDetialViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.table_list;
      RecyclerView tableList = ViewBindings.findChildViewById(rootView, id);
      if (tableList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The target type comes from the declared variable. If the view with this id is some other
      // class, the assignment throws ClassCastException rather than yielding null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BiblePlanDetialViewBinding((LinearLayout) rootView, tableList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
