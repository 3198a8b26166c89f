/*
 * Binds the fragment_bible_view layout, a LinearLayout root containing an ImageView, a Material
 * TabLayout and an androidx ViewPager. bind checks the three children in order and throws at the
 * first missing one. The fields are final, so the references stay fixed for the binding's
 * lifetime.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.teltabex.app.R;

public final class FragmentBibleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView scaleImage;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPagerBible;

  private FragmentBibleViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView scaleImage,
      @NonNull TabLayout tabs, @NonNull ViewPager viewPagerBible) {
    this.rootView = rootView;
    this.scaleImage = scaleImage;
    this.tabs = tabs;
    this.viewPagerBible = viewPagerBible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBibleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBibleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done with addView, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bible_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBibleViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.scale_image;
      ImageView scaleImage = ViewBindings.findChildViewById(rootView, id);
      if (scaleImage == null) {
        break missingId;
      }

      // The tabs id also appears in the daily binding. Each binding looks it up only within its
      // own root, so the two lookups do not interfere.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager_bible;
      ViewPager viewPagerBible = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBible == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
      return new FragmentBibleViewBinding((LinearLayout) rootView, scaleImage, tabs,
          viewPagerBible);
    }
    // Reports whichever of scale_image, tabs or view_pager_bible failed first in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
