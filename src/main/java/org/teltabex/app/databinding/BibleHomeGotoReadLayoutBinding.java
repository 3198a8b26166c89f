/*
 * Binds the bible_home_goto_read_layout tree: a LinearLayout root with nine required children,
 * namely two ImageViews, a LinearLayout, a RelativeLayout and five TextViews. Both inflate
 * overloads inflate the layout detached and then call bind. bind looks up every child by ID and
 * constructs the object only when all nine are present, so callers can use each public field
 * without null checks. The binding holds its views but does not set any text or listeners on them.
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

public final class BibleHomeGotoReadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set by bind from the bible_go_read_christams ID; like every field here it is final and
   * non-null once the binding exists.
   */
  @NonNull
  public final ImageView bibleGoReadChristams;

  @NonNull
  public final ImageView bibleIcon;

  @NonNull
  public final LinearLayout bibleInfo;

  @NonNull
  public final TextView bibleTitle;

  /**
   * Unlike layouts where cell is the root, here cell is a RelativeLayout found below the root by
   * its own ID.
   */
  @NonNull
  public final RelativeLayout cell;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView golabel;

  @NonNull
  public final TextView gotoaction;

  @NonNull
  public final TextView title;

  private BibleHomeGotoReadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bibleGoReadChristams, @NonNull ImageView bibleIcon,
      @NonNull LinearLayout bibleInfo, @NonNull TextView bibleTitle, @NonNull RelativeLayout cell,
      @NonNull TextView des, @NonNull TextView golabel, @NonNull TextView gotoaction,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bibleGoReadChristams = bibleGoReadChristams;
    this.bibleIcon = bibleIcon;
    this.bibleInfo = bibleInfo;
    this.bibleTitle = bibleTitle;
    this.cell = cell;
    this.des = des;
    this.golabel = golabel;
    this.gotoaction = gotoaction;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleHomeGotoReadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are made from the XML layout_ attributes at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleHomeGotoReadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs, while a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.bible_home_goto_read_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers wanting attachment must
      // pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleHomeGotoReadLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // Lookups follow a fixed order, so with bible_icon and title both missing only bible_icon is
      // reported.
      id = R.id.bible_go_read_christams;
      ImageView bibleGoReadChristams = ViewBindings.findChildViewById(rootView, id);
      if (bibleGoReadChristams == null) {
        break missingId;
      }

      id = R.id.bible_icon;
      ImageView bibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (bibleIcon == null) {
        break missingId;
      }

      id = R.id.bible_info;
      LinearLayout bibleInfo = ViewBindings.findChildViewById(rootView, id);
      if (bibleInfo == null) {
        break missingId;
      }

      id = R.id.bible_title;
      TextView bibleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bibleTitle == null) {
        break missingId;
      }

      // The ID lookup searches below the root, which is why cell must be a descendant here rather
      // than the root.
      id = R.id.cell;
      RelativeLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.golabel;
      TextView golabel = ViewBindings.findChildViewById(rootView, id);
      if (golabel == null) {
        break missingId;
      }

      id = R.id.gotoaction;
      TextView gotoaction = ViewBindings.findChildViewById(rootView, id);
      if (gotoaction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a view whose root is not a
      // LinearLayout.
      return new BibleHomeGotoReadLayoutBinding((LinearLayout) rootView, bibleGoReadChristams,
          bibleIcon, bibleInfo, bibleTitle, cell, des, golabel, gotoaction, title);
    }
    // The resource name has the package:type/entry form, e.g. a message ending in id/gotoaction
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
