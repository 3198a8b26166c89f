/*
 * Binds the more_collection_action_label_layout resource, a LinearLayout root that also serves as
 * the cell, holding an album image and name and type texts. The constructor is private, so
 * instances come from inflate or bind. bind casts the root as the cell and searches its children
 * for the other three ids. It returns the binding or throws NullPointerException naming the first
 * id not found.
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

public final class MoreCollectionActionLabelLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as cell.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root carries this id itself, so bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final ImageView imageviewAlbum;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView type;

  /**
   * Private, so every instance has all its views; the fields point at the live views in the tree.
   */
  private MoreCollectionActionLabelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cell, @NonNull ImageView imageviewAlbum, @NonNull TextView name,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.cell = cell;
    this.imageviewAlbum = imageviewAlbum;
    this.name = name;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreCollectionActionLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreCollectionActionLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the inflated LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.more_collection_action_label_layout, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreCollectionActionLabelLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Never null-checked or reported missing; a root that is not a LinearLayout throws
      // ClassCastException before any lookup.
      LinearLayout cell = (LinearLayout) rootView;

      // Checked first, so if imageview_album and type are both missing only imageview_album is
      // named.
      id = R.id.imageview_album;
      ImageView imageviewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAlbum == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as cell.
      return new MoreCollectionActionLabelLayoutBinding((LinearLayout) rootView, cell,
          imageviewAlbum, name, type);
    }
    // Resolves the id to its full resource name, e.g. the entry for name when that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
