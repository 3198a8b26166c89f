/*
 * Binds the views of R.layout.fragment_news: a LinearLayout root holding a ViewPager and a
 * Material TabLayout. bind resolves both by id and throws before building anything if either is
 * missing. The inflate overloads only inflate, optionally attach, and delegate to bind.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.teltabex.app.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The androidx.viewpager ViewPager, not ViewPager2, so a view with this id of the other class
   * fails its cast in bind.
   */
  @NonNull
  public final ViewPager newsViewPager;

  @NonNull
  public final TabLayout tabs;

  private FragmentNewsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager newsViewPager,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.newsViewPager = newsViewPager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets the layout root. Attaching is done by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      // The pager is checked before the tabs, so when both are missing the message names
      // news_view_pager.
      id = R.id.news_view_pager;
      ViewPager newsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (newsViewPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentNewsBinding((LinearLayout) rootView, newsViewPager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
