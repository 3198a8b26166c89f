/*
 * Binds the bottom_layout tree to fifteen typed fields: five images, five labels and five
 * LinearLayouts, numbered 1 to 5. inflate creates the tree, optionally adds it to a parent, and
 * passes it to bind. bind resolves every child by id in a fixed order and stops at the first
 * absent one, throwing a NullPointerException that names it. A binding therefore exists only when
 * all fifteen views were found, and getRoot() returns the LinearLayout that bind received.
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

public final class BottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each numbered field comes from the id with the same kind and number; for example,
   * bottomItemImage2 is the view with id bottom_item_image2.
   */
  @NonNull
  public final ImageView bottomItemImage1;

  @NonNull
  public final ImageView bottomItemImage2;

  @NonNull
  public final ImageView bottomItemImage3;

  @NonNull
  public final ImageView bottomItemImage4;

  @NonNull
  public final ImageView bottomItemImage5;

  @NonNull
  public final TextView bottomItemText1;

  @NonNull
  public final TextView bottomItemText2;

  @NonNull
  public final TextView bottomItemText3;

  @NonNull
  public final TextView bottomItemText4;

  @NonNull
  public final TextView bottomItemText5;

  /**
   * The five layout fields are typed LinearLayout, so the views with ids layout1 to layout5 must
   * be LinearLayouts for bind to succeed.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  /**
   * Parameters run images, then texts, then layouts, each from 1 to 5. Because neighbouring
   * parameters share a type, swapping two arguments still compiles but binds the wrong view, so
   * the call in bind must keep this order.
   */
  private BottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomItemImage1,
      @NonNull ImageView bottomItemImage2, @NonNull ImageView bottomItemImage3,
      @NonNull ImageView bottomItemImage4, @NonNull ImageView bottomItemImage5,
      @NonNull TextView bottomItemText1, @NonNull TextView bottomItemText2,
      @NonNull TextView bottomItemText3, @NonNull TextView bottomItemText4,
      @NonNull TextView bottomItemText5, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3, @NonNull LinearLayout layout4,
      @NonNull LinearLayout layout5) {
    this.rootView = rootView;
    this.bottomItemImage1 = bottomItemImage1;
    this.bottomItemImage2 = bottomItemImage2;
    this.bottomItemImage3 = bottomItemImage3;
    this.bottomItemImage4 = bottomItemImage4;
    this.bottomItemImage5 = bottomItemImage5;
    this.bottomItemText1 = bottomItemText1;
    this.bottomItemText2 = bottomItemText2;
    this.bottomItemText3 = bottomItemText3;
    this.bottomItemText4 = bottomItemText4;
    this.bottomItemText5 = bottomItemText5;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, so the
    // returned view is the inflated root and not the parent. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run images 1 to 5, then texts 1 to 5, then layouts 1 to 5, and stop at the first
      // null. If image3 and text2 are both absent, the error names bottom_item_image3, because the
      // texts are never reached.
      id = R.id.bottom_item_image1;
      ImageView bottomItemImage1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemImage1 == null) {
        break missingId;
      }

      id = R.id.bottom_item_image2;
      ImageView bottomItemImage2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemImage2 == null) {
        break missingId;
      }

      id = R.id.bottom_item_image3;
      ImageView bottomItemImage3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemImage3 == null) {
        break missingId;
      }

      id = R.id.bottom_item_image4;
      ImageView bottomItemImage4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemImage4 == null) {
        break missingId;
      }

      id = R.id.bottom_item_image5;
      ImageView bottomItemImage5 = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemImage5 == null) {
        break missingId;
      }

      id = R.id.bottom_item_text1;
      TextView bottomItemText1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemText1 == null) {
        break missingId;
      }

      id = R.id.bottom_item_text2;
      TextView bottomItemText2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemText2 == null) {
        break missingId;
      }

      id = R.id.bottom_item_text3;
      TextView bottomItemText3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemText3 == null) {
        break missingId;
      }

      id = R.id.bottom_item_text4;
      TextView bottomItemText4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemText4 == null) {
        break missingId;
      }

      id = R.id.bottom_item_text5;
      TextView bottomItemText5 = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemText5 == null) {
        break missingId;
      }

      id = R.id.layout1;
      // The found view is assigned as a LinearLayout. A view with id layout1 that has another type
      // throws ClassCastException here rather than producing the missing-view error.
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root itself must be a LinearLayout for
      // this cast.
      return new BottomLayoutBinding((LinearLayout) rootView, bottomItemImage1, bottomItemImage2,
          bottomItemImage3, bottomItemImage4, bottomItemImage5, bottomItemText1, bottomItemText2,
          bottomItemText3, bottomItemText4, bottomItemText5, layout1, layout2, layout3, layout4,
          layout5);
    }
    // id holds the last id tried, which is the one whose lookup returned null; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
