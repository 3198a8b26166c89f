/*
 * Binds the card_live_banner tree, a RelativeLayout root with one image and two text views.
 * inflate creates the tree, attaches it to a parent only when asked, and passes it to bind. bind
 * finds the three children by id in order and throws a NullPointerException naming the first
 * absent one. getRoot() returns the root as a RelativeLayout, unlike a LinearLayout root.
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

public final class CardLiveBannerBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so any layout inflated or passed to bind must have a RelativeLayout
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageScheduled;

  @NonNull
  public final TextView textScheduledTime;

  @NonNull
  public final TextView textScheduledTitle;

  private CardLiveBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageScheduled, @NonNull TextView textScheduledTime,
      @NonNull TextView textScheduledTitle) {
    this.rootView = rootView;
    this.imageScheduled = imageScheduled;
    this.textScheduledTime = textScheduledTime;
    this.textScheduledTitle = textScheduledTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLiveBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLiveBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; addView below attaches it, and that step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_live_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLiveBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_scheduled;
      // Lookups run image_scheduled, text_scheduled_time and then text_scheduled_title, so with
      // the time and title both absent the error names text_scheduled_time.
      ImageView imageScheduled = ViewBindings.findChildViewById(rootView, id);
      if (imageScheduled == null) {
        break missingId;
      }

      id = R.id.text_scheduled_time;
      TextView textScheduledTime = ViewBindings.findChildViewById(rootView, id);
      if (textScheduledTime == null) {
        break missingId;
      }

      id = R.id.text_scheduled_title;
      TextView textScheduledTitle = ViewBindings.findChildViewById(rootView, id);
      if (textScheduledTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here; a root of another type throws ClassCastException
      // after all three children were found.
      return new CardLiveBannerBinding((RelativeLayout) rootView, imageScheduled, textScheduledTime,
          textScheduledTitle);
    }
    // id still holds the failed lookup, and getResourceName turns it into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
