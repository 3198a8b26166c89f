/*
 * Maps the new plan item layout, a root and three required children, onto typed fields. inflate
 * turns the layout into a view tree and passes its root to bind. bind finds each child by id and
 * either builds the holder or throws naming the first missing id.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BibleNewPlanItemBinding implements ViewBinding {
  /**
   * A FrameLayout, so bind's cast throws ClassCastException for a root of any other class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dayValue;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView titleValue;

  private BibleNewPlanItemBinding(@NonNull FrameLayout rootView, @NonNull TextView dayValue,
      @NonNull ImageView leftImage, @NonNull TextView titleValue) {
    this.rootView = rootView;
    this.dayValue = dayValue;
    this.leftImage = leftImage;
    this.titleValue = titleValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleNewPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root carries no layout params from a parent and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleNewPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent; a request to attach
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bible_new_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleNewPlanItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigned before the lookup, so a break leaves id on this view. The order dayValue, then
      // leftImage, then titleValue decides which absence is reported.
      id = R.id.day_value;
      TextView dayValue = ViewBindings.findChildViewById(rootView, id);
      if (dayValue == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.title_value;
      TextView titleValue = ViewBindings.findChildViewById(rootView, id);
      if (titleValue == null) {
        break missingId;
      }

      return new BibleNewPlanItemBinding((FrameLayout) rootView, dayValue, leftImage, titleValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
