/*
 * Binds the play_timer_hh_mm_ss_layout layout under a LinearLayout root: two TextViews,
 * cancelAction and ok, a plain View named line, and a TimePicker held in the field playTimerBar.
 * inflate creates the tree, and bind resolves each child by id. bind returns a complete binding or
 * throws for the first child that is absent.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PlayTimerHhMmSsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final View line;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TimePicker playTimerBar;

  private PlayTimerHhMmSsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelAction, @NonNull View line, @NonNull TextView ok,
      @NonNull TimePicker playTimerBar) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.line = line;
    this.ok = ok;
    this.playTimerBar = playTimerBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayTimerHhMmSsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayTimerHhMmSsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below does the attaching when
    // asked.
    View root = inflater.inflate(R.layout.play_timer_hh_mm_ss_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayTimerHhMmSsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as a plain View, so any widget carrying this id is accepted without a type mismatch.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.play_timer_bar;
      // The view with id play_timer_bar is cast to TimePicker here, so a different widget type
      // under that id throws ClassCastException.
      TimePicker playTimerBar = ViewBindings.findChildViewById(rootView, id);
      if (playTimerBar == null) {
        break missingId;
      }

      return new PlayTimerHhMmSsLayoutBinding((LinearLayout) rootView, cancelAction, line, ok,
          playTimerBar);
    }
    // id still holds the failing lookup. For example, if ok is absent but cancel_action and line
    // exist, the message ends with id/ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
