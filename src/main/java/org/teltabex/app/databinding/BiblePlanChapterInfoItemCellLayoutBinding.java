/*
 * Connects the chapter info item layout's root to three typed text views. Inflating goes through
 * bind, which finds chapterInfo, dayIndex and stateLabel in that order. bind reports the first
 * absent view by its resource name, and otherwise builds a holder whose fields never change.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BiblePlanChapterInfoItemCellLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chapterInfo;

  @NonNull
  public final TextView dayIndex;

  @NonNull
  public final TextView stateLabel;

  private BiblePlanChapterInfoItemCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chapterInfo, @NonNull TextView dayIndex, @NonNull TextView stateLabel) {
    this.rootView = rootView;
    this.chapterInfo = chapterInfo;
    this.dayIndex = dayIndex;
    this.stateLabel = stateLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiblePlanChapterInfoItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The form without a parent: the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiblePlanChapterInfoItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; attaching is the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bible_plan_chapter_info_item_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiblePlanChapterInfoItemCellLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the view being sought, so after a break the code below the block can name it in
      // the exception.
      id = R.id.chapter_info;
      TextView chapterInfo = ViewBindings.findChildViewById(rootView, id);
      if (chapterInfo == null) {
        break missingId;
      }

      id = R.id.day_index;
      TextView dayIndex = ViewBindings.findChildViewById(rootView, id);
      if (dayIndex == null) {
        break missingId;
      }

      id = R.id.state_label;
      TextView stateLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // even after all three lookups succeed.
      return new BiblePlanChapterInfoItemCellLayoutBinding((LinearLayout) rootView, chapterInfo,
          dayIndex, stateLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
