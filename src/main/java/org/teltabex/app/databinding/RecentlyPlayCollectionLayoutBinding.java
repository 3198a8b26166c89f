/*
 * Inflates the recently_play_collection_layout resource and holds typed references to its
 * LinearLayout root and five views found under it. inflate produces the view tree and bind
 * resolves every required id in a fixed order, so a returned binding has all fields set. A layout
 * missing any of these ids makes bind throw instead.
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

public final class RecentlyPlayCollectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumImage;

  /**
   * Bound from R.id.fouce as a TextView; bind fails with ClassCastException if that id sits on
   * another view type.
   */
  @NonNull
  public final TextView fouce;

  /**
   * myCollection and recentplay are both LinearLayouts found beneath the root by their own ids,
   * not the root itself.
   */
  @NonNull
  public final LinearLayout myCollection;

  @NonNull
  public final ImageView myCollectionIcon;

  @NonNull
  public final LinearLayout recentplay;

  private RecentlyPlayCollectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView albumImage, @NonNull TextView fouce, @NonNull LinearLayout myCollection,
      @NonNull ImageView myCollectionIcon, @NonNull LinearLayout recentplay) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.fouce = fouce;
    this.myCollection = myCollection;
    this.myCollectionIcon = myCollectionIcon;
    this.recentplay = recentplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentlyPlayCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is detached and its root layout_
    // attributes go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentlyPlayCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so that the inflater returns the new root. Attaching,
    // when asked, is done by addView, after which bind works on that same root.
    View root = inflater.inflate(R.layout.recently_play_collection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentlyPlayCollectionLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Search order is album_image, fouce, my_collection, my_collection_icon, recentplay. id is
    // overwritten before each search, so it always matches the lookup that just failed.
    missingId: {
      id = R.id.album_image;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.fouce;
      TextView fouce = ViewBindings.findChildViewById(rootView, id);
      if (fouce == null) {
        break missingId;
      }

      id = R.id.my_collection;
      LinearLayout myCollection = ViewBindings.findChildViewById(rootView, id);
      if (myCollection == null) {
        break missingId;
      }

      id = R.id.my_collection_icon;
      ImageView myCollectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionIcon == null) {
        break missingId;
      }

      id = R.id.recentplay;
      LinearLayout recentplay = ViewBindings.findChildViewById(rootView, id);
      if (recentplay == null) {
        break missingId;
      }

      // All five children were non-null to reach this line; only the cast of the root can still
      // fail.
      return new RecentlyPlayCollectionLayoutBinding((LinearLayout) rootView, albumImage, fouce,
          myCollection, myCollectionIcon, recentplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException, so callers see a missing view as an unchecked failure; bind never
    // returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
