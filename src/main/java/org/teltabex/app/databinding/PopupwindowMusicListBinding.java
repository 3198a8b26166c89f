/*
 * Wraps the popupwindow_music_list layout and exposes its list and title as typed fields. The
 * inflate overloads inflate the layout and hand the root to bind. bind checks both required
 * children before building the object.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PopupwindowMusicListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ListView list;

  @NonNull public final TextView textviewTitle;

  private PopupwindowMusicListBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.list = list;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the value passed to bind is the layout root. If attachToParent
    // is true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.popupwindow_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowMusicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the platform's android.R.id.list rather than the app's R, so the layout must give its
      // ListView the framework id @android:id/list or this lookup fails.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a LinearLayout throws
      // ClassCastException even after both children were found.
      return new PopupwindowMusicListBinding((LinearLayout) rootView, list, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
