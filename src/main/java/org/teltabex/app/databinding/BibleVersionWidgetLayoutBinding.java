/*
 * Binds the bible_version_widget_layout. inflate builds the tree, and bind finds three required
 * views by id under the LinearLayout root. It stores them with the root, which is also kept a
 * second time as widgetid. Fields are final and set only in the private constructor, so a holder
 * always has every view, and a missing one makes bind throw.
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

public final class BibleVersionWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bibleinfo;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout widgetid;

  private BibleVersionWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bibleinfo, @NonNull TextView content, @NonNull ImageView image,
      @NonNull LinearLayout widgetid) {
    this.rootView = rootView;
    this.bibleinfo = bibleinfo;
    this.content = content;
    this.image = image;
    this.widgetid = widgetid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleVersionWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleVersionWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, which keeps the new root as the
    // value passed to bind. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bible_version_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleVersionWidgetLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run bibleinfo, then content, then image, and id keeps the last one tried, so the
    // error names the first missing view. If content is absent, image is never searched.
    missingId: {
      id = R.id.bibleinfo;
      TextView bibleinfo = ViewBindings.findChildViewById(rootView, id);
      if (bibleinfo == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // widgetid is the root itself, cast after the searches. It needs no lookup and cannot be
      // reported missing.
      LinearLayout widgetid = (LinearLayout) rootView;

      return new BibleVersionWidgetLayoutBinding((LinearLayout) rootView, bibleinfo, content, image,
          widgetid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
