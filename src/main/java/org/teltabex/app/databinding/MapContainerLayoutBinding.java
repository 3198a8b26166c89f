/*
 * Binds the views of the map_container_layout resource to typed fields, so callers reach the map
 * view, the recycler list, the search text, several image views and two linear containers without
 * repeated id lookups. The constructor is private, so an instance comes only from the static
 * inflate or bind factories. inflate turns the layout into a view tree and hands its root to bind,
 * which looks up eleven children by id in a fixed order. bind either returns a binding with every
 * public field filled or throws a NullPointerException naming the first id it could not find.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.MapView;

import org.teltabex.app.R;
import org.teltabex.app.map.DrageImageView;

public final class MapContainerLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached only through getRoot; bind casts whatever root it is given to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView btnCast;

  @NonNull
  public final LinearLayout buttonBack;

  /**
   * Typed as the app's own DrageImageView, so the view under change_btn must be that class or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DrageImageView changeBtn;

  /**
   * MapView from the map SDK; like every field here it is final and refers to the live view inside
   * the tree rather than a copy.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final ImageView mapLocation;

  @NonNull
  public final ImageView mapShare;

  @NonNull
  public final ImageView point;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final LinearLayout tableBack;

  /**
   * Private, so every instance has passed the null checks in bind and no field can hold null.
   */
  private MapContainerLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView btnCast, @NonNull LinearLayout buttonBack,
      @NonNull DrageImageView changeBtn, @NonNull MapView map, @NonNull ImageView mapLocation,
      @NonNull ImageView mapShare, @NonNull ImageView point, @NonNull RecyclerView recyclerView,
      @NonNull TextView searchBtn, @NonNull LinearLayout tableBack) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.btnCast = btnCast;
    this.buttonBack = buttonBack;
    this.changeBtn = changeBtn;
    this.map = map;
    this.mapLocation = mapLocation;
    this.mapShare = mapShare;
    this.point = point;
    this.recyclerView = recyclerView;
    this.searchBtn = searchBtn;
    this.tableBack = tableBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): without a parent the root gets no layout parameters
   * from a container and stays detached.
   */
  @NonNull
  public static MapContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // below receives the FrameLayout and not the container.
    View root = inflater.inflate(R.layout.map_container_layout, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a FrameLayout with all eleven ids below it, not only one built
   * by inflate; lookups search beneath the root, never the root itself.
   */
  @NonNull
  public static MapContainerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed check breaks out with id still holding the offending id, so the single throw
    // after the block can report it.
    missingId: {
      id = R.id.back_image;
      // The order of these checks decides which id is reported: with both back_image and
      // table_back absent, only back_image is named.
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.btn_cast;
      ImageView btnCast = ViewBindings.findChildViewById(rootView, id);
      if (btnCast == null) {
        break missingId;
      }

      id = R.id.button_back;
      LinearLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.change_btn;
      DrageImageView changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.map;
      // The lookup's result is cast to MapView on assignment, so a different view type under this
      // id raises ClassCastException instead of the missing-view error.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_location;
      ImageView mapLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapLocation == null) {
        break missingId;
      }

      id = R.id.map_share;
      ImageView mapShare = ViewBindings.findChildViewById(rootView, id);
      if (mapShare == null) {
        break missingId;
      }

      id = R.id.point;
      ImageView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.table_back;
      LinearLayout tableBack = ViewBindings.findChildViewById(rootView, id);
      if (tableBack == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a FrameLayout fails on
      // this cast.
      return new MapContainerLayoutBinding((FrameLayout) rootView, backImage, btnCast, buttonBack,
          changeBtn, map, mapLocation, mapShare, point, recyclerView, searchBtn, tableBack);
    }
    // Converts the numeric id into its full package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without search_btn yields "Missing required view with ID: " followed
    // by that resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
