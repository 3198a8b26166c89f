/*
 * Inflates the recently_music_item_layout resource and holds typed references to its LinearLayout
 * root and four views found under it. inflate creates the view tree and bind checks it, so a
 * binding exists only when every required child was found. getRoot hands back the top view for
 * adding to a screen or list.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class RecentlyMusicItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumCount;

  /**
   * A LinearLayout found under the root by R.id.content; it is a separate object from rootView.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout moreAction;

  @NonNull
  public final TextView textTitle;

  private RecentlyMusicItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albumCount, @NonNull LinearLayout content,
      @NonNull FrameLayout moreAction, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.albumCount = albumCount;
    this.content = content;
    this.moreAction = moreAction;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentlyMusicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved, so sizes come from whatever
    // container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentlyMusicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recently_music_item_layout, parent, false);
    // Adds after inflating with attachToRoot false, so root remains the inflated view that bind
    // needs. If attachToParent is false, the parent only shapes the layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentlyMusicItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so on a break id still names the view that was
    // missing. Order: album_count, content, more_action, text_title.
    missingId: {
      id = R.id.album_count;
      TextView albumCount = ViewBindings.findChildViewById(rootView, id);
      if (albumCount == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.more_action;
      FrameLayout moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Only the root is cast here; a top-level view that is not a LinearLayout throws
      // ClassCastException.
      return new RecentlyMusicItemLayoutBinding((LinearLayout) rootView, albumCount, content,
          moreAction, textTitle);
    }
    // Builds the message from the resource name, not the raw integer, so the log shows which entry
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
