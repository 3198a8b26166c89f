/*
 * Wraps the album header layout, giving typed references to its root RelativeLayout and fourteen
 * named descendants so callers need no repeated findViewById calls. Instances come only from the
 * static inflate or bind methods. inflate builds the view tree from R.layout.album_header_layout
 * and hands the root to bind, which resolves every child by ID and passes them to the private
 * constructor. All fields are final and set once, so a binding stays tied to the exact tree it was
 * built from, and a second tree needs a new binding.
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

public final class AlbumHeaderLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the ViewBinding interface method; it holds the same
   * view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aLabel;

  @NonNull
  public final TextView bLabel;

  @NonNull
  public final TextView cLabel;

  @NonNull
  public final LinearLayout collection;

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
  public final TextView payText;

  @NonNull
  public final TextView textviewAlbum;

  @NonNull
  public final TextView textviewArtist;

  @NonNull
  public final LinearLayout textviewShare;

  @NonNull
  public final LinearLayout textviewWxpay;

  private AlbumHeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView aLabel,
      @NonNull TextView bLabel, @NonNull TextView cLabel, @NonNull LinearLayout collection,
      @NonNull LinearLayout headerInfo, @NonNull ImageView imgItemBg, @NonNull ImageView ivOnePhoto,
      @NonNull LinearLayout llOneItem, @NonNull LinearLayout moreAction,
      @NonNull TextView payText, @NonNull TextView textviewAlbum, @NonNull TextView textviewArtist,
      @NonNull LinearLayout textviewShare, @NonNull LinearLayout textviewWxpay) {
    this.rootView = rootView;
    this.aLabel = aLabel;
    this.bLabel = bLabel;
    this.cLabel = cLabel;
    this.collection = collection;
    this.headerInfo = headerInfo;
    this.imgItemBg = imgItemBg;
    this.ivOnePhoto = ivOnePhoto;
    this.llOneItem = llOneItem;
    this.moreAction = moreAction;
    this.payText = payText;
    this.textviewAlbum = textviewAlbum;
    this.textviewArtist = textviewArtist;
    this.textviewShare = textviewShare;
    this.textviewWxpay = textviewWxpay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so LayoutInflater still uses parent to build
   * layout params for the root without adding it. The view is added by hand afterwards only when
   * asked. Passing attachToParent true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static AlbumHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose top is a RelativeLayout carrying the expected IDs. A
   * root of another type fails the cast with ClassCastException.
   */
  @NonNull
  public static AlbumHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Leaving this labelled block early skips the constructor and falls to the error path, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.aLabel;
      TextView aLabel = ViewBindings.findChildViewById(rootView, id);
      if (aLabel == null) {
        break missingId;
      }

      id = R.id.bLabel;
      TextView bLabel = ViewBindings.findChildViewById(rootView, id);
      if (bLabel == null) {
        break missingId;
      }

      id = R.id.cLabel;
      TextView cLabel = ViewBindings.findChildViewById(rootView, id);
      if (cLabel == null) {
        break missingId;
      }

      id = R.id.collection;
      LinearLayout collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      // Lookup types must match the layout; findChildViewById is generic, so if header_info became
      // a FrameLayout the assignment here would throw ClassCastException rather than return null.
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

      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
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

      id = R.id.textview_share;
      LinearLayout textviewShare = ViewBindings.findChildViewById(rootView, id);
      if (textviewShare == null) {
        break missingId;
      }

      id = R.id.textview_wxpay;
      LinearLayout textviewWxpay = ViewBindings.findChildViewById(rootView, id);
      if (textviewWxpay == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new AlbumHeaderLayoutBinding((RelativeLayout) rootView, aLabel, bLabel, cLabel,
          collection, headerInfo, imgItemBg, ivOnePhoto, llOneItem, moreAction, payText,
          textviewAlbum, textviewArtist, textviewShare, textviewWxpay);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, if everything
    // up to pay_text resolved but textview_album did not, the message names textview_album.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
