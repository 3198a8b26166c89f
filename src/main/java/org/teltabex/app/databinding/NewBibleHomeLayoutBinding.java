/*
 * Binds the new_bible_home_layout resource, whose LinearLayout root is also exposed as content,
 * and collects six child views including a RecyclerView. The inflate overloads only create the
 * tree; bind does the id lookups and either returns a fully populated instance or throws
 * NullPointerException naming the first absent view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class NewBibleHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionbarSearch;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final ImageView mulu;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView viewCount;

  /**
   * Private, so instances only come from bind, after every reference has been checked for null.
   */
  private NewBibleHomeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionbarSearch, @NonNull LinearLayout cell,
      @NonNull LinearLayout content, @NonNull FrameLayout mainView, @NonNull ImageView mulu,
      @NonNull RecyclerView recyclerview, @NonNull TextView viewCount) {
    this.rootView = rootView;
    this.actionbarSearch = actionbarSearch;
    this.cell = cell;
    this.content = content;
    this.mainView = mainView;
    this.mulu = mulu;
    this.recyclerview = recyclerview;
    this.viewCount = viewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBibleHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBibleHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false: the parent, when given, is used only to compute the
    // root's layout parameters, and attaching happens through addView so the same bind call serves
    // both cases.
    View root = inflater.inflate(R.layout.new_bible_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBibleHomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView for the id; because the check runs
      // per view in this order, a layout missing both mulu and view_count reports mulu.
      id = R.id.actionbar_search;
      FrameLayout actionbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSearch == null) {
        break missingId;
      }

      id = R.id.cell;
      LinearLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      // No lookup for content: the root view fills that field, so the LinearLayout cast here and
      // in the constructor call must both succeed.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.mainView;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.mulu;
      ImageView mulu = ViewBindings.findChildViewById(rootView, id);
      if (mulu == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.view_count;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      return new NewBibleHomeLayoutBinding((LinearLayout) rootView, actionbarSearch, cell, content,
          mainView, mulu, recyclerview, viewCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
