/*
 * Holds typed references to the views in the diocese_share_and_close_view resource: the root
 * LinearLayout and its close and share image views. inflate creates the tree, and bind finds the
 * two image views by id. The binding is built only when both exist; otherwise bind throws with the
 * missing id's resource name.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class DioceseShareAndCloseViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to this field instead of looking it up.
   */
  @NonNull
  public final LinearLayout programButton;

  @NonNull
  public final ImageView programClose;

  @NonNull
  public final ImageView programShare;

  private DioceseShareAndCloseViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout programButton, @NonNull ImageView programClose,
      @NonNull ImageView programShare) {
    this.rootView = rootView;
    this.programButton = programButton;
    this.programClose = programClose;
    this.programShare = programShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DioceseShareAndCloseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DioceseShareAndCloseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it directly
    // after the inflater returns the detached root.
    View root = inflater.inflate(R.layout.diocese_share_and_close_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DioceseShareAndCloseViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a failed lookup breaks out to report it.
    int id;
    // The close view is checked before the share view, so when both are absent the message names
    // program_close.
    missingId: {
      LinearLayout programButton = (LinearLayout) rootView;

      id = R.id.program_close;
      ImageView programClose = ViewBindings.findChildViewById(rootView, id);
      if (programClose == null) {
        break missingId;
      }

      id = R.id.program_share;
      ImageView programShare = ViewBindings.findChildViewById(rootView, id);
      if (programShare == null) {
        break missingId;
      }

      return new DioceseShareAndCloseViewBinding((LinearLayout) rootView, programButton,
          programClose, programShare);
    }
    // getResourceName yields the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
