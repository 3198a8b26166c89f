/*
 * Binds the popup_annotation_window layout: a LinearLayout root that also serves as layoutContent,
 * a close ImageView, and two TextViews for the annotation and its title. bind checks the three
 * children in order and returns the binding only if all are present. Otherwise it throws a
 * NullPointerException with the resource name of the first one missing.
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

public final class PopupAnnotationWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * The same object as the root, not a separate child, so changes made through it act on the whole
   * popup view.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textAnnotation;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, and reached only from bind after every lookup succeeds.
   */
  private PopupAnnotationWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull LinearLayout layoutContent,
      @NonNull TextView textAnnotation, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.layoutContent = layoutContent;
    this.textAnnotation = textAnnotation;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAnnotationWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAnnotationWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; adding to it happens below, and only when asked.
    View root = inflater.inflate(R.layout.popup_annotation_window, parent, false);
    // Requesting attachment with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAnnotationWindowBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so it names the missing view when the block is left by a
    // break.
    int id;
    missingId: {
      // The close button is checked first, so its absence is reported ahead of either text view.
      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a lookup, so no ID is checked and a
      // non-LinearLayout root throws ClassCastException at this point.
      LinearLayout layoutContent = (LinearLayout) rootView;

      // Checked before the title, so when both text views are missing the message names
      // text_annotation.
      id = R.id.text_annotation;
      TextView textAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (textAnnotation == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as layoutContent.
      return new PopupAnnotationWindowBinding((LinearLayout) rootView, imageViewClose,
          layoutContent, textAnnotation, textTitle);
    }
    // Turns the int ID into a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
