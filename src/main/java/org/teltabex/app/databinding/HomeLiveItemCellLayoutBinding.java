/*
 * Holds typed references to the views of one inflated home_live_item_cell_layout tree, whose root
 * must be a LinearLayout. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up seven required descendants by resource id and throws a NullPointerException naming the first
 * one it cannot find. A returned binding therefore has every final field set to a non-null view.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.view.MusicStatusView;

public final class HomeLiveItemCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout livePlayingFlag;

  @NonNull
  public final MusicStatusView playing;

  @NonNull
  public final TextView shareAction;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private HomeLiveItemCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout content, @NonNull ImageView image,
      @NonNull RelativeLayout livePlayingFlag, @NonNull MusicStatusView playing,
      @NonNull TextView shareAction, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.livePlayingFlag = livePlayingFlag;
    this.playing = playing;
    this.shareAction = shareAction;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLiveItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container can supply layout params for the root, and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLiveItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's own root rather than the
    // parent. The parent is still passed so the inflater can build the root's layout params from
    // it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.home_live_item_cell_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveItemCellLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id holding the first
    // missing view in this order. For example, if content is found but image is not, the exception
    // names R.id.image, even if later views are also absent.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.live_playing_flag;
      RelativeLayout livePlayingFlag = ViewBindings.findChildViewById(rootView, id);
      if (livePlayingFlag == null) {
        break missingId;
      }

      id = R.id.playing;
      MusicStatusView playing = ViewBindings.findChildViewById(rootView, id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.shareAction;
      TextView shareAction = ViewBindings.findChildViewById(rootView, id);
      if (shareAction == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new HomeLiveItemCellLayoutBinding((LinearLayout) rootView, content, image,
          livePlayingFlag, playing, shareAction, time, title);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
