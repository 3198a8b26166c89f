/*
 * Collects the views of home_more_item_userinfo_cell_layout under a LinearLayout root: a
 * christmasHat image, a user icon, a userInfo RelativeLayout, and two text views, holyName and
 * userNickname. bind resolves these five descendants by id in field order and throws a
 * NullPointerException naming the first one missing. content is not searched for but set to the
 * root itself. Both inflate overloads end in bind.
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

public final class HomeMoreItemUserinfoCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView christmasHat;

  /**
   * Same object as rootView and as the value returned by getRoot.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView holyName;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final RelativeLayout userInfo;

  @NonNull
  public final TextView userNickname;

  private HomeMoreItemUserinfoCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView christmasHat, @NonNull LinearLayout content, @NonNull TextView holyName,
      @NonNull ImageView userIcon, @NonNull RelativeLayout userInfo,
      @NonNull TextView userNickname) {
    this.rootView = rootView;
    this.christmasHat = christmasHat;
    this.content = content;
    this.holyName = holyName;
    this.userIcon = userIcon;
    this.userInfo = userInfo;
    this.userNickname = userNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMoreItemUserinfoCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMoreItemUserinfoCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this layout's root. The parent only supplies
    // layout params unless attaching is requested.
    View root = inflater.inflate(R.layout.home_more_item_userinfo_cell_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMoreItemUserinfoCellLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On the error path, id names the lookup that failed. For example, with christmas_hat present
    // and holy_name absent, the message reports holy_name.
    missingId: {
      id = R.id.christmas_hat;
      ImageView christmasHat = ViewBindings.findChildViewById(rootView, id);
      if (christmasHat == null) {
        break missingId;
      }

      // Sits between lookups with no change to id. A root of the wrong type therefore raises
      // ClassCastException here, after christmas_hat was found and before holy_name is searched.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.holy_name;
      TextView holyName = ViewBindings.findChildViewById(rootView, id);
      if (holyName == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_info;
      RelativeLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as content.
      return new HomeMoreItemUserinfoCellLayoutBinding((LinearLayout) rootView, christmasHat,
          content, holyName, userIcon, userInfo, userNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
