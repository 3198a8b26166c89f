/*
 * Holds the views of the action menu layout: the action entries, their labels, a triangle image
 * and a horizontal scroll container, all required. inflate produces the tree and hands its root to
 * bind. bind looks up nine children in a fixed order and either builds the holder or throws naming
 * the first absent id. The fields are final and public, so callers read the views directly, while
 * the root stays reachable only through getRoot.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BibleMenuItemActionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bibleNoteText;

  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final ImageView ivTriangle;

  /**
   * Typed as HorizontalScrollView, the class the view under the linearLayout id must have; a view
   * of another class there throws ClassCastException in bind.
   */
  @NonNull
  public final HorizontalScrollView linearLayout;

  @NonNull
  public final LinearLayout mark;

  @NonNull
  public final TextView markText;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final LinearLayout writeNote;

  private BibleMenuItemActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bibleNoteText, @NonNull LinearLayout copy, @NonNull LinearLayout feedback,
      @NonNull ImageView ivTriangle, @NonNull HorizontalScrollView linearLayout,
      @NonNull LinearLayout mark, @NonNull TextView markText, @NonNull LinearLayout share,
      @NonNull LinearLayout writeNote) {
    this.rootView = rootView;
    this.bibleNoteText = bibleNoteText;
    this.copy = copy;
    this.feedback = feedback;
    this.ivTriangle = ivTriangle;
    this.linearLayout = linearLayout;
    this.mark = mark;
    this.markText = markText;
    this.share = share;
    this.writeNote = writeNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root bind received, so its parent is whatever inflate or the caller set up.
    return rootView;
  }

  @NonNull
  public static BibleMenuItemActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleMenuItemActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the layout's own root; the flag then decides whether it joins
    // parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.bible_menu_item_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleMenuItemActionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup, keeping it in step with the view being sought; a
      // break then carries that id to the error below.
      id = R.id.bible_note_text;
      TextView bibleNoteText = ViewBindings.findChildViewById(rootView, id);
      if (bibleNoteText == null) {
        break missingId;
      }

      id = R.id.copy;
      LinearLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      HorizontalScrollView linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mark;
      LinearLayout mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.mark_text;
      TextView markText = ViewBindings.findChildViewById(rootView, id);
      if (markText == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.write_note;
      LinearLayout writeNote = ViewBindings.findChildViewById(rootView, id);
      if (writeNote == null) {
        break missingId;
      }

      // Every lookup has passed; the root cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new BibleMenuItemActionLayoutBinding((LinearLayout) rootView, bibleNoteText, copy,
          feedback, ivTriangle, linearLayout, mark, markText, share, writeNote);
    }
    // With copy and share both missing, copy is reached first, so the message names copy alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
