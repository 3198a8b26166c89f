/*
 * Wraps the popup_tvcast_window layout and exposes its close and volume buttons, its device list
 * and its root container as typed fields. Both inflate overloads inflate the layout and pass the
 * root to bind. bind can also take a root that is already inflated. It looks up each required
 * child in a fixed order and throws on the first one it cannot find, so a built instance never
 * holds a null view.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PopupTvcastWindowBinding implements ViewBinding {
  /**
   * Same object as layoutContent, because bind casts the root once for each, so the layout's root
   * element must be a LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageButton btnClose;

  @NonNull public final ImageButton btnVolumeDown;

  @NonNull public final ImageButton btnVolumeUp;

  @NonNull public final LinearLayout layoutContent;

  @NonNull public final ListView listDeviceInfo;

  private PopupTvcastWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnVolumeDown, @NonNull ImageButton btnVolumeUp,
      @NonNull LinearLayout layoutContent, @NonNull ListView listDeviceInfo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnVolumeDown = btnVolumeDown;
    this.btnVolumeUp = btnVolumeUp;
    this.layoutContent = layoutContent;
    this.listDeviceInfo = listDeviceInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTvcastWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTvcastWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case so that bind always receives the layout's own
    // root rather than the parent. Attaching, when asked, is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_tvcast_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTvcastWindowBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order btn_close, btn_volume_down, btn_volume_up, list_device_info.
    // The first lookup that returns null breaks out of this block with id set to that resource, so
    // only the earliest missing view is reported.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_volume_down;
      ImageButton btnVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeDown == null) {
        break missingId;
      }

      id = R.id.btn_volume_up;
      ImageButton btnVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeUp == null) {
        break missingId;
      }

      // This is the root itself rather than a child lookup, so it needs no null check and does not
      // change id.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.list_device_info;
      ListView listDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (listDeviceInfo == null) {
        break missingId;
      }

      return new PopupTvcastWindowBinding((LinearLayout) rootView, btnClose, btnVolumeDown,
          btnVolumeUp, layoutContent, listDeviceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
