/*
 * Binds the popup_play_settings_window layout: a LinearLayout root used as layoutContent, a
 * SeekBar with a TextView for play speed, a second pair for the play timer, and a RelativeLayout
 * holding a Switch for the timer. inflate builds the view tree and bind looks up six children in
 * order. bind throws on the first one missing, or returns a binding whose fields are all non-null.
 * The caller must still wire listeners between each bar and its text, since this class only
 * exposes the views.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PopupPlaySettingsWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as the root, since bind sets it by casting rootView.
   */
  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Speed and timer each have their own SeekBar and TextView, so updating one label never touches
   * the other.
   */
  @NonNull
  public final SeekBar playSpeedBar;

  @NonNull
  public final TextView playSpeedText;

  @NonNull
  public final SeekBar playTimerBar;

  @NonNull
  public final TextView playTimerText;

  /**
   * Bound separately from the Switch, so the caller can change the container without finding the
   * switch inside it again.
   */
  @NonNull
  public final RelativeLayout playerTimerLayout;

  /**
   * The framework android.widget.Switch, so the layout must declare a view compatible with that
   * class under player_timer_switch.
   */
  @NonNull
  public final Switch playerTimerSwitch;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private PopupPlaySettingsWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull SeekBar playSpeedBar,
      @NonNull TextView playSpeedText, @NonNull SeekBar playTimerBar,
      @NonNull TextView playTimerText, @NonNull RelativeLayout playerTimerLayout,
      @NonNull Switch playerTimerSwitch) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.playSpeedBar = playSpeedBar;
    this.playSpeedText = playSpeedText;
    this.playTimerBar = playTimerBar;
    this.playTimerText = playTimerText;
    this.playerTimerLayout = playerTimerLayout;
    this.playerTimerSwitch = playerTimerSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPlaySettingsWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPlaySettingsWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params sized for it, while false keeps the inflater
    // from attaching it.
    View root = inflater.inflate(R.layout.popup_play_settings_window, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root may already be attached to the parent.
    return bind(root);
  }

  @NonNull
  public static PopupPlaySettingsWindowBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of the wrong class fails with
      // ClassCastException before any missing-ID check runs.
      LinearLayout layoutContent = (LinearLayout) rootView;

      // The speed pair is checked before the timer views, so a missing play_speed_bar hides any
      // later misses.
      id = R.id.play_speed_bar;
      SeekBar playSpeedBar = ViewBindings.findChildViewById(rootView, id);
      if (playSpeedBar == null) {
        break missingId;
      }

      id = R.id.play_speed_text;
      TextView playSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (playSpeedText == null) {
        break missingId;
      }

      id = R.id.play_timer_bar;
      SeekBar playTimerBar = ViewBindings.findChildViewById(rootView, id);
      if (playTimerBar == null) {
        break missingId;
      }

      id = R.id.play_timer_text;
      TextView playTimerText = ViewBindings.findChildViewById(rootView, id);
      if (playTimerText == null) {
        break missingId;
      }

      // The timer container is checked before the switch, so it is reported first when both are
      // missing.
      id = R.id.player_timer_layout;
      RelativeLayout playerTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerTimerLayout == null) {
        break missingId;
      }

      id = R.id.player_timer_switch;
      Switch playerTimerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playerTimerSwitch == null) {
        break missingId;
      }

      // rootView fills both the private root field and layoutContent.
      return new PopupPlaySettingsWindowBinding((LinearLayout) rootView, layoutContent,
          playSpeedBar, playSpeedText, playTimerBar, playTimerText, playerTimerLayout,
          playerTimerSwitch);
    }
    // Names the missing view in package:type/entry form for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
