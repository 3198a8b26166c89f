/*
 * Binds the bible_home_note_mark_layout tree: a LinearLayout root holding two RelativeLayouts,
 * four TextViews and two ImageViews, all required. Each inflate overload inflates the layout
 * detached and ends in bind. bind resolves the eight children by ID in a fixed order and throws on
 * the first one that is missing, so a returned binding has every field set. Callers read and
 * update the views through the public final fields.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BibleHomeNoteMarkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with ID mark, a RelativeLayout found below the root; the mark_count and
   * mark_time views are looked up separately from it.
   */
  @NonNull
  public final RelativeLayout mark;

  @NonNull
  public final TextView markCount;

  @NonNull
  public final TextView markTime;

  @NonNull
  public final RelativeLayout note;

  @NonNull
  public final TextView noteCount;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final TextView noteTime;

  /**
   * An ImageView, bound from the ID tvBookMark, which is the only camel-case ID this binding looks
   * up.
   */
  @NonNull
  public final ImageView tvBookMark;

  private BibleHomeNoteMarkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout mark, @NonNull TextView markCount, @NonNull TextView markTime,
      @NonNull RelativeLayout note, @NonNull TextView noteCount, @NonNull ImageView noteIcon,
      @NonNull TextView noteTime, @NonNull ImageView tvBookMark) {
    this.rootView = rootView;
    this.mark = mark;
    this.markCount = markCount;
    this.markTime = markTime;
    this.note = note;
    this.noteCount = noteCount;
    this.noteIcon = noteIcon;
    this.noteTime = noteTime;
    this.tvBookMark = tvBookMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleHomeNoteMarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML layout_ attributes of the root are not applied until the view is
    // attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleHomeNoteMarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; any given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.bible_home_note_mark_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleHomeNoteMarkLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // The order is mark, mark_count, mark_time, note, note_count, note_icon, note_time,
      // tvBookMark, so with note and tvBookMark both absent only note is reported.
      id = R.id.mark;
      RelativeLayout mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.mark_count;
      TextView markCount = ViewBindings.findChildViewById(rootView, id);
      if (markCount == null) {
        break missingId;
      }

      id = R.id.mark_time;
      TextView markTime = ViewBindings.findChildViewById(rootView, id);
      if (markTime == null) {
        break missingId;
      }

      id = R.id.note;
      RelativeLayout note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.note_count;
      TextView noteCount = ViewBindings.findChildViewById(rootView, id);
      if (noteCount == null) {
        break missingId;
      }

      id = R.id.note_icon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.note_time;
      TextView noteTime = ViewBindings.findChildViewById(rootView, id);
      if (noteTime == null) {
        break missingId;
      }

      id = R.id.tvBookMark;
      ImageView tvBookMark = ViewBindings.findChildViewById(rootView, id);
      if (tvBookMark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the view passed to bind is not a
      // LinearLayout.
      return new BibleHomeNoteMarkLayoutBinding((LinearLayout) rootView, mark, markCount, markTime,
          note, noteCount, noteIcon, noteTime, tvBookMark);
    }
    // The missing ID becomes a package:type/entry name, so an absent note_icon gives a message
    // ending in id/note_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
