/*
 * Inflates the recomment_album_item_cell_layout resource and holds typed references to its
 * LinearLayout root, also exposed as cell, plus seven views found under it. inflate builds the
 * tree and bind resolves every child by id in a fixed order. The binding is constructed only after
 * all seven lookups succeed. A layout lacking any of them makes bind throw a NullPointerException
 * naming the earliest missing id.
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

public final class RecommentAlbumItemCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; bind sets it by casting rather than by finding an id.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView imageviewAlbum;

  /**
   * Bound from R.id.list_cout as a TextView; the name is used as it stands.
   */
  @NonNull
  public final TextView listCout;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout playFlag;

  /**
   * Typed as plain View, so any view class under R.id.shadow_image satisfies bind without a cast
   * failure.
   */
  @NonNull
  public final View shadowImage;

  @NonNull
  public final TextView textPlayCount;

  private RecommentAlbumItemCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cell, @NonNull TextView des, @NonNull ImageView imageviewAlbum,
      @NonNull TextView listCout, @NonNull TextView name, @NonNull LinearLayout playFlag,
      @NonNull View shadowImage, @NonNull TextView textPlayCount) {
    this.rootView = rootView;
    this.cell = cell;
    this.des = des;
    this.imageviewAlbum = imageviewAlbum;
    this.listCout = listCout;
    this.name = name;
    this.playFlag = playFlag;
    this.shadowImage = shadowImage;
    this.textPlayCount = textPlayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommentAlbumItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommentAlbumItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the new cell, not the parent. The parent, if
    // given, still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.recomment_album_item_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommentAlbumItemCellLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Order of checks: des, imageview_album, list_cout, name, play_flag, shadow_image,
    // text_play_count. For example, with name and play_flag both absent, the error names name.
    missingId: {
      // This cast runs before any lookup and without a null check; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.imageview_album;
      ImageView imageviewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAlbum == null) {
        break missingId;
      }

      id = R.id.list_cout;
      TextView listCout = ViewBindings.findChildViewById(rootView, id);
      if (listCout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.play_flag;
      LinearLayout playFlag = ViewBindings.findChildViewById(rootView, id);
      if (playFlag == null) {
        break missingId;
      }

      id = R.id.shadow_image;
      View shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.text_play_count;
      TextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      // rootView is passed as both the root and cell, so those two fields refer to one object.
      return new RecommentAlbumItemCellLayoutBinding((LinearLayout) rootView, cell, des,
          imageviewAlbum, listCout, name, playFlag, shadowImage, textPlayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Chosen as an unchecked exception with the resource name appended, so a mismatched layout
    // fails at bind time rather than on later field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
