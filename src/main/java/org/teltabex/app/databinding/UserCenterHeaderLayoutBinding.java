/*
 * Wraps an inflated user_center_header_layout tree so callers reach its LinearLayout root and the
 * user_icon image view through typed fields instead of repeated lookups. Both inflate overloads
 * build the tree and pass it to bind, which looks the view up once and either returns a binding or
 * throws; bind can also be called directly on a tree inflated elsewhere.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class UserCenterHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userIcon;

  private UserCenterHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root; attaching
    // happens on the next lines, so attachToParent true needs a non-null parent to call addView
    // on.
    View root = inflater.inflate(R.layout.user_center_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView userIcon = ViewBindings.findChildViewById(rootView, R.id.user_icon);
      if (userIcon == null) {
        id = R.id.user_icon;
        break missingId;
      }

      return new UserCenterHeaderLayoutBinding((LinearLayout) rootView, userIcon);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
