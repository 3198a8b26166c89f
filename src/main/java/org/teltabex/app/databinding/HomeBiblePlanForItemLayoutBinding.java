/*
 * Binds the home_bible_plan_for_item_layout resource: a RelativeLayout root with a CardView, an
 * ImageView and four text views (des, group_state, read_info and title). Inflation ends in bind,
 * which resolves each child by id in a fixed order. The binding is built only when every one is
 * present, otherwise the first missing id is reported in a NullPointerException. cell refers to
 * the root itself.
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

public final class HomeBiblePlanForItemLayoutBinding implements ViewBinding {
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

  private HomeBiblePlanForItemLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static HomeBiblePlanForItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBiblePlanForItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root because attachToRoot is false. A true attachToParent then
    // adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.home_bible_plan_for_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBiblePlanForItemLayoutBinding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up, so the throw after the block can report it.
    int id;
    // Breaking out of this block is the only way to reach the throw below; a full set of lookups
    // returns from inside it.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // Taken from the root rather than searched, so cell cannot trigger the missing-view path. A
      // non-RelativeLayout root throws ClassCastException instead.
      RelativeLayout cell = (RelativeLayout) rootView;

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      // group_state is looked up after des. If both are missing, only des is reported because the
      // first break ends the search.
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

      // title is the last lookup, so reaching the return means all six searched children exist.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HomeBiblePlanForItemLayoutBinding((RelativeLayout) rootView, cardview, cell, des,
          groupState, image, readInfo, title);
    }
    // id here is the first failed id in the order cardview, des, group_state, image, read_info,
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
