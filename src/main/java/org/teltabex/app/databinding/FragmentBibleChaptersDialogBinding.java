/*
 * Wraps the fragment_bible_chapters_dialog layout, a FrameLayout root holding one GridView, and
 * exposes that grid once bind has confirmed it exists.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class FragmentBibleChaptersDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView gridChapters;

  private FragmentBibleChaptersDialogBinding(@NonNull FrameLayout rootView,
      @NonNull GridView gridChapters) {
    this.rootView = rootView;
    this.gridChapters = gridChapters;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBibleChaptersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBibleChaptersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for LayoutParams. When attachToParent is true the view
    // is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bible_chapters_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBibleChaptersDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.grid_chapters;
      GridView gridChapters = ViewBindings.findChildViewById(rootView, id);
      if (gridChapters == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of any other type throws
      // ClassCastException.
      return new FragmentBibleChaptersDialogBinding((FrameLayout) rootView, gridChapters);
    }
    // Only one lookup exists, so a failure here always reports the grid_chapters id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
