/*
 * Binds the item_live_track layout, a FrameLayout root with nine required descendants: TextViews,
 * RelativeLayouts and one MusicStatusView from the app's view package. The inflate overloads build
 * the tree and pass it to bind. bind resolves each view by id in declaration order and stops at
 * the first missing one, throwing a NullPointerException that names it. The private constructor
 * stores all nine views plus the root in final fields. Callers therefore get either a complete set
 * of non-null references or no binding at all.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.view.MusicStatusView;

public final class ItemLiveTrackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonStatus;

  @NonNull
  public final RelativeLayout layoutSubtitle;

  @NonNull
  public final RelativeLayout layoutTrack;

  @NonNull
  public final RelativeLayout livePlayingFlag;

  @NonNull
  public final MusicStatusView playing;

  @NonNull
  public final TextView playingText;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  private ItemLiveTrackBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonStatus,
      @NonNull RelativeLayout layoutSubtitle, @NonNull RelativeLayout layoutTrack,
      @NonNull RelativeLayout livePlayingFlag, @NonNull MusicStatusView playing,
      @NonNull TextView playingText, @NonNull TextView textSubtitle, @NonNull TextView textTime,
      @NonNull TextView textTitle) {
    // Arguments are stored in the same order bind passes them; several share a type, so swapping
    // two in the call would compile but bind the wrong views.
    this.rootView = rootView;
    this.buttonStatus = buttonStatus;
    this.layoutSubtitle = layoutSubtitle;
    this.layoutTrack = layoutTrack;
    this.livePlayingFlag = livePlayingFlag;
    this.playing = playing;
    this.playingText = playingText;
    this.textSubtitle = textSubtitle;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the FrameLayout root; it is attached only below, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTrackBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, and each one resets id first so the error path reports
      // exactly the view that failed.
      id = R.id.button_status;
      TextView buttonStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonStatus == null) {
        break missingId;
      }

      id = R.id.layout_subtitle;
      // The generic lookup casts at assignment; a view with this id that is not a RelativeLayout
      // throws ClassCastException instead of breaking out.
      RelativeLayout layoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtitle == null) {
        break missingId;
      }

      id = R.id.layout_track;
      RelativeLayout layoutTrack = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrack == null) {
        break missingId;
      }

      id = R.id.live_playing_flag;
      RelativeLayout livePlayingFlag = ViewBindings.findChildViewById(rootView, id);
      if (livePlayingFlag == null) {
        break missingId;
      }

      id = R.id.playing;
      // The found view must be a MusicStatusView or a subclass of it, otherwise the assignment
      // cast throws ClassCastException.
      MusicStatusView playing = ViewBindings.findChildViewById(rootView, id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.playing_text;
      TextView playingText = ViewBindings.findChildViewById(rootView, id);
      if (playingText == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // This is the last required view; reaching past its check means all nine lookups returned
      // non-null.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemLiveTrackBinding((FrameLayout) rootView, buttonStatus, layoutSubtitle,
          layoutTrack, livePlayingFlag, playing, playingText, textSubtitle, textTime, textTitle);
    }
    // For example, a tree lacking playing_text but holding the earlier five views fails on the
    // sixth lookup, and the message names org.teltabex.app:id/playing_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
