/*
 * Wraps the root of the bible_set_seekbar_thumb layout, which exposes no child views, so bind only
 * checks the root for null and casts it to LinearLayout.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.teltabex.app.R;

public final class BibleSetSeekbarThumbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BibleSetSeekbarThumbBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleSetSeekbarThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleSetSeekbarThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root rather than the parent comes back for
    // bind. addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bible_set_seekbar_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleSetSeekbarThumbBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would yield a holder whose root is
    // null instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BibleSetSeekbarThumbBinding((LinearLayout) rootView);
  }
}
