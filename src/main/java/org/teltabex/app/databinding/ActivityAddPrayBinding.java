/*
 * Binds the add-prayer screen layout to typed fields: a commit button, a notification label, the
 * prayer text field, a dot row, a ViewPager2 and a toolbar. inflate creates the view detached,
 * optionally adds it to the parent, and passes it to bind. bind resolves the children in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.teltabex.app.R;

public final class ActivityAddPrayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCommit;

  @NonNull
  public final TextView createnotification;

  @NonNull
  public final EditText editPray;

  @NonNull
  public final LinearLayout llayoutDot;

  @NonNull
  public final LinearLayout mainview;

  /**
   * Typed as ViewPager2; bind finds it under R.id.recyclerview.
   */
  @NonNull
  public final ViewPager2 recyclerview;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddPrayBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCommit,
      @NonNull TextView createnotification, @NonNull EditText editPray,
      @NonNull LinearLayout llayoutDot, @NonNull LinearLayout mainview,
      @NonNull ViewPager2 recyclerview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonCommit = buttonCommit;
    this.createnotification = createnotification;
    this.editPray = editPray;
    this.llayoutDot = llayoutDot;
    this.mainview = mainview;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_add_pray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPrayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so the error after the block reports the first missing view.
    // For example, with button_commit and createnotification present but edit_pray absent, the
    // message names edit_pray.
    missingId: {
      id = R.id.button_commit;
      Button buttonCommit = ViewBindings.findChildViewById(rootView, id);
      if (buttonCommit == null) {
        break missingId;
      }

      id = R.id.createnotification;
      TextView createnotification = ViewBindings.findChildViewById(rootView, id);
      if (createnotification == null) {
        break missingId;
      }

      id = R.id.edit_pray;
      EditText editPray = ViewBindings.findChildViewById(rootView, id);
      if (editPray == null) {
        break missingId;
      }

      id = R.id.llayout_dot;
      LinearLayout llayoutDot = ViewBindings.findChildViewById(rootView, id);
      if (llayoutDot == null) {
        break missingId;
      }

      // mainview is not looked up: it is the root itself, so mainview and getRoot() are the same
      // LinearLayout. A root of another type throws ClassCastException here.
      LinearLayout mainview = (LinearLayout) rootView;

      id = R.id.recyclerview;
      ViewPager2 recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five looked-up children were found, which keeps the constructor's
      // @NonNull fields non-null.
      return new ActivityAddPrayBinding((LinearLayout) rootView, buttonCommit, createnotification,
          editPray, llayoutDot, mainview, recyclerview, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
