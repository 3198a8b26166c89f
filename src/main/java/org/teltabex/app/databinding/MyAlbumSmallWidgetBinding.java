/*
 * Binds the my_album_small_widget layout: a FrameLayout root, also exposed as widgetid, with one
 * title TextView inside. Inflating builds the tree and calls bind, which requires the title child
 * and throws naming its ID when it is absent.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class MyAlbumSmallWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout widgetid;

  private MyAlbumSmallWidgetBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull FrameLayout widgetid) {
    this.rootView = rootView;
    this.title = title;
    this.widgetid = widgetid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAlbumSmallWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAlbumSmallWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_album_small_widget, parent, false);
    // A true attachToParent requires a non-null parent; inflating detached makes root the
    // FrameLayout that bind casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAlbumSmallWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.title;
      // title is the only lookup, so its ID is the only one the exception below can name.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // widgetid is the root itself, cast only after title is found. A root of the wrong type that
      // also lacks title therefore reports the missing title first.
      FrameLayout widgetid = (FrameLayout) rootView;

      return new MyAlbumSmallWidgetBinding((FrameLayout) rootView, title, widgetid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
