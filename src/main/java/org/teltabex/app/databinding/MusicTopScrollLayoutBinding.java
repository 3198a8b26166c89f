/*
 * Binds the music_top_scroll_layout tree: a FrameLayout root holding a LinearLayout page indicator
 * and a ViewPager exposed under the field name recyclerView. Inflating builds the tree and passes
 * it to bind, which looks up both children and either returns the binding or throws naming the
 * missing ID.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.teltabex.app.R;

public final class MusicTopScrollLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout pageindicator;

  @NonNull
  public final ViewPager recyclerView;

  private MusicTopScrollLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout pageindicator, @NonNull ViewPager recyclerView) {
    this.rootView = rootView;
    this.pageindicator = pageindicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTopScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTopScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView. Inflating detached makes root the
    // FrameLayout that bind casts.
    View root = inflater.inflate(R.layout.music_top_scroll_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTopScrollLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // pageindicator is checked first, so when both children are missing the message names
      // pageindicator only.
      id = R.id.pageindicator;
      LinearLayout pageindicator = ViewBindings.findChildViewById(rootView, R.id.pageindicator);
      if (pageindicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The field is named after the resource ID recycler_view even though the view found there is
      // a ViewPager.
      ViewPager recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only once both children exist, so a wrong root type shows up as
      // ClassCastException only after the ID checks pass.
      return new MusicTopScrollLayoutBinding((FrameLayout) rootView, pageindicator, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
