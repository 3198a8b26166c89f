/*
 * Inflates the recent_singer_list_for_item_cell resource and holds typed references to its
 * CardView root and three child views. Both inflate overloads end in bind, which returns a binding
 * only if every child is present and otherwise throws.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.newMusic.RoundImageView;

public final class RecentSingerListForItemCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView album;

  /**
   * Uses the app's RoundImageView type, so bind casts whatever view has R.id.image to that class.
   * A view of another class under that id throws ClassCastException there rather than returning
   * null.
   */
  @NonNull
  public final RoundImageView image;

  @NonNull
  public final TextView title;

  private RecentSingerListForItemCellBinding(@NonNull CardView rootView, @NonNull TextView album,
      @NonNull RoundImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.album = album;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSingerListForItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSingerListForItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the new CardView rather than the parent, which
    // bind requires. addView then attaches it only on request.
    View root = inflater.inflate(R.layout.recent_singer_list_for_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSingerListForItemCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The checks run album, image, title; the first one not found decides the id in the error.
    missingId: {
      id = R.id.album;
      TextView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root, so the layout must have a CardView at its top or this throws
      // ClassCastException.
      return new RecentSingerListForItemCellBinding((CardView) rootView, album, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
