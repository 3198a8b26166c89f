/*
 * Binds the header_for_bible_plan_activity layout, a RelativeLayout root with ten required
 * children: three LinearLayouts, two ImageViews and five TextViews. The inflate overloads create
 * the tree and pass it to bind. bind resolves each child by ID in field order and stops at the
 * first miss with a NullPointerException naming that ID. A binding therefore exists only when all
 * ten views are present with the declared types, and its public fields stay fixed to that one
 * tree.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class HeaderForBiblePlanActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerInfo;

  @NonNull
  public final ImageView imgItemBg;

  @NonNull
  public final ImageView ivOnePhoto;

  @NonNull
  public final LinearLayout llOneItem;

  @NonNull
  public final LinearLayout moreAction;

  @NonNull
  public final TextView textviewAlbum;

  @NonNull
  public final TextView textviewArtist;

  @NonNull
  public final TextView textviewDownload;

  /**
   * textview_share and textview_wxpay are TextViews in this layout, while HeaderSlideShapeBinding
   * binds the same ID names as LinearLayouts. Code shared between the two headers cannot treat
   * these fields as one type.
   */
  @NonNull
  public final TextView textviewShare;

  @NonNull
  public final TextView textviewWxpay;

  /**
   * The parameter order must match the argument list in bind. Adjacent parameters of the same
   * type, such as the five TextViews, would be swapped silently if reordered in only one place.
   */
  private HeaderForBiblePlanActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerInfo, @NonNull ImageView imgItemBg,
      @NonNull ImageView ivOnePhoto, @NonNull LinearLayout llOneItem,
      @NonNull LinearLayout moreAction, @NonNull TextView textviewAlbum,
      @NonNull TextView textviewArtist, @NonNull TextView textviewDownload,
      @NonNull TextView textviewShare, @NonNull TextView textviewWxpay) {
    this.rootView = rootView;
    this.headerInfo = headerInfo;
    this.imgItemBg = imgItemBg;
    this.ivOnePhoto = ivOnePhoto;
    this.llOneItem = llOneItem;
    this.moreAction = moreAction;
    this.textviewAlbum = textviewAlbum;
    this.textviewArtist = textviewArtist;
    this.textviewDownload = textviewDownload;
    this.textviewShare = textviewShare;
    this.textviewWxpay = textviewWxpay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderForBiblePlanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderForBiblePlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false whatever the flag says, then attached by
    // addView if requested. This way bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.header_for_bible_plan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderForBiblePlanActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.header_info;
      LinearLayout headerInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerInfo == null) {
        break missingId;
      }

      id = R.id.img_item_bg;
      ImageView imgItemBg = ViewBindings.findChildViewById(rootView, id);
      if (imgItemBg == null) {
        break missingId;
      }

      id = R.id.iv_one_photo;
      ImageView ivOnePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivOnePhoto == null) {
        break missingId;
      }

      id = R.id.ll_one_item;
      LinearLayout llOneItem = ViewBindings.findChildViewById(rootView, id);
      if (llOneItem == null) {
        break missingId;
      }

      id = R.id.more_action;
      LinearLayout moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      // Five TextViews are resolved from here on. A missing textview_album stops the chain with id
      // set to R.id.textview_album, and the remaining four are never looked up.
      id = R.id.textview_album;
      TextView textviewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (textviewAlbum == null) {
        break missingId;
      }

      id = R.id.textview_artist;
      TextView textviewArtist = ViewBindings.findChildViewById(rootView, id);
      if (textviewArtist == null) {
        break missingId;
      }

      id = R.id.textview_download;
      TextView textviewDownload = ViewBindings.findChildViewById(rootView, id);
      if (textviewDownload == null) {
        break missingId;
      }

      id = R.id.textview_share;
      TextView textviewShare = ViewBindings.findChildViewById(rootView, id);
      if (textviewShare == null) {
        break missingId;
      }

      id = R.id.textview_wxpay;
      TextView textviewWxpay = ViewBindings.findChildViewById(rootView, id);
      if (textviewWxpay == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast then requires the root to be a
      // RelativeLayout.
      return new HeaderForBiblePlanActivityBinding((RelativeLayout) rootView, headerInfo, imgItemBg,
          ivOnePhoto, llOneItem, moreAction, textviewAlbum, textviewArtist, textviewDownload,
          textviewShare, textviewWxpay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
