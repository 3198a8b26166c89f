/*
 * Binds the views of R.layout.fragment_main: a FrameLayout root, ten children found by id, and the
 * root exposed a second time as content. The children include a ScrollView, a ViewPager2 and a
 * FallingView. bind, reached directly or from either inflate overload, resolves them in a fixed
 * order and throws on the first missing one, so a returned binding always has every field set.
 * getRoot and content hand back the same object.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.teltabex.app.R;
import org.teltabex.app.activity.animation.FallingView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actionbarSearch;

  @NonNull
  public final FallingView animationView;

  @NonNull
  public final LinearLayout cell;

  /**
   * The same object as rootView; bind takes it by cast, not by lookup.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView customShareIcon;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView topImage;

  /**
   * Typed as plain View, so any view class with this id is accepted without a cast failure.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionbarSearch, @NonNull FallingView animationView,
      @NonNull LinearLayout cell, @NonNull FrameLayout content,
      @NonNull ImageView customShareIcon, @NonNull FrameLayout frame,
      @NonNull LinearLayout layoutContent, @NonNull ScrollView scrollView,
      @NonNull ImageView topImage, @NonNull View topView, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.actionbarSearch = actionbarSearch;
    this.animationView = animationView;
    this.cell = cell;
    this.content = content;
    this.customShareIcon = customShareIcon;
    this.frame = frame;
    this.layoutContent = layoutContent;
    this.scrollView = scrollView;
    this.topImage = topImage;
    this.topView = topView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added below instead. This keeps
    // the value handed to bind the layout root, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      // Each id is set before its lookup so the failure path can report it. The first of the ten
      // lookups that returns null decides the message.
      id = R.id.actionbar_search;
      FrameLayout actionbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSearch == null) {
        break missingId;
      }

      id = R.id.animation_view;
      // A view with this id that is not a FallingView throws ClassCastException at this assignment
      // rather than the missing-view error.
      FallingView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cell;
      LinearLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      // content is the root itself, taken by cast rather than searched for. It sets no id and can
      // never be the reported missing view, and it fails only with ClassCastException when the
      // root is not a FrameLayout.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.custom_share_icon;
      ImageView customShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (customShareIcon == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // This resource keeps a camel-case name, which must match the id in the layout exactly.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view_pager_2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // rootView and content are passed as the same reference.
      return new FragmentMainBinding((FrameLayout) rootView, actionbarSearch, animationView, cell,
          content, customShareIcon, frame, layoutContent, scrollView, topImage, topView, viewPager2
          );
    }
    // For example, if every view up to layout_content is found but scrollView is not, id is
    // R.id.scrollView and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
