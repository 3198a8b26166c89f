/*
 * Binds the new_comment_album_cell layout: a LinearLayout root holding moreAction and a
 * RecyclerView named scrollView. inflate builds the tree and calls bind, which requires both child
 * ids and throws NullPointerException naming the first one not found.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class NewCommentAlbumCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout moreAction;

  @NonNull
  public final RecyclerView scrollView;

  private NewCommentAlbumCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moreAction, @NonNull RecyclerView scrollView) {
    this.rootView = rootView;
    this.moreAction = moreAction;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommentAlbumCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommentAlbumCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_comment_album_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommentAlbumCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // more_action is checked before scrollView; if both are absent, the message names
      // more_action.
      id = R.id.more_action;
      LinearLayout moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.scrollView;
      RecyclerView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise a ClassCastException is thrown
      // instead of the missing-view error.
      return new NewCommentAlbumCellBinding((LinearLayout) rootView, moreAction, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
