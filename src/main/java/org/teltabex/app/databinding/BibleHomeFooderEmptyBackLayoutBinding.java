/*
 * Wraps the bible_home_fooder_empty_back_layout tree, whose ConstraintLayout root is exposed both
 * through getRoot and as the cell field. The layout has no ID lookups, so the only ways binding
 * can fail are a null view or a root of another type.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.teltabex.app.R;

public final class BibleHomeFooderEmptyBackLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cell;

  private BibleHomeFooderEmptyBackLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cell) {
    this.rootView = rootView;
    this.cell = cell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleHomeFooderEmptyBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleHomeFooderEmptyBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root, which bind casts; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.bible_home_fooder_empty_back_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleHomeFooderEmptyBackLayoutBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as cell, so both fields refer to one ConstraintLayout.
    ConstraintLayout cell = (ConstraintLayout) rootView;

    return new BibleHomeFooderEmptyBackLayoutBinding((ConstraintLayout) rootView, cell);
  }
}
