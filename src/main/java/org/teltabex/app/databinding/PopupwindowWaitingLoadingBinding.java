/*
 * Wraps the popupwindow_waiting_loading layout, exposing its ProgressBar and its LinearLayout
 * root. Both inflate overloads lead to bind. bind throws if the progress view is absent.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PopupwindowWaitingLoadingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ProgressBar progress;

  private PopupwindowWaitingLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowWaitingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowWaitingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root. The optional addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popupwindow_waiting_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowWaitingLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so the labeled block has a single exit: a null result breaks out
      // with id naming progress.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new PopupwindowWaitingLoadingBinding((LinearLayout) rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
