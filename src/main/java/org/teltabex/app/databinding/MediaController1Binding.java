/*
 * Binds the media_controller1 layout, a LinearLayout root holding a pause button, an icon image, a
 * progress bar, a relative container and artist and track texts. The constructor is private, so
 * callers go through inflate or bind. bind checks six ids in order. It either returns a binding
 * whose final fields all refer to live views, or throws NullPointerException naming the first id
 * it did not find.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class MediaController1Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton controllerPause;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * Typed as a plain ProgressBar, so only progress-bar methods are reachable through it; the
   * media_controller binding exposes the same id name as a SeekBar.
   */
  @NonNull
  public final ProgressBar mediacontrollerProgress;

  @NonNull
  public final RelativeLayout rlayout;

  @NonNull
  public final TextView textArtistName;

  @NonNull
  public final TextView textTrackName;

  /**
   * Private, so fields are set only after bind has confirmed all six views exist.
   */
  private MediaController1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton controllerPause, @NonNull ImageView imageViewIcon,
      @NonNull ProgressBar mediacontrollerProgress, @NonNull RelativeLayout rlayout,
      @NonNull TextView textArtistName, @NonNull TextView textTrackName) {
    this.rootView = rootView;
    this.controllerPause = controllerPause;
    this.imageViewIcon = imageViewIcon;
    this.mediacontrollerProgress = mediacontrollerProgress;
    this.rlayout = rlayout;
    this.textArtistName = textArtistName;
    this.textTrackName = textTrackName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaController1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaController1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the inflated LinearLayout rather than the parent handed in.
    View root = inflater.inflate(R.layout.media_controller1, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaController1Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The check order sets the reported id: with controller_pause and text_track_name both
    // missing, only controller_pause is named.
    missingId: {
      id = R.id.controller_pause;
      ImageButton controllerPause = ViewBindings.findChildViewById(rootView, id);
      if (controllerPause == null) {
        break missingId;
      }

      id = R.id.imageView_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.mediacontroller_progress;
      // Any ProgressBar subclass, such as a SeekBar, satisfies this lookup; a view that is not a
      // ProgressBar throws ClassCastException on assignment.
      ProgressBar mediacontrollerProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerProgress == null) {
        break missingId;
      }

      id = R.id.rlayout;
      RelativeLayout rlayout = ViewBindings.findChildViewById(rootView, id);
      if (rlayout == null) {
        break missingId;
      }

      id = R.id.text_artist_name;
      TextView textArtistName = ViewBindings.findChildViewById(rootView, id);
      if (textArtistName == null) {
        break missingId;
      }

      id = R.id.text_track_name;
      TextView textTrackName = ViewBindings.findChildViewById(rootView, id);
      if (textTrackName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a LinearLayout fails on this
      // cast.
      return new MediaController1Binding((LinearLayout) rootView, controllerPause, imageViewIcon,
          mediacontrollerProgress, rlayout, textArtistName, textTrackName);
    }
    // Turns the numeric id into its readable full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
