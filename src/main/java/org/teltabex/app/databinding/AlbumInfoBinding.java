/*
 * Binds the album info layout: a RelativeLayout root with one ImageView and two TextViews reached
 * through final fields. inflate creates the tree from R.layout.album_info and delegates to bind,
 * which looks each child up by ID and builds the binding only when all three are present.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class AlbumInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvRight;

  private AlbumInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView tvBottom, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.image = image;
    this.tvBottom = tvBottom;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached, so parent only supplies layout params. It is added to parent
   * only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static AlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      // If image and tv_bottom resolved but tv_right is absent, id is left at R.id.tv_right and
      // the exception below names that view.
      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new AlbumInfoBinding((RelativeLayout) rootView, image, tvBottom, tvRight);
    }
    // A failed lookup lands here; the message carries the full resource name, not the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
