/*
 * Inflates the recenty_play_music_list_layout resource and holds typed references to its
 * LinearLayout root, a Material TabLayout, an AppCompat Toolbar and a ViewPager2. bind finds the
 * three children in order and throws on the first missing id. It does not connect the tabs to the
 * pager; callers work with the fields it exposes.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.teltabex.app.R;

public final class RecentyPlayMusicListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the AppCompat Toolbar class, so the view under R.id.toolbar must be that type or a
   * subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Exposed for callers to drive; nothing in this binding sets an adapter or links it to
   * tabLayout.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private RecentyPlayMusicListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentyPlayMusicListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentyPlayMusicListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new LinearLayout itself. With
    // attachToParent true, addView attaches it before bind runs.
    View root = inflater.inflate(R.layout.recenty_play_music_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentyPlayMusicListLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups go tab_layout, toolbar, view_pager and stop at the first null, leaving that id for
    // the message.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new RecentyPlayMusicListLayoutBinding((LinearLayout) rootView, tabLayout, toolbar,
          viewPager);
    }
    // getResourceName turns the stored int into its entry name so the exception identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
