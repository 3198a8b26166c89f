/*
 * Ties the plan progress item layout to typed fields, so callers reach its views without looking
 * them up. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * each required child by id, fails on the first one that is absent, and otherwise fills a holder
 * whose fields never change. bind can also be called alone on a tree inflated elsewhere.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BibleHomePlanProgressItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final RelativeLayout cell;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView groupState;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView readInfo;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every view has been found, so each argument is non-null here.
   */
  private BibleHomePlanProgressItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardview, @NonNull RelativeLayout cell, @NonNull TextView des,
      @NonNull TextView groupState, @NonNull ImageView image, @NonNull TextView readInfo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.cell = cell;
    this.des = des;
    this.groupState = groupState;
    this.image = image;
    this.readInfo = readInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleHomePlanProgressItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleHomePlanProgressItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs; parent only shapes the root's layout params here. If attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bible_home_plan_progress_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleHomePlanProgressItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still holds the id of the view that was not
      // found. The lookups run in this order, so with both cardview and des absent, the message
      // names cardview.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // cell is the root itself, taken by a cast and not a lookup; a root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view error.
      RelativeLayout cell = (RelativeLayout) rootView;

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.group_state;
      TextView groupState = ViewBindings.findChildViewById(rootView, id);
      if (groupState == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.read_info;
      TextView readInfo = ViewBindings.findChildViewById(rootView, id);
      if (readInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BibleHomePlanProgressItemLayoutBinding((RelativeLayout) rootView, cardview, cell,
          des, groupState, image, readInfo, title);
    }
    // Only a break reaches this line; the id's resource name makes the message say which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
