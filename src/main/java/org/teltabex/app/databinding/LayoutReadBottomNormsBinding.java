/*
 * Binds layout_read_bottom_norms, a LinearLayout row of four TextViews with ids mulu, note_list,
 * tvBookMark and tvBookReadSettings. inflate builds the tree; bind casts the root and then looks
 * up the four texts in that order, throwing NullPointerException with the name of the first
 * missing id. The root is exposed twice, through getRoot() and through llBookReadBottom.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class LayoutReadBottomNormsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases rootView, so changes made through either reference affect the same view.
   */
  @NonNull
  public final LinearLayout llBookReadBottom;

  @NonNull
  public final TextView mulu;

  @NonNull
  public final TextView noteList;

  @NonNull
  public final TextView tvBookMark;

  @NonNull
  public final TextView tvBookReadSettings;

  private LayoutReadBottomNormsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBookReadBottom, @NonNull TextView mulu, @NonNull TextView noteList,
      @NonNull TextView tvBookMark, @NonNull TextView tvBookReadSettings) {
    this.rootView = rootView;
    this.llBookReadBottom = llBookReadBottom;
    this.mulu = mulu;
    this.noteList = noteList;
    this.tvBookMark = tvBookMark;
    this.tvBookReadSettings = tvBookReadSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadBottomNormsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadBottomNormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching is done with addView, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.layout_read_bottom_norms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadBottomNormsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any id lookup, so a wrong root type fails with ClassCastException
      // even when all four children exist.
      LinearLayout llBookReadBottom = (LinearLayout) rootView;

      id = R.id.mulu;
      TextView mulu = ViewBindings.findChildViewById(rootView, id);
      if (mulu == null) {
        break missingId;
      }

      id = R.id.note_list;
      TextView noteList = ViewBindings.findChildViewById(rootView, id);
      if (noteList == null) {
        break missingId;
      }

      // These two ids are camel case in the resources, so the R.id names must match the layout
      // exactly.
      id = R.id.tvBookMark;
      TextView tvBookMark = ViewBindings.findChildViewById(rootView, id);
      if (tvBookMark == null) {
        break missingId;
      }

      id = R.id.tvBookReadSettings;
      TextView tvBookReadSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvBookReadSettings == null) {
        break missingId;
      }

      return new LayoutReadBottomNormsBinding((LinearLayout) rootView, llBookReadBottom, mulu,
          noteList, tvBookMark, tvBookReadSettings);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
