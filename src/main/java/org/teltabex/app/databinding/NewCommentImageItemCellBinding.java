/*
 * Wraps the new_comment_image_item_cell layout, whose LinearLayout root holds a RoundImageView, a
 * playFlag container, a plain View called shadowImage and two TextViews. inflate creates the tree
 * and hands it to bind, which looks up all five ids and returns only when each is found, otherwise
 * throwing NullPointerException with the resource name of the first absent one.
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
import org.teltabex.app.newMusic.RoundImageView;

public final class NewCommentImageItemCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final LinearLayout playFlag;

  /**
   * Typed only as View, so any view class in the layout with id shadow_image satisfies the lookup.
   */
  @NonNull
  public final View shadowImage;

  @NonNull
  public final TextView textPlayCount;

  @NonNull
  public final TextView title;

  private NewCommentImageItemCellBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView image, @NonNull LinearLayout playFlag,
      @NonNull View shadowImage, @NonNull TextView textPlayCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.playFlag = playFlag;
    this.shadowImage = shadowImage;
    this.textPlayCount = textPlayCount;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCommentImageItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCommentImageItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws NullPointerException after
    // inflation has already happened.
    View root = inflater.inflate(R.layout.new_comment_image_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCommentImageItemCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // The generic lookup casts to the declared type, so a view with id image that is not a
      // RoundImageView fails with ClassCastException here rather than with the missing-view error.
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.play_flag;
      LinearLayout playFlag = ViewBindings.findChildViewById(rootView, id);
      if (playFlag == null) {
        break missingId;
      }

      id = R.id.shadow_image;
      View shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.text_play_count;
      TextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewCommentImageItemCellBinding((LinearLayout) rootView, image, playFlag,
          shadowImage, textPlayCount, title);
    }
    // id still holds the value set before the failed lookup, for example R.id.text_play_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
