/*
 * Binds the bottom_item_view layout, which holds an image and a label under a LinearLayout root.
 * inflate creates the tree, adds it to the parent only on request, and hands it to bind. bind
 * resolves both children by id before it builds the binding. If either child is missing, bind
 * throws a NullPointerException naming that id instead of returning a partial binding.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BottomItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomItemImage;

  @NonNull
  public final TextView bottomItemText;

  private BottomItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomItemImage, @NonNull TextView bottomItemText) {
    this.rootView = rootView;
    this.bottomItemImage = bottomItemImage;
    this.bottomItemText = bottomItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root suitable layout params and still
    // returns the root itself; attaching is done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_item_image;
      // The image is resolved first; if it is absent, the text is never looked up and the error
      // names bottom_item_image.
      ImageView bottomItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemImage == null) {
        break missingId;
      }

      id = R.id.bottom_item_text;
      TextView bottomItemText = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemText == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must also be a LinearLayout, otherwise
      // this cast throws ClassCastException.
      return new BottomItemViewBinding((LinearLayout) rootView, bottomItemImage, bottomItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
