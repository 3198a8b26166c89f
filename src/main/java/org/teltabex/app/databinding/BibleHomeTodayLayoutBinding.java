/*
 * Wraps the today layout, a root with five required children, in a holder of typed fields.
 * Inflating goes through bind, which looks the children up in a fixed order. bind stops at the
 * first missing child and reports its resource name; otherwise it passes all the views to the
 * private constructor.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BibleHomeTodayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bibleIcon;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView gotoaction;

  @NonNull
  public final TextView verseText;

  /**
   * Private, so every instance comes from bind, where each view was checked for null first.
   */
  private BibleHomeTodayLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView bibleIcon,
      @NonNull LinearLayout cell, @NonNull TextView content, @NonNull TextView date,
      @NonNull TextView gotoaction, @NonNull TextView verseText) {
    this.rootView = rootView;
    this.bibleIcon = bibleIcon;
    this.cell = cell;
    this.content = content;
    this.date = date;
    this.gotoaction = gotoaction;
    this.verseText = verseText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleHomeTodayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root is neither attached nor given a parent's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleHomeTodayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout; attaching, when asked for, happens separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bible_home_today_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleHomeTodayLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step records its id before the lookup, so a break leaves id naming the absent view.
      // For example, with date missing, bibleIcon and content pass and the message names date.
      id = R.id.bible_icon;
      ImageView bibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (bibleIcon == null) {
        break missingId;
      }

      // The root doubles as cell; this cast, like the one in the constructor call, throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.gotoaction;
      TextView gotoaction = ViewBindings.findChildViewById(rootView, id);
      if (gotoaction == null) {
        break missingId;
      }

      id = R.id.verse_text;
      TextView verseText = ViewBindings.findChildViewById(rootView, id);
      if (verseText == null) {
        break missingId;
      }

      return new BibleHomeTodayLayoutBinding((LinearLayout) rootView, bibleIcon, cell, content, date,
          gotoaction, verseText);
    }
    // Only a break reaches here, and id is always assigned by then, because every break follows an
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
