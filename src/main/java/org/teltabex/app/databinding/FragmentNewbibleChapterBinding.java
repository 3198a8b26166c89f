/*
 * Binds the views of R.layout.fragment_newbible_chapter: a RelativeLayout root, exposed a second
 * time as contentLayout, and five children found by id. The children include a
 * BibleContentTextView, a CompatListView and a NestedScrollView. bind checks the children in order
 * and throws on the first missing one, so a returned binding has every field set. One child is
 * looked up under the platform id android.R.id.list rather than an app id.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.module.bible.widget.BibleContentTextView;
import org.teltabex.app.view.CompatListView;

public final class FragmentNewbibleChapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BibleContentTextView content;

  /**
   * The same object as the root; bind takes it by cast.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CompatListView list;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView title;

  private FragmentNewbibleChapterBinding(@NonNull RelativeLayout rootView,
      @NonNull BibleContentTextView content, @NonNull RelativeLayout contentLayout,
      @NonNull CompatListView list, @NonNull TextView rightLabel,
      @NonNull NestedScrollView svContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.contentLayout = contentLayout;
    this.list = list;
    this.rightLabel = rightLabel;
    this.svContent = svContent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewbibleChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewbibleChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so bind gets the layout root. A true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_newbible_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewbibleChapterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.content;
      BibleContentTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // contentLayout is the root itself, taken by cast instead of a lookup. It sets no id and
      // cannot be the view named in the error, and a root of another type throws
      // ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // This is the platform list id, not the app's, so if the view is missing getResourceName
      // reports it under the android package.
      id = android.R.id.list;
      CompatListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.right_label;
      TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and contentLayout go in as the same reference.
      return new FragmentNewbibleChapterBinding((RelativeLayout) rootView, content, contentLayout,
          list, rightLabel, svContent, title);
    }
    // For example, with content and the list found but right_label missing, id is R.id.right_label
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
