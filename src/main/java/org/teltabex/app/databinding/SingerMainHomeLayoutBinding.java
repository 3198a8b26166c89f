/*
 * Exposes typed references to the views of singer_main_home_layout: six text views and a
 * RoundImageView under a RelativeLayout root. The inflate overloads build the tree and pass its
 * root to bind. bind finds seven views by id in the order alubm, collection, des, iv_one_photo,
 * music, name, top. Only when all are found does it call the private constructor; otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.newMusic.RoundImageView;

public final class SingerMainHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alubm;

  @NonNull
  public final TextView collection;

  @NonNull
  public final TextView des;

  @NonNull
  public final RoundImageView ivOnePhoto;

  @NonNull
  public final TextView music;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView top;

  private SingerMainHomeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView alubm,
      @NonNull TextView collection, @NonNull TextView des, @NonNull RoundImageView ivOnePhoto,
      @NonNull TextView music, @NonNull TextView name, @NonNull TextView top) {
    this.rootView = rootView;
    this.alubm = alubm;
    this.collection = collection;
    this.des = des;
    this.ivOnePhoto = ivOnePhoto;
    this.music = music;
    this.name = name;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingerMainHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingerMainHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so attaching is left to the addView below, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.singer_main_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingerMainHomeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alubm;
      TextView alubm = ViewBindings.findChildViewById(rootView, id);
      if (alubm == null) {
        break missingId;
      }

      id = R.id.collection;
      TextView collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.iv_one_photo;
      // The generic lookup is assigned to RoundImageView, so a different view class under
      // iv_one_photo fails with ClassCastException rather than returning null.
      RoundImageView ivOnePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivOnePhoto == null) {
        break missingId;
      }

      id = R.id.music;
      TextView music = ViewBindings.findChildViewById(rootView, id);
      if (music == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new SingerMainHomeLayoutBinding((RelativeLayout) rootView, alubm, collection, des,
          ivOnePhoto, music, name, top);
    }
    // For a tree that has every view but top, the first six checks pass and the message names top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
