/*
 * Wraps an inflated music_status_view layout whose root is a MusicStatusView, so getRoot returns
 * that type directly. Inflate builds the tree, and bind checks and casts the root; nothing below
 * the root is bound.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.teltabex.app.R;
import org.teltabex.app.view.MusicStatusView;

public final class MusicStatusViewBinding implements ViewBinding {
  @NonNull
  private final MusicStatusView rootView;

  private MusicStatusViewBinding(@NonNull MusicStatusView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MusicStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the MusicStatusView root for bind's cast; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.music_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicStatusViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is of any other type.
    return new MusicStatusViewBinding((MusicStatusView) rootView);
  }
}
