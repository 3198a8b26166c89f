/*
 * Binds the views of the bible_set_super_set_layout resource. inflate creates the tree and passes
 * its root to bind, which looks up seven required descendants by id in a fixed order. It returns
 * them in a holder of final fields together with the LinearLayout root. There is no public
 * constructor, so instances come only from inflate or bind, and a missing view makes bind throw
 * instead of returning a partly filled holder.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.utils.BibleSetProgressBar;

public final class BibleSetSuperSetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch autoread;

  @NonNull
  public final FrameLayout bar;

  @NonNull
  public final BibleSetProgressBar bibleEdge;

  @NonNull
  public final ImageView bibleEdgeThumb;

  @NonNull
  public final BibleSetProgressBar bibleLineHeight;

  @NonNull
  public final ImageView bibleLineHeightThumb;

  @NonNull
  public final Switch copyText;

  private BibleSetSuperSetLayoutBinding(@NonNull LinearLayout rootView, @NonNull Switch autoread,
      @NonNull FrameLayout bar, @NonNull BibleSetProgressBar bibleEdge,
      @NonNull ImageView bibleEdgeThumb, @NonNull BibleSetProgressBar bibleLineHeight,
      @NonNull ImageView bibleLineHeightThumb, @NonNull Switch copyText) {
    this.rootView = rootView;
    this.autoread = autoread;
    this.bar = bar;
    this.bibleEdge = bibleEdge;
    this.bibleEdgeThumb = bibleEdgeThumb;
    this.bibleLineHeight = bibleLineHeight;
    this.bibleLineHeightThumb = bibleLineHeightThumb;
    this.copyText = copyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleSetSuperSetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleSetSuperSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. false keeps the inflater returning the new root,
    // which bind needs, and the attach is done by hand below. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.bible_set_super_set_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleSetSuperSetLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so breaking out leaves it set to the first absent view.
    // For example, if bar is missing, id is R.id.bar and the five lookups after it never run.
    missingId: {
      id = R.id.autoread;
      Switch autoread = ViewBindings.findChildViewById(rootView, id);
      if (autoread == null) {
        break missingId;
      }

      id = R.id.bar;
      FrameLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bible_edge;
      BibleSetProgressBar bibleEdge = ViewBindings.findChildViewById(rootView, id);
      if (bibleEdge == null) {
        break missingId;
      }

      id = R.id.bible_edge_thumb;
      ImageView bibleEdgeThumb = ViewBindings.findChildViewById(rootView, id);
      if (bibleEdgeThumb == null) {
        break missingId;
      }

      id = R.id.bible_line_height;
      BibleSetProgressBar bibleLineHeight = ViewBindings.findChildViewById(rootView, id);
      if (bibleLineHeight == null) {
        break missingId;
      }

      id = R.id.bible_line_height_thumb;
      ImageView bibleLineHeightThumb = ViewBindings.findChildViewById(rootView, id);
      if (bibleLineHeightThumb == null) {
        break missingId;
      }

      id = R.id.copy_text;
      Switch copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. Casting the root throws ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new BibleSetSuperSetLayoutBinding((LinearLayout) rootView, autoread, bar, bibleEdge,
          bibleEdgeThumb, bibleLineHeight, bibleLineHeightThumb, copyText);
    }
    // Resolves id to its resource name so the message names the absent view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
