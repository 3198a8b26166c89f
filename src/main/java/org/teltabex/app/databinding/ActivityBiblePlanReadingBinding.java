/*
 * Binds the activity_bible_plan_reading layout: an app bar with a toolbar, an info image, a
 * progress text, a ViewPager and the app's WeekDayView, all under a CoordinatorLayout root.
 * inflate builds the tree and passes it to bind. bind looks up the six children in a fixed order
 * and throws a NullPointerException naming the first one absent. Otherwise it returns one holder
 * with a final field for each child.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import org.teltabex.app.R;
import org.teltabex.app.view.WeekDayView;

public final class ActivityBiblePlanReadingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final WeekDayView weekdayView;

  private ActivityBiblePlanReadingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView imageInfo, @NonNull TextView textProgress,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPager, @NonNull WeekDayView weekdayView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.imageInfo = imageInfo;
    this.textProgress = textProgress;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.weekdayView = weekdayView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiblePlanReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiblePlanReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. It is
    // added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bible_plan_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiblePlanReadingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break out of this block carries the id of the
    // missing view to the error message below.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the cast to WeekDayView happens on this
      // assignment. A view with this id but of another class would throw ClassCastException, not
      // take the missing-id path.
      id = R.id.weekdayView;
      WeekDayView weekdayView = ViewBindings.findChildViewById(rootView, id);
      if (weekdayView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root must be a CoordinatorLayout
      // for the cast to succeed.
      return new ActivityBiblePlanReadingBinding((CoordinatorLayout) rootView, appbar, imageInfo,
          textProgress, toolbar, viewPager, weekdayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
