/*
 * Binds the bible_plan_finished_action_layout layout, a LinearLayout root with one TextView,
 * allReadBtn. Either inflate overload produces the view tree and passes it to bind, which looks
 * the TextView up by id and throws, naming it, if it is absent.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BiblePlanFinishedActionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allReadBtn;

  private BiblePlanFinishedActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allReadBtn) {
    this.rootView = rootView;
    this.allReadBtn = allReadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiblePlanFinishedActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiblePlanFinishedActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the returned root has no parent and the caller must add it. With
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.bible_plan_finished_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiblePlanFinishedActionLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.all_read_btn;
      // Only one id is looked up, so a failure message always names all_read_btn.
      TextView allReadBtn = ViewBindings.findChildViewById(rootView, id);
      if (allReadBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BiblePlanFinishedActionLayoutBinding((LinearLayout) rootView, allReadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
