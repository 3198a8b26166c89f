/*
 * Binds the bible_home_all_content_view tree: a LinearLayout root holding two TextView labels, a
 * RecyclerView and a Toolbar. Each inflate overload inflates the layout and then calls bind. bind
 * resolves all four children by ID before constructing, so a returned binding never holds a null
 * field. The RecyclerView is only exposed here; setting its adapter and layout manager is up to
 * the caller.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BibleHomeAllContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final Toolbar toolbar;

  private BibleHomeAllContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leftLabel, @NonNull RecyclerView recyclerview,
      @NonNull TextView rightLabel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.leftLabel = leftLabel;
    this.recyclerview = recyclerview;
    this.rightLabel = rightLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleHomeAllContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from XML get no layout params until the
    // view is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleHomeAllContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than the parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.bible_home_all_content_view, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so a true attachToParent with a null parent
      // throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleHomeAllContentViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.left_label;
      // Children are checked in the order left_label, recyclerview, right_label, toolbar, and only
      // the first missing one is named in the error.
      TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.right_label;
      TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if bind is handed a view whose root
      // has another type.
      return new BibleHomeAllContentViewBinding((LinearLayout) rootView, leftLabel, recyclerview,
          rightLabel, toolbar);
    }
    // The ID held at the break is the one that was not found, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
