/*
 * Binds the bible_plan_content_item layout, a LinearLayout root holding a CheckBox and a TextView,
 * to typed fields. Both inflate overloads end in bind, which resolves each required child by id
 * and throws before building anything if one is absent, so every child field of a returned
 * instance has passed a null check.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BiblePlanContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxHadRead;

  @NonNull
  public final TextView textBiblePlanItemTitle;

  private BiblePlanContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxHadRead, @NonNull TextView textBiblePlanItemTitle) {
    this.rootView = rootView;
    this.checkboxHadRead = checkboxHadRead;
    this.textBiblePlanItemTitle = textBiblePlanItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiblePlanContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiblePlanContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params
    // without adding the view. Attaching happens on the next line instead, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bible_plan_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiblePlanContentItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are missing the exception names
      // checkbox_had_read, the first one checked.
      id = R.id.checkbox_had_read;
      CheckBox checkboxHadRead = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHadRead == null) {
        break missingId;
      }

      id = R.id.text_bible_plan_item_title;
      TextView textBiblePlanItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBiblePlanItemTitle == null) {
        break missingId;
      }

      return new BiblePlanContentItemBinding((LinearLayout) rootView, checkboxHadRead,
          textBiblePlanItemTitle);
    }
    // For a missing title, id still holds text_bible_plan_item_title, and getResourceName turns it
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
