/*
 * Binds the bible_home_introl_icon_title_item_layout tree: a LinearLayout root, also exposed as
 * cell, holding an ImageView and two TextViews. Each inflate overload inflates the layout detached
 * and passes it to bind. bind fills every field or throws, naming the first child it could not
 * find.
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

public final class BibleHomeIntrolIconTitleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bibleIcon;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView readflag;

  @NonNull
  public final TextView title;

  private BibleHomeIntrolIconTitleItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bibleIcon, @NonNull LinearLayout cell, @NonNull TextView readflag,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bibleIcon = bibleIcon;
    this.cell = cell;
    this.readflag = readflag;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleHomeIntrolIconTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from its XML layout_ attributes until it
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleHomeIntrolIconTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, the view bind expects.
    View root = inflater.inflate(R.layout.bible_home_introl_icon_title_item_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleHomeIntrolIconTitleItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.bible_icon;
      // Children are checked in the order bible_icon, readflag, title, and only the first missing
      // one is reported.
      ImageView bibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (bibleIcon == null) {
        break missingId;
      }

      // cell is the root cast rather than looked up, so cell and rootView are one object; a
      // non-LinearLayout root throws ClassCastException before readflag is checked.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.readflag;
      TextView readflag = ViewBindings.findChildViewById(rootView, id);
      if (readflag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BibleHomeIntrolIconTitleItemLayoutBinding((LinearLayout) rootView, bibleIcon, cell,
          readflag, title);
    }
    // id still holds the last ID tried, which is the missing one, since each lookup assigns it
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
