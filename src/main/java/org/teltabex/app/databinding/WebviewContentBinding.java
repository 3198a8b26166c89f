/*
 * Binds the webview_content layout: a CoordinatorLayout root holding an AppBarLayout, a Toolbar
 * and a FrameLayout named music_layout. inflate builds the tree and defers to bind, which checks
 * appbar, music_layout and toolbar in that order and throws with the resource name of the first
 * one missing; otherwise it casts the root and returns the binding. The toolbar field is the
 * androidx appcompat Toolbar, so code that takes it must expect that class and not the platform
 * one.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.teltabex.app.R;

public final class WebviewContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout musicLayout;

  @NonNull
  public final Toolbar toolbar;

  private WebviewContentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout musicLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.musicLayout = musicLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the CoordinatorLayout root; attaching is left to
    // the conditional addView below.
    View root = inflater.inflate(R.layout.webview_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup yields null when nothing under the root carries this id; each null is turned into a
      // labeled break that records which id was missing.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      FrameLayout musicLayout = ViewBindings.findChildViewById(rootView, R.id.music_layout);
      if (musicLayout == null) {
        id = R.id.music_layout;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a CoordinatorLayout makes
      // this cast throw ClassCastException.
      return new WebviewContentBinding((CoordinatorLayout) rootView, appbar, musicLayout, toolbar);
    }
    // Example: if only the toolbar is absent, appbar and music_layout pass, id becomes
    // R.id.toolbar and the message names the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
