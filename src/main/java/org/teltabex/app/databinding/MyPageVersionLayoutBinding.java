/*
 * Binds a version page layout, rooted in a LinearLayout, to its single text_version text view,
 * with bind checking that this view exists before the private constructor runs.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class MyPageVersionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textVersion;

  private MyPageVersionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPageVersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPageVersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is this layout's top view;
    // attaching happens below only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_page_version_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPageVersionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the break is taken only when text_version is absent, and the exception then
    // names it.
    missingId: {
      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new MyPageVersionLayoutBinding((LinearLayout) rootView, textVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
