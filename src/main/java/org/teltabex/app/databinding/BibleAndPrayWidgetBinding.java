/*
 * Binds the bible_and_pray_widget resource to a LinearLayout root with four children: two
 * TextViews and two LinearLayouts. Unlike the big widget binding it has no image field. inflate
 * creates the tree and bind resolves each child in order, throwing on the first missing id.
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

public final class BibleAndPrayWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bibleChapter;

  @NonNull
  public final LinearLayout prayJinwen;

  @NonNull
  public final LinearLayout prayRike;

  @NonNull
  public final TextView titleLabel;

  private BibleAndPrayWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bibleChapter, @NonNull LinearLayout prayJinwen,
      @NonNull LinearLayout prayRike, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.bibleChapter = bibleChapter;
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
  public static BibleAndPrayWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleAndPrayWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned root is the widget layout, not the parent; attaching
    // follows only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.bible_and_pray_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleAndPrayWidgetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bible_chapter;
      // Setting id before each lookup is what lets the error below name the exact child that was
      // not found.
      TextView bibleChapter = ViewBindings.findChildViewById(rootView, id);
      if (bibleChapter == null) {
        break missingId;
      }

      id = R.id.pray_jinwen;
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

      // All four children are present at this point; a root other than a LinearLayout fails the
      // cast.
      return new BibleAndPrayWidgetBinding((LinearLayout) rootView, bibleChapter, prayJinwen,
          prayRike, titleLabel);
    }
    // For example, if title_label is the only missing view, id equals R.id.title_label and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
