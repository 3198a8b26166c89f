/*
 * Exposes the bible_and_pray_big_widget resource as a LinearLayout root with two TextViews, one
 * ImageView and two LinearLayouts. Both inflate forms go through bind, which finds the five
 * children in a fixed order. It builds the holder once all five are present and otherwise throws
 * naming the first missing id.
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

public final class BibleAndPrayBigWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bibleChapter;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout prayJinwen;

  @NonNull
  public final LinearLayout prayRike;

  @NonNull
  public final TextView titleLabel;

  private BibleAndPrayBigWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bibleChapter, @NonNull ImageView image, @NonNull LinearLayout prayJinwen,
      @NonNull LinearLayout prayRike, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.bibleChapter = bibleChapter;
    this.image = image;
    this.prayJinwen = prayJinwen;
    this.prayRike = prayRike;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleAndPrayBigWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleAndPrayBigWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching is done by hand so the method
    // always binds the widget's own root.
    View root = inflater.inflate(R.layout.bible_and_pray_big_widget, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleAndPrayBigWidgetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bible_chapter;
      // Children are searched under rootView only, and a null result exits the labeled block with
      // id set to this lookup.
      TextView bibleChapter = ViewBindings.findChildViewById(rootView, id);
      if (bibleChapter == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pray_jinwen;
      // This lookup and pray_rike both expect LinearLayouts, so a matching id on another view type
      // throws ClassCastException at the assignment.
      LinearLayout prayJinwen = ViewBindings.findChildViewById(rootView, id);
      if (prayJinwen == null) {
        break missingId;
      }

      id = R.id.pray_rike;
      LinearLayout prayRike = ViewBindings.findChildViewById(rootView, id);
      if (prayRike == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached after all five children are found; the root itself must be a LinearLayout.
      return new BibleAndPrayBigWidgetBinding((LinearLayout) rootView, bibleChapter, image,
          prayJinwen, prayRike, titleLabel);
    }
    // The message names only the first gap, so with pray_jinwen missing, pray_rike and title_label
    // go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
