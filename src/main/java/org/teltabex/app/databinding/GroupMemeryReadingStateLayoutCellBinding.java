/*
 * Binds the group_memery_reading_state_layout_cell layout to final fields: a LinearLayout with
 * groupName, readText and unreadText labels and a ProgressBar named progress. Both inflate
 * overloads create the view tree and pass it to bind. bind resolves the four children in a fixed
 * order and either returns a fully populated holder or throws, naming the first ID it could not
 * find.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class GroupMemeryReadingStateLayoutCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView readText;

  @NonNull
  public final TextView unreadText;

  /**
   * Fields are assigned once here and are final, so a binding always refers to the views of the
   * one tree it was built from.
   */
  private GroupMemeryReadingStateLayoutCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupName, @NonNull ProgressBar progress, @NonNull TextView readText,
      @NonNull TextView unreadText) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.progress = progress;
    this.readText = readText;
    this.unreadText = unreadText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemeryReadingStateLayoutCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemeryReadingStateLayoutCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is inflated anew on each call, so every binding gets its own view tree.
    View root = inflater.inflate(R.layout.group_memery_reading_state_layout_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemeryReadingStateLayoutCellBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.progress;
      // ProgressBar is inferred as the target type. A view with ID progress of another class fails
      // this assignment with ClassCastException before the null check is reached.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.read_text;
      TextView readText = ViewBindings.findChildViewById(rootView, id);
      if (readText == null) {
        break missingId;
      }

      id = R.id.unread_text;
      TextView unreadText = ViewBindings.findChildViewById(rootView, id);
      if (unreadText == null) {
        break missingId;
      }

      return new GroupMemeryReadingStateLayoutCellBinding((LinearLayout) rootView, groupName,
          progress, readText, unreadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
