/*
 * Provides typed references to the views of singer_home_album_layout, including a RoundImageView
 * from the app's newMusic package. The inflate overloads build the tree and hand its root to bind.
 * bind finds five views by id in a fixed order and builds the binding only when each is present;
 * otherwise it throws a NullPointerException with the resource name of the first missing id.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.newMusic.RoundImageView;

public final class SingerHomeAlbumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final FrameLayout moreAction;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView textPlayCount;

  private SingerHomeAlbumLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull RoundImageView image,
      @NonNull FrameLayout moreAction, @NonNull TextView name, @NonNull TextView textPlayCount) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.moreAction = moreAction;
    this.name = name;
    this.textPlayCount = textPlayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingerHomeAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingerHomeAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent; the
    // addView below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.singer_home_album_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingerHomeAlbumLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // content is checked first, so a tree where none of the five views is found reports content
    // rather than any later id.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      // findChildViewById is generic, so the lookup is typed as RoundImageView; a view of another
      // class under this id would fail with ClassCastException.
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more_action;
      FrameLayout moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_play_count;
      TextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout.
      return new SingerHomeAlbumLayoutBinding((LinearLayout) rootView, content, image, moreAction,
          name, textPlayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
