/*
 * Binds the bible_plan_home_list_view layout: a LinearLayout root with four TextViews and a
 * FrameLayout. bind resolves the five children by id in a fixed order and throws, naming the first
 * missing id, so each child field of a returned binding has passed a null check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BiblePlanHomeListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final TextView chapterInfo;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final TextView stateFlag;

  @NonNull
  public final FrameLayout titleLabelBack;

  private BiblePlanHomeListViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bigTitle, @NonNull TextView chapterInfo, @NonNull TextView chapterTitle,
      @NonNull TextView stateFlag, @NonNull FrameLayout titleLabelBack) {
    this.rootView = rootView;
    this.bigTitle = bigTitle;
    this.chapterInfo = chapterInfo;
    this.chapterTitle = chapterTitle;
    this.stateFlag = stateFlag;
    this.titleLabelBack = titleLabelBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiblePlanHomeListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiblePlanHomeListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. Attaching happens below when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bible_plan_home_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiblePlanHomeListViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.big_title;
      // Each lookup overwrites id first. With chapter_title and state_flag both missing, the
      // message names chapter_title, the earlier of the two.
      TextView bigTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.chapter_info;
      TextView chapterInfo = ViewBindings.findChildViewById(rootView, id);
      if (chapterInfo == null) {
        break missingId;
      }

      id = R.id.chapter_title;
      TextView chapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.state_flag;
      TextView stateFlag = ViewBindings.findChildViewById(rootView, id);
      if (stateFlag == null) {
        break missingId;
      }

      id = R.id.title_label_back;
      // The type comes from the declared variable. A view of another class under title_label_back
      // throws ClassCastException here instead of reaching the null check.
      FrameLayout titleLabelBack = ViewBindings.findChildViewById(rootView, id);
      if (titleLabelBack == null) {
        break missingId;
      }

      // Four arguments are TextView, so their order must match the constructor's bigTitle,
      // chapterInfo, chapterTitle, stateFlag order. A swap would compile but bind the wrong views.
      return new BiblePlanHomeListViewBinding((LinearLayout) rootView, bigTitle, chapterInfo,
          chapterTitle, stateFlag, titleLabelBack);
    }
    // Resolves the last id tried to its full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
