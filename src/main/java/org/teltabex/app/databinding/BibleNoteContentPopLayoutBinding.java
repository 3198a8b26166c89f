/*
 * Holds the note popup layout's root and its seven required children. The inflate overloads build
 * the tree and hand it to bind, which checks each child in turn. bind stops at the first absent
 * child with an exception naming its id; otherwise it fills the final fields through the private
 * constructor.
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

public final class BibleNoteContentPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bibleContent;

  @NonNull
  public final TextView bibleTitle;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  /**
   * Typed as a plain View, so a view of any class under the empty id passes the lookup.
   */
  @NonNull
  public final View empty;

  @NonNull
  public final TextView lookBible;

  @NonNull
  public final TextView noteContent;

  /**
   * Reached only from bind, once all seven views have proved non-null.
   */
  private BibleNoteContentPopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bibleContent, @NonNull TextView bibleTitle, @NonNull TextView delete,
      @NonNull TextView edit, @NonNull View empty, @NonNull TextView lookBible,
      @NonNull TextView noteContent) {
    this.rootView = rootView;
    this.bibleContent = bibleContent;
    this.bibleTitle = bibleTitle;
    this.delete = delete;
    this.edit = edit;
    this.empty = empty;
    this.lookBible = lookBible;
    this.noteContent = noteContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleNoteContentPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleNoteContentPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. The root joins parent in the next step
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bible_note_content_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleNoteContentPopLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always matches the view being looked up, so the message after the block names that
      // view. For example, with edit missing, bibleContent, bibleTitle and delete pass and edit is
      // named.
      id = R.id.bible_content;
      TextView bibleContent = ViewBindings.findChildViewById(rootView, id);
      if (bibleContent == null) {
        break missingId;
      }

      id = R.id.bible_title;
      TextView bibleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bibleTitle == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.empty;
      // Declared as View to match the field, so this check tests only that the view is present,
      // not its class.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.look_bible;
      TextView lookBible = ViewBindings.findChildViewById(rootView, id);
      if (lookBible == null) {
        break missingId;
      }

      id = R.id.note_content;
      TextView noteContent = ViewBindings.findChildViewById(rootView, id);
      if (noteContent == null) {
        break missingId;
      }

      // The root is cast here without an earlier check, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view exception.
      return new BibleNoteContentPopLayoutBinding((LinearLayout) rootView, bibleContent, bibleTitle,
          delete, edit, empty, lookBible, noteContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
