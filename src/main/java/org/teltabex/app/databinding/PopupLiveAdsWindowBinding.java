/*
 * Binds the popup_live_ads_window layout, a LinearLayout root with a close ImageButton and a
 * ListView for the ad entries. The root is exposed both through getRoot and as layoutContent. bind
 * looks up btn_close and then list_ads_info, throws on the first one missing, and otherwise
 * returns the filled binding.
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

public final class PopupLiveAdsWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Refers to the root view itself, as set in bind, not to a child inside it.
   */
  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Only the view is bound here, so the caller must still attach an adapter to fill it.
   */
  @NonNull
  public final ListView listAdsInfo;

  /**
   * Private, so only bind, after both child lookups succeed, creates instances.
   */
  private PopupLiveAdsWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull LinearLayout layoutContent,
      @NonNull ListView listAdsInfo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutContent = layoutContent;
    this.listAdsInfo = listAdsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiveAdsWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiveAdsWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, because attachToParent is passed as false.
    View root = inflater.inflate(R.layout.popup_live_ads_window, parent, false);
    // When attaching, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiveAdsWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup, so a missing btn_close is reported even if list_ads_info is also absent.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root is cast directly and is never looked up by ID, so a wrong root class fails here
      // with ClassCastException.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.list_ads_info;
      ListView listAdsInfo = ViewBindings.findChildViewById(rootView, id);
      if (listAdsInfo == null) {
        break missingId;
      }

      // rootView fills both the private root field and layoutContent.
      return new PopupLiveAdsWindowBinding((LinearLayout) rootView, btnClose, layoutContent,
          listAdsInfo);
    }
    // id still holds the failed lookup's value here, because each lookup sets it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
