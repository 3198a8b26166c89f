/*
 * Binds the item_live_advertisement layout, a FrameLayout root with two TextViews and an ImageView
 * that must all be present. inflate builds the tree and bind resolves the three views by id in a
 * fixed order: ad_desc, then ad_thumb, then ad_title. The first view that cannot be found stops
 * the lookup and is named in a NullPointerException. A binding therefore exists only when all
 * three views were found.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class ItemLiveAdvertisementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final ImageView adThumb;

  @NonNull
  public final TextView adTitle;

  private ItemLiveAdvertisementBinding(@NonNull FrameLayout rootView, @NonNull TextView adDesc,
      @NonNull ImageView adThumb, @NonNull TextView adTitle) {
    this.rootView = rootView;
    this.adDesc = adDesc;
    this.adThumb = adThumb;
    this.adTitle = adTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params; the
    // view is added to parent only below.
    View root = inflater.inflate(R.layout.item_live_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveAdvertisementBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, which is what lets the error path name the
      // view that failed.
      id = R.id.ad_desc;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_thumb;
      // The generic lookup casts to ImageView at assignment, so a view with this id of another
      // type throws ClassCastException rather than breaking out.
      ImageView adThumb = ViewBindings.findChildViewById(rootView, id);
      if (adThumb == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      return new ItemLiveAdvertisementBinding((FrameLayout) rootView, adDesc, adThumb, adTitle);
    }
    // If, for example, ad_thumb is missing, id holds R.id.ad_thumb and ad_title is never searched;
    // the message then ends in org.teltabex.app:id/ad_thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
