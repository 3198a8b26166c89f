/*
 * Binds an inflated album widget layout, whose root is a LinearLayout, to final fields for four
 * icon and title pairs and the all_btn text view. Both inflate overloads build the view tree and
 * pass it to bind, which is the only caller of the private constructor. An instance therefore
 * exists only when every view was found; otherwise bind throws.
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

public final class MyAlbumWidgetKitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aIcon;

  @NonNull
  public final TextView aTitle;

  @NonNull
  public final TextView allBtn;

  @NonNull
  public final ImageView bIcon;

  @NonNull
  public final TextView bTitle;

  @NonNull
  public final ImageView cIcon;

  @NonNull
  public final TextView cTitle;

  @NonNull
  public final ImageView dIcon;

  @NonNull
  public final TextView dTitle;

  private MyAlbumWidgetKitBinding(@NonNull LinearLayout rootView, @NonNull ImageView aIcon,
      @NonNull TextView aTitle, @NonNull TextView allBtn, @NonNull ImageView bIcon,
      @NonNull TextView bTitle, @NonNull ImageView cIcon, @NonNull TextView cTitle,
      @NonNull ImageView dIcon, @NonNull TextView dTitle) {
    this.rootView = rootView;
    this.aIcon = aIcon;
    this.aTitle = aTitle;
    this.allBtn = allBtn;
    this.bIcon = bIcon;
    this.bTitle = bTitle;
    this.cIcon = cIcon;
    this.cTitle = cTitle;
    this.dIcon = dIcon;
    this.dTitle = dTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAlbumWidgetKitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAlbumWidgetKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the layout's own top view rather than
    // parent; parent still lets the root get layout params suited to it.
    View root = inflater.inflate(R.layout.my_album_widget_kit, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent since addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAlbumWidgetKitBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so that a break out of the labeled block can report the
    // exact view that failed; if a_icon, a_title and all_btn resolve but b_icon does not, id holds
    // R.id.b_icon when the message is built.
    int id;
    missingId: {
      id = R.id.a_icon;
      ImageView aIcon = ViewBindings.findChildViewById(rootView, id);
      if (aIcon == null) {
        break missingId;
      }

      id = R.id.a_title;
      TextView aTitle = ViewBindings.findChildViewById(rootView, id);
      if (aTitle == null) {
        break missingId;
      }

      id = R.id.all_btn;
      TextView allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.b_icon;
      ImageView bIcon = ViewBindings.findChildViewById(rootView, id);
      if (bIcon == null) {
        break missingId;
      }

      id = R.id.b_title;
      TextView bTitle = ViewBindings.findChildViewById(rootView, id);
      if (bTitle == null) {
        break missingId;
      }

      id = R.id.c_icon;
      ImageView cIcon = ViewBindings.findChildViewById(rootView, id);
      if (cIcon == null) {
        break missingId;
      }

      id = R.id.c_title;
      TextView cTitle = ViewBindings.findChildViewById(rootView, id);
      if (cTitle == null) {
        break missingId;
      }

      id = R.id.d_icon;
      ImageView dIcon = ViewBindings.findChildViewById(rootView, id);
      if (dIcon == null) {
        break missingId;
      }

      id = R.id.d_title;
      TextView dTitle = ViewBindings.findChildViewById(rootView, id);
      if (dTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root is not a LinearLayout.
      return new MyAlbumWidgetKitBinding((LinearLayout) rootView, aIcon, aTitle, allBtn, bIcon,
          bTitle, cIcon, cTitle, dIcon, dTitle);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
