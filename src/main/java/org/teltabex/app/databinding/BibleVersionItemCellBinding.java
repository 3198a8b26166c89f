/*
 * Binds the bible_version_item_cell layout. inflate builds it, and bind fills a holder of final
 * fields with the root, two required descendants found by id, and content, which is the root
 * itself under a second name. bind either returns every field set or throws naming the first
 * missing view.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BibleVersionItemCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView settingBible;

  @NonNull
  public final ImageView stateFlag;

  private BibleVersionItemCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView settingBible,
      @NonNull ImageView stateFlag) {
    this.rootView = rootView;
    this.content = content;
    this.settingBible = settingBible;
    this.stateFlag = stateFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleVersionItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleVersionItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached, so bind gets the cell's root.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.bible_version_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleVersionItemCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // content is the root view, so it is cast rather than looked up and can never be the missing
      // view. A root that is not a LinearLayout throws ClassCastException here, before any search
      // runs.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.setting_bible;
      TextView settingBible = ViewBindings.findChildViewById(rootView, id);
      if (settingBible == null) {
        break missingId;
      }

      id = R.id.state_flag;
      ImageView stateFlag = ViewBindings.findChildViewById(rootView, id);
      if (stateFlag == null) {
        break missingId;
      }

      return new BibleVersionItemCellBinding((LinearLayout) rootView, content, settingBible,
          stateFlag);
    }
    // id still holds whichever of setting_bible or state_flag was not found, checked in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
