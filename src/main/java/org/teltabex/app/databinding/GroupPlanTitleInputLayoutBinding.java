/*
 * Gives typed access to the group_plan_title_input_layout tree, a LinearLayout root with an
 * EditText and three TextViews. inflate builds the tree, optionally adds it to a parent, then
 * calls bind. bind alone serves a tree inflated elsewhere, and either way a result exists only if
 * all four IDs resolve.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class GroupPlanTitleInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView datePicker;

  /**
   * The only editable view in this holder; datePicker, title and value are plain TextViews.
   */
  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private GroupPlanTitleInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView datePicker, @NonNull EditText inputText, @NonNull TextView title,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.inputText = inputText;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupPlanTitleInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupPlanTitleInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_plan_title_input_layout, parent, false);
    // Attaching happens here, after inflation and before bind. A true flag requires a non-null
    // parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupPlanTitleInputLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.date_picker;
      TextView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // The EditText type is taken from this declaration, so input_text must be an EditText or a
      // subclass of it in the layout.
      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new GroupPlanTitleInputLayoutBinding((LinearLayout) rootView, datePicker, inputText,
          title, value);
    }
    // getResourceName turns the numeric ID into its package:type/entry resource name, so the
    // message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
