/*
 * Holds typed references to the views in the favorite_main_layout resource, including a Material
 * TabLayout, a ViewPager and a RecyclerView alongside a toolbar and text labels. inflate produces
 * the tree, and bind looks up all eight required children in field order. bind constructs the
 * binding only when each child is found; otherwise it throws a NullPointerException naming the
 * first missing id. The layout and this class must therefore keep the same set of ids.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.teltabex.app.R;

public final class FavoriteMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView favorite;

  @NonNull
  public final TextView fouces;

  @NonNull
  public final LinearLayout pageContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topAction;

  @NonNull
  public final ViewPager viewPager;

  private FavoriteMainLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView favorite,
      @NonNull TextView fouces, @NonNull LinearLayout pageContent,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull LinearLayout topAction, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.favorite = favorite;
    this.fouces = fouces;
    this.pageContent = pageContent;
    this.recyclerView = recyclerView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.topAction = topAction;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no container layout parameters are applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater hands back the root. Attaching happens below
    // only when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.favorite_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteMainLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a failed lookup breaks out to report it.
    int id;
    // Each null result breaks out with id set to that view. For example, a missing tabs view after
    // favorite, fouces, page_content and recycler_view are found leaves id as R.id.tabs.
    missingId: {
      id = R.id.favorite;
      TextView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.fouces;
      TextView fouces = ViewBindings.findChildViewById(rootView, id);
      if (fouces == null) {
        break missingId;
      }

      id = R.id.page_content;
      LinearLayout pageContent = ViewBindings.findChildViewById(rootView, id);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_action;
      LinearLayout topAction = ViewBindings.findChildViewById(rootView, id);
      if (topAction == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException.
      return new FavoriteMainLayoutBinding((LinearLayout) rootView, favorite, fouces, pageContent,
          recyclerView, tabs, toolbar, topAction, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
