/*
 * Exposes the note mark item layout's root, under both rootView and cell, plus two required text
 * views. inflate passes the new tree to bind. bind finds content and then title, and either builds
 * the holder or throws naming the absent id.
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

public final class BibleNoteMarkItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root; bind sets it by a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private BibleNoteMarkItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cell, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.cell = cell;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleNoteMarkItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no layout params from a parent are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleNoteMarkItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bible_note_mark_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleNoteMarkItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes first, before any id is set; this still compiles because no break can occur
      // before id is assigned. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BibleNoteMarkItemLayoutBinding((LinearLayout) rootView, cell, content, title);
    }
    // For example, with content present and title missing, id holds the title id when the block is
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
