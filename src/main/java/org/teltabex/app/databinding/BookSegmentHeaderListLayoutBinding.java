/*
 * Binds the book_segment_header_list_layout. inflate builds the tree, and bind looks up four
 * required descendants by id, two of them RecyclerViews held as recyclerview and segment. It
 * stores them with the LinearLayout root in a holder of final fields. Fields are set once in the
 * private constructor, so callers get instances only from inflate or bind, and bind throws rather
 * than return a holder with a missing view.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BookSegmentHeaderListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView extenFlag;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView segment;

  @NonNull
  public final Toolbar toolbar;

  private BookSegmentHeaderListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView extenFlag, @NonNull RecyclerView recyclerview,
      @NonNull RecyclerView segment, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.extenFlag = extenFlag;
    this.recyclerview = recyclerview;
    this.segment = segment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookSegmentHeaderListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookSegmentHeaderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the new root is what bind
    // receives. Attaching with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.book_segment_header_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookSegmentHeaderListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the first missing view. For example,
    // with segment absent, id is R.id.segment and the toolbar search never runs.
    missingId: {
      id = R.id.exten_flag;
      ImageView extenFlag = ViewBindings.findChildViewById(rootView, id);
      if (extenFlag == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.segment;
      RecyclerView segment = ViewBindings.findChildViewById(rootView, id);
      if (segment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four views were found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new BookSegmentHeaderListLayoutBinding((LinearLayout) rootView, extenFlag,
          recyclerview, segment, toolbar);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
