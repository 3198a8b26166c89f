/*
 * Binds layout_image_scale, a LinearLayout with a toolbar, a name text, a save text and an image
 * view. inflate builds the tree and bind checks the four children in the fixed order name,
 * save_btn, scale_image, toolbar, stopping at the first one it cannot find. The root is used as
 * the returned view and is never searched for an id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class LayoutImageScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final ImageView scaleImage;

  /**
   * This is the androidx.appcompat Toolbar; the layout's view under this id must be that class, or
   * the implicit cast on the lookup result throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private LayoutImageScaleBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView saveBtn, @NonNull ImageView scaleImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.name = name;
    this.saveBtn = saveBtn;
    this.scaleImage = scaleImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand when asked, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_image_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageScaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup; if, say, name and save_btn resolve but scale_image does
    // not, the break leaves id at R.id.scale_image and toolbar is never looked up.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scale_image;
      ImageView scaleImage = ViewBindings.findChildViewById(rootView, id);
      if (scaleImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutImageScaleBinding((LinearLayout) rootView, name, saveBtn, scaleImage,
          toolbar);
    }
    // Converts the remembered id into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
