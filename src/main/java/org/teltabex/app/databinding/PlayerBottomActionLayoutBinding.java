/*
 * Binds the player_bottom_action_layout layout, exposing an album ImageView and its FrameLayout
 * holder, a name TextView, and close, play and list ImageViews. inflate builds the tree and hands
 * the root to bind. bind resolves six children by id and reuses the root itself as
 * floatBottomLayoutView. The root is therefore reachable through both getRoot() and that field,
 * and no binding is made unless all six children are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PlayerBottomActionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView floatAlbumIcon;

  @NonNull
  public final FrameLayout floatAlbumIconBtn;

  /**
   * Same object as rootView: bind assigns it from the root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout floatBottomLayoutView;

  @NonNull
  public final ImageView floatCloseAction;

  @NonNull
  public final TextView floatNameText;

  @NonNull
  public final ImageView floatPlayAction;

  @NonNull
  public final ImageView floatPlayList;

  private PlayerBottomActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView floatAlbumIcon, @NonNull FrameLayout floatAlbumIconBtn,
      @NonNull LinearLayout floatBottomLayoutView, @NonNull ImageView floatCloseAction,
      @NonNull TextView floatNameText, @NonNull ImageView floatPlayAction,
      @NonNull ImageView floatPlayList) {
    this.rootView = rootView;
    this.floatAlbumIcon = floatAlbumIcon;
    this.floatAlbumIconBtn = floatAlbumIconBtn;
    this.floatBottomLayoutView = floatBottomLayoutView;
    this.floatCloseAction = floatCloseAction;
    this.floatNameText = floatNameText;
    this.floatPlayAction = floatPlayAction;
    this.floatPlayList = floatPlayList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBottomActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBottomActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps attachment under this method's control.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.player_bottom_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBottomActionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Child lookups run in field order, and the first null breaks out, so only that id appears in
    // the exception.
    missingId: {
      id = R.id.float_album_icon;
      ImageView floatAlbumIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatAlbumIcon == null) {
        break missingId;
      }

      id = R.id.float_album_icon_btn;
      FrameLayout floatAlbumIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (floatAlbumIconBtn == null) {
        break missingId;
      }

      // The root is cast and used directly rather than searched for among its children, so this
      // step has no missing-id exit. A root that is not a LinearLayout throws ClassCastException
      // here, before the remaining lookups run.
      LinearLayout floatBottomLayoutView = (LinearLayout) rootView;

      id = R.id.float_close_action;
      ImageView floatCloseAction = ViewBindings.findChildViewById(rootView, id);
      if (floatCloseAction == null) {
        break missingId;
      }

      id = R.id.float_name_text;
      TextView floatNameText = ViewBindings.findChildViewById(rootView, id);
      if (floatNameText == null) {
        break missingId;
      }

      id = R.id.float_play_action;
      ImageView floatPlayAction = ViewBindings.findChildViewById(rootView, id);
      if (floatPlayAction == null) {
        break missingId;
      }

      id = R.id.float_play_list;
      ImageView floatPlayList = ViewBindings.findChildViewById(rootView, id);
      if (floatPlayList == null) {
        break missingId;
      }

      return new PlayerBottomActionLayoutBinding((LinearLayout) rootView, floatAlbumIcon,
          floatAlbumIconBtn, floatBottomLayoutView, floatCloseAction, floatNameText, floatPlayAction,
          floatPlayList);
    }
    // Example: if float_close_action is absent, id was set to it just before the break, so the
    // message ends in id/float_close_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
