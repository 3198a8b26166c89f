/*
 * Binds the views of home_more_acvitity_layout: a LinearLayout root with a RecyclerView and a
 * settings ImageView among its descendants. inflate creates the root detached, adds it to the
 * parent only on request, and passes it to bind. bind fails fast with a NullPointerException
 * naming whichever of the two ids it cannot find first.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class HomeMoreAcvitityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView settings;

  private HomeMoreAcvitityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull ImageView settings) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.settings = settings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMoreAcvitityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMoreAcvitityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root. The parent only serves to
    // build the root's layout params, and a true attachToParent needs it to be non-null.
    View root = inflater.inflate(R.layout.home_more_acvitity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMoreAcvitityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // recyclerview is checked before settings, so when both are missing only recyclerview is named
    // in the exception.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The root cast happens last, after both lookups, so a missing view is reported before a
      // wrong root type would be.
      return new HomeMoreAcvitityLayoutBinding((LinearLayout) rootView, recyclerview, settings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
