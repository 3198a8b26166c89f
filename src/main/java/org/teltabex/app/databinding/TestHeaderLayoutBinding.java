/*
 * Binds test_header_layout: a RelativeLayout root with two images, two LinearLayouts and six text
 * views. Both inflate overloads end in bind, which resolves the ten children in field order and
 * stops at the first one that is absent, so a partly filled binding is never returned. Unlike the
 * LinearLayout-rooted bindings, getRoot here returns a RelativeLayout, and no field shares the
 * root object.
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

public final class TestHeaderLayoutBinding implements ViewBinding {
  /**
   * The only field not looked up by id; it is the view passed to bind, cast to RelativeLayout when
   * the constructor is called.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final TextView textviewOrder;

  @NonNull
  public final TextView textviewShare;

  @NonNull
  public final TextView textviewWxpay;

  /**
   * Private, so instances come only from bind, after each of the ten child references has been
   * checked as non-null.
   */
  private TestHeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgItemBg,
      @NonNull ImageView ivOnePhoto, @NonNull LinearLayout llOneItem,
      @NonNull LinearLayout moreAction, @NonNull TextView textviewAlbum,
      @NonNull TextView textviewArtist, @NonNull TextView textviewDownload,
      @NonNull TextView textviewOrder, @NonNull TextView textviewShare,
      @NonNull TextView textviewWxpay) {
    this.rootView = rootView;
    this.imgItemBg = imgItemBg;
    this.ivOnePhoto = ivOnePhoto;
    this.llOneItem = llOneItem;
    this.moreAction = moreAction;
    this.textviewAlbum = textviewAlbum;
    this.textviewArtist = textviewArtist;
    this.textviewDownload = textviewDownload;
    this.textviewOrder = textviewOrder;
    this.textviewShare = textviewShare;
    this.textviewWxpay = textviewWxpay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit the
    // parent. addView below does the attaching, so attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.test_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestHeaderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, and the first null decides which id the error names, even
      // if later views are also missing.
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

      id = R.id.textview_order;
      TextView textviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (textviewOrder == null) {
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

      // The root is cast only after all ten lookups succeed, so a missing child is reported before
      // a root of the wrong type.
      return new TestHeaderLayoutBinding((RelativeLayout) rootView, imgItemBg, ivOnePhoto,
          llOneItem, moreAction, textviewAlbum, textviewArtist, textviewDownload, textviewOrder,
          textviewShare, textviewWxpay);
    }
    // Example: a layout lacking both textview_share and textview_wxpay reports textview_share,
    // because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
