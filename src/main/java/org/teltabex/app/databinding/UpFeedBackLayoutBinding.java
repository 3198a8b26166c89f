/*
 * Binds up_feed_back_layout: a LinearLayout root holding a commit text view, an input field, a
 * RecyclerView and a Toolbar. Both inflate forms end in bind, which checks the four children in
 * that order. It either returns all of them or throws naming the first id it could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class UpFeedBackLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from the argument to bind, cast after all the lookups pass, and
   * is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final Toolbar toolbar;

  private UpFeedBackLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull EditText inputText, @NonNull RecyclerView recyclerview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.commit = commit;
    this.inputText = inputText;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params here; the attaching below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.up_feed_back_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpFeedBackLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.commit;
      // findChildViewById is generic, so the cast to TextView happens at this assignment; a view
      // of an unrelated type under this id fails with ClassCastException, not with the
      // missing-view error.
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new UpFeedBackLayoutBinding((LinearLayout) rootView, commit, inputText, recyclerview,
          toolbar);
    }
    // Example: with commit and input_text present but recyclerview absent, id is R.id.recyclerview
    // and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
