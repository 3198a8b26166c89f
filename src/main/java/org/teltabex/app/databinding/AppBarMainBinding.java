/*
 * Binds the main app bar layout: a CoordinatorLayout root holding a Material FloatingActionButton
 * and a FrameLayout. inflate creates the tree from R.layout.app_bar_main. bind looks up
 * float_action_button and then music_layout, building the binding only when both are found.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.teltabex.app.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton floatActionButton;

  @NonNull
  public final FrameLayout musicLayout;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton floatActionButton, @NonNull FrameLayout musicLayout) {
    this.rootView = rootView;
    this.floatActionButton = floatActionButton;
    this.musicLayout = musicLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached; the root joins parent only when attachToParent is true, and a null parent
   * is valid only when it is false.
   */
  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.float_action_button;
      FloatingActionButton floatActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatActionButton == null) {
        break missingId;
      }

      // Reached only after the button was found, so this reports a missing music_layout alone; if
      // both are missing, the button is named.
      id = R.id.music_layout;
      FrameLayout musicLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CoordinatorLayout; any other type throws
      // ClassCastException.
      return new AppBarMainBinding((CoordinatorLayout) rootView, floatActionButton, musicLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
