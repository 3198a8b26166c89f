/*
 * Binds the play_setting_content_layout layout, holding typed references to a CardView, a
 * SwitchCompat named off, a SeekBar, two TextViews and a Toolbar under a LinearLayout root.
 * inflate builds the tree and passes its root to bind. bind resolves the six children in a fixed
 * order and returns a binding only if every one is present. Because the constructor is reached
 * only after all lookups succeed, a binding never holds a null view field.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PlaySettingContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final SwitchCompat off;

  @NonNull
  public final SeekBar playTimerBar;

  @NonNull
  public final TextView playTimerText;

  @NonNull
  public final TextView time;

  @NonNull
  public final Toolbar toolbar;

  private PlaySettingContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardview, @NonNull SwitchCompat off, @NonNull SeekBar playTimerBar,
      @NonNull TextView playTimerText, @NonNull TextView time, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.off = off;
    this.playTimerBar = playTimerBar;
    this.playTimerText = playTimerText;
    this.time = time;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySettingContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySettingContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.play_setting_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySettingContentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in the order cardview, off, play_timer_bar, play_timer_text, time, toolbar. The
    // first null skips the rest, so the error names only that view even if later ones are missing
    // too.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.off;
      SwitchCompat off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.play_timer_bar;
      // The result is cast to SeekBar on assignment, so a view of another widget type under this
      // id throws ClassCastException here.
      SeekBar playTimerBar = ViewBindings.findChildViewById(rootView, id);
      if (playTimerBar == null) {
        break missingId;
      }

      id = R.id.play_timer_text;
      TextView playTimerText = ViewBindings.findChildViewById(rootView, id);
      if (playTimerText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast expects the layout's top view to be a LinearLayout. Otherwise it throws
      // ClassCastException, but only after all six lookups have succeeded.
      return new PlaySettingContentLayoutBinding((LinearLayout) rootView, cardview, off,
          playTimerBar, playTimerText, time, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
