/*
 * Gives typed access to the ten views of the new_bible_read_plan_item_layout resource, with the
 * RelativeLayout root also stored as cell. Callers get an instance from inflate, which creates the
 * tree under an optional parent, or from bind on an existing tree; bind checks the nine child ids
 * one after another and throws on the first one absent, so an instance never holds a null field.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class NewBibleReadPlanItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final RelativeLayout cell;

  @NonNull
  public final TextView des;

  @NonNull
  public final LinearLayout gotoRead;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final TextView readInfo;

  @NonNull
  public final TextView readingState;

  @NonNull
  public final TextView title;

  /**
   * Argument order must match the call at the end of bind; cell and rootView receive the same
   * object.
   */
  private NewBibleReadPlanItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull CardView cardview, @NonNull RelativeLayout cell,
      @NonNull TextView des, @NonNull LinearLayout gotoRead, @NonNull ImageView image,
      @NonNull TextView readCount, @NonNull TextView readInfo, @NonNull TextView readingState,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardview = cardview;
    this.cell = cell;
    this.des = des;
    this.gotoRead = gotoRead;
    this.image = image;
    this.readCount = readCount;
    this.readInfo = readInfo;
    this.readingState = readingState;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBibleReadPlanItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBibleReadPlanItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters on the root; the
    // optional addView then places the root as the last child of parent, and bind runs on the root
    // either way.
    View root = inflater.inflate(R.layout.new_bible_read_plan_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBibleReadPlanItemLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks to the shared error path below the labeled block, giving one throw
    // site instead of nine.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // The root is taken as cell without a lookup, so cell cannot be reported missing; it must be
      // a RelativeLayout or a ClassCastException is thrown.
      RelativeLayout cell = (RelativeLayout) rootView;

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.goto_read;
      LinearLayout gotoRead = ViewBindings.findChildViewById(rootView, id);
      if (gotoRead == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.read_count;
      TextView readCount = ViewBindings.findChildViewById(rootView, id);
      if (readCount == null) {
        break missingId;
      }

      id = R.id.read_info;
      TextView readInfo = ViewBindings.findChildViewById(rootView, id);
      if (readInfo == null) {
        break missingId;
      }

      id = R.id.reading_state;
      TextView readingState = ViewBindings.findChildViewById(rootView, id);
      if (readingState == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewBibleReadPlanItemLayoutBinding((RelativeLayout) rootView, arrow, cardview, cell,
          des, gotoRead, image, readCount, readInfo, readingState, title);
    }
    // Reached only through a break, with id holding the failed lookup, for example
    // R.id.reading_state yielding a message ending in id/reading_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
