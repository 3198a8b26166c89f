/*
 * Holds a typed reference to the ViewPager2 in song_sheet_header_layout under a RelativeLayout
 * root. The inflate overloads build the tree and pass its root to bind. bind looks up view_pager
 * and throws a NullPointerException naming it if it is absent.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.teltabex.app.R;

public final class SongSheetHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private SongSheetHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongSheetHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongSheetHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false; the addView below attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.song_sheet_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongSheetHeaderLayoutBinding bind(@NonNull View rootView) {
    // A single lookup needs no labelled block; failure is raised directly below.
    int id = R.id.view_pager;
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a RelativeLayout for the cast.
    return new SongSheetHeaderLayoutBinding((RelativeLayout) rootView, viewPager);
  }
}
