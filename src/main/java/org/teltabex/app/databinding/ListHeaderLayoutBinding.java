/*
 * Binds list_header_layout, a LinearLayout with a play-flag ImageView, a read-count TextView and a
 * sort ImageView. inflate builds the tree and bind looks the three up by id in that order,
 * returning the binding only when all of them exist.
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

public final class ListHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playFlag;

  /**
   * Shares the id name read_count with JoinGroupInviateLayoutBinding; each bind searches only
   * under its own root, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView readCount;

  @NonNull
  public final ImageView sortAction;

  private ListHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView playFlag,
      @NonNull TextView readCount, @NonNull ImageView sortAction) {
    this.rootView = rootView;
    this.playFlag = playFlag;
    this.readCount = readCount;
    this.sortAction = sortAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only when attachToParent is true; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which id is reported: if play_flag is present but read_count is
    // missing, the error names read_count and sort_action is never checked.
    missingId: {
      id = R.id.play_flag;
      ImageView playFlag = ViewBindings.findChildViewById(rootView, id);
      if (playFlag == null) {
        break missingId;
      }

      id = R.id.read_count;
      TextView readCount = ViewBindings.findChildViewById(rootView, id);
      if (readCount == null) {
        break missingId;
      }

      id = R.id.sort_action;
      ImageView sortAction = ViewBindings.findChildViewById(rootView, id);
      if (sortAction == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ListHeaderLayoutBinding((LinearLayout) rootView, playFlag, readCount, sortAction);
    }
    // Turns the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
