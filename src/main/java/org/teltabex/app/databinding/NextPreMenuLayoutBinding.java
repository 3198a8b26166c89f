/*
 * Wraps the next_pre_menu_layout tree, a LinearLayout root with two ImageViews, nextImg and
 * prevImg. Callers inflate through either inflate method, or call bind on an existing view. bind
 * looks up next_img first and prev_img second, and returns a binding only when both exist;
 * otherwise it throws.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class NextPreMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nextImg;

  @NonNull
  public final ImageView prevImg;

  private NextPreMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView nextImg,
      @NonNull ImageView prevImg) {
    this.rootView = rootView;
    this.nextImg = nextImg;
    this.prevImg = prevImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextPreMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextPreMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but never attaches, so bind receives the layout's own root.
    // Inflating with attach set to true would return parent instead, so attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.next_pre_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextPreMenuLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.next_img;
      ImageView nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      // This is reached only after next_img was found, so a message naming prev_img means next_img
      // exists.
      id = R.id.prev_img;
      ImageView prevImg = ViewBindings.findChildViewById(rootView, id);
      if (prevImg == null) {
        break missingId;
      }

      return new NextPreMenuLayoutBinding((LinearLayout) rootView, nextImg, prevImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
