/*
 * Exposes the lyric text view of a view_pager_lyric layout whose root is a ScrollView. Either
 * inflate overload creates the tree and delegates to bind, which does the single lookup, casts the
 * root and returns the binding, or throws naming the text view if it cannot be found.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class ViewPagerLyricBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView textViewLyric;

  private ViewPagerLyricBinding(@NonNull ScrollView rootView, @NonNull TextView textViewLyric) {
    this.rootView = rootView;
    this.textViewLyric = textViewLyric;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater size the ScrollView root for that
    // parent while leaving the attach decision to the lines below.
    View root = inflater.inflate(R.layout.view_pager_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerLyricBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null rather than throwing when no view under the root has this
      // id, and the check below turns that null into the labeled break.
      TextView textViewLyric = ViewBindings.findChildViewById(rootView, R.id.textView_lyric);
      if (textViewLyric == null) {
        id = R.id.textView_lyric;
        break missingId;
      }

      // A root that is not a ScrollView makes this cast throw ClassCastException.
      return new ViewPagerLyricBinding((ScrollView) rootView, textViewLyric);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
