/*
 * Binds the activity_bible_plan_detailed layout, whose CoordinatorLayout root holds an app bar
 * with a collapsing toolbar, a thumbnail, two text views, add and reduce buttons, a seek bar and a
 * content LinearLayout. inflate creates the tree and passes it to bind. bind finds each required
 * child by id in a fixed order, stops at the first absent one and throws a NullPointerException
 * naming it. On success every reference sits in a final field of one holder, and getRoot returns
 * the root.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.teltabex.app.R;

public final class ActivityBiblePlanDetailedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout bibleContent;

  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final ImageButton buttonReduce;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imbThumb;

  /**
   * Holds the same object as the root returned by getRoot, because bind takes it from the root
   * view itself instead of searching for it.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final SeekBar seekbarProgress;

  @NonNull
  public final TextView textviewDescription;

  @NonNull
  public final TextView textviewFrom;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance, and every view passed in has already
   * been checked for null.
   */
  private ActivityBiblePlanDetailedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout bibleContent,
      @NonNull ImageButton buttonAdd, @NonNull ImageButton buttonReduce,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView imbThumb,
      @NonNull CoordinatorLayout mainContent, @NonNull SeekBar seekbarProgress,
      @NonNull TextView textviewDescription, @NonNull TextView textviewFrom,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bibleContent = bibleContent;
    this.buttonAdd = buttonAdd;
    this.buttonReduce = buttonReduce;
    this.collapsingToolbar = collapsingToolbar;
    this.imbThumb = imbThumb;
    this.mainContent = mainContent;
    this.seekbarProgress = seekbarProgress;
    this.textviewDescription = textviewDescription;
    this.textviewFrom = textviewFrom;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiblePlanDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiblePlanDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The explicit addView then attaches it only when asked, and in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.activity_bible_plan_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiblePlanDetailedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out leaves id naming the view that was not
    // found. For example, if bible_content is absent, appbar is found, id becomes
    // R.id.bible_content, the lookup returns null, and the message reports that name.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bible_content;
      LinearLayout bibleContent = ViewBindings.findChildViewById(rootView, id);
      if (bibleContent == null) {
        break missingId;
      }

      id = R.id.button_add;
      ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_reduce;
      ImageButton buttonReduce = ViewBindings.findChildViewById(rootView, id);
      if (buttonReduce == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.imb_thumb;
      ImageView imbThumb = ViewBindings.findChildViewById(rootView, id);
      if (imbThumb == null) {
        break missingId;
      }

      // The root itself is used here without a lookup, so this entry can never be missing. id is
      // not updated and keeps R.id.imb_thumb until the next lookup changes it.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.seekbar_progress;
      SeekBar seekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView textviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescription == null) {
        break missingId;
      }

      id = R.id.textview_from;
      TextView textviewFrom = ViewBindings.findChildViewById(rootView, id);
      if (textviewFrom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout is already done for mainContent above, so a root of
      // another type fails there with ClassCastException before reaching this line.
      return new ActivityBiblePlanDetailedBinding((CoordinatorLayout) rootView, appbar,
          bibleContent, buttonAdd, buttonReduce, collapsingToolbar, imbThumb, mainContent,
          seekbarProgress, textviewDescription, textviewFrom, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
