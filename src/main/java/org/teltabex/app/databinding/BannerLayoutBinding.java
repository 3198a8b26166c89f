/*
 * Holds the banner_layout resource's RelativeLayout root together with a dot container and a
 * ViewPager. Both inflate overloads delegate to bind, which looks up these two children by id and
 * throws if either is absent.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.teltabex.app.R;

public final class BannerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llayoutDot;

  @NonNull
  public final ViewPager viewPagerBanner;

  private BannerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llayoutDot,
      @NonNull ViewPager viewPagerBanner) {
    this.rootView = rootView;
    this.llayoutDot = llayoutDot;
    this.viewPagerBanner = viewPagerBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so root is always the banner's own root; a true
    // attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.llayout_dot;
      // Looked up first, so if both children are missing the error names llayout_dot.
      LinearLayout llayoutDot = ViewBindings.findChildViewById(rootView, id);
      if (llayoutDot == null) {
        break missingId;
      }

      id = R.id.view_pager_banner;
      ViewPager viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBanner == null) {
        break missingId;
      }

      // ClassCastException results here if the root element is not a RelativeLayout.
      return new BannerLayoutBinding((RelativeLayout) rootView, llayoutDot, viewPagerBanner);
    }
    // id holds whichever of the two lookups returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
