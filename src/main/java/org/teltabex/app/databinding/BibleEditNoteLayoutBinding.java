/*
 * Binds the bible_edit_note_layout view tree to typed fields: a LinearLayout root, three
 * TextViews, an EditText and a Toolbar. Both inflate overloads end in bind. bind looks up each
 * child by ID and builds the object only when all five are found, so every public field is
 * non-null once a binding is returned. bind can also be called directly on a view inflated
 * elsewhere, as long as it has a LinearLayout root and the same child IDs.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BibleEditNoteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bibleContent;

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText noteContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private BibleEditNoteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bibleContent, @NonNull TextView done, @NonNull EditText noteContent,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bibleContent = bibleContent;
    this.done = done;
    this.noteContent = noteContent;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleEditNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are left unapplied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleEditNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs; the parent,
    // when given, still supplies layout params.
    View root = inflater.inflate(R.layout.bible_edit_note_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleEditNoteLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.bible_content;
      // Lookups run in a fixed order and stop at the first miss, so if both done and title are
      // absent only done is reported.
      TextView bibleContent = ViewBindings.findChildViewById(rootView, id);
      if (bibleContent == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.note_content;
      EditText noteContent = ViewBindings.findChildViewById(rootView, id);
      if (noteContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in does not have a LinearLayout
      // root.
      return new BibleEditNoteLayoutBinding((LinearLayout) rootView, bibleContent, done,
          noteContent, title, toolbar);
    }
    // getResourceName gives the package:type/entry form, so a missing done view yields a message
    // ending in id/done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
