/*
 * Gives typed access to the banner_plan_pager_item resource, which holds a RelativeLayout root
 * with a background ImageView and a title TextView. inflate builds the tree and passes it to bind.
 * bind finds both children by id and either returns the holder or throws on the first missing one.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BannerPlanPagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerPlanBackground;

  @NonNull
  public final TextView bannerPlanTitle;

  private BannerPlanPagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerPlanBackground, @NonNull TextView bannerPlanTitle) {
    this.rootView = rootView;
    this.bannerPlanBackground = bannerPlanBackground;
    this.bannerPlanTitle = bannerPlanTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerPlanPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerPlanPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the item root itself; if attachToParent is true, parent
    // must then be non-null for addView.
    View root = inflater.inflate(R.layout.banner_plan_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerPlanPagerItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.banner_plan_background;
      // Checked before the title, so an item lacking both views reports banner_plan_background.
      ImageView bannerPlanBackground = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlanBackground == null) {
        break missingId;
      }

      id = R.id.banner_plan_title;
      TextView bannerPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlanTitle == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout for this cast to succeed.
      return new BannerPlanPagerItemBinding((RelativeLayout) rootView, bannerPlanBackground,
          bannerPlanTitle);
    }
    // The resource name of the failed id is appended to a fixed prefix; a missing title gives a
    // message ending with banner_plan_title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
