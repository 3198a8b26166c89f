/*
 * Binds the header_slide_shape layout: a RelativeLayout root with twenty-four required
 * descendants, plus the root itself exposed as header. inflate creates the tree, optionally
 * attaches it, and calls bind. bind resolves each child by ID in field order and stops at the
 * first absent one with a NullPointerException that names it. Because ID lookups never return the
 * root, header is taken by casting the root, so header and getRoot() return the same object. A
 * returned binding therefore holds twenty-five non-null fields tied to a single view tree.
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

public final class HeaderSlideShapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aLabel;

  @NonNull
  public final LinearLayout albumDesc;

  @NonNull
  public final TextView albumText;

  @NonNull
  public final LinearLayout artist;

  @NonNull
  public final TextView bLabel;

  @NonNull
  public final TextView cLabel;

  @NonNull
  public final LinearLayout collection;

  /**
   * Not a separate view: bind assigns the layout root here, so this field and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout headerInfo;

  @NonNull
  public final ImageView imgItemBg;

  @NonNull
  public final ImageView ivOnePhoto;

  @NonNull
  public final LinearLayout listCout;

  @NonNull
  public final LinearLayout llOneItem;

  @NonNull
  public final LinearLayout moreAction;

  @NonNull
  public final ImageView myCollectionIcon;

  @NonNull
  public final TextView payText;

  @NonNull
  public final ImageView playFlag;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final ImageView singerIcon;

  @NonNull
  public final ImageView sortAction;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView textviewAlbum;

  @NonNull
  public final TextView textviewArtist;

  /**
   * This and textviewWxpay are LinearLayouts here, so callers must not assume a TextView behind
   * these names.
   */
  @NonNull
  public final LinearLayout textviewShare;

  @NonNull
  public final LinearLayout textviewWxpay;

  /**
   * The view parameters follow the same order as the fields and as the return statement in bind.
   * Many share a type, so reordering in only one place would put views into the wrong fields
   * without a compile error.
   */
  private HeaderSlideShapeBinding(@NonNull RelativeLayout rootView, @NonNull TextView aLabel,
      @NonNull LinearLayout albumDesc, @NonNull TextView albumText, @NonNull LinearLayout artist,
      @NonNull TextView bLabel, @NonNull TextView cLabel, @NonNull LinearLayout collection,
      @NonNull RelativeLayout header, @NonNull LinearLayout headerInfo, @NonNull ImageView imgItemBg,
      @NonNull ImageView ivOnePhoto, @NonNull LinearLayout listCout,
      @NonNull LinearLayout llOneItem, @NonNull LinearLayout moreAction,
      @NonNull ImageView myCollectionIcon, @NonNull TextView payText, @NonNull ImageView playFlag,
      @NonNull TextView readCount, @NonNull ImageView singerIcon, @NonNull ImageView sortAction,
      @NonNull TextView sortText, @NonNull TextView textviewAlbum, @NonNull TextView textviewArtist,
      @NonNull LinearLayout textviewShare, @NonNull LinearLayout textviewWxpay) {
    this.rootView = rootView;
    this.aLabel = aLabel;
    this.albumDesc = albumDesc;
    this.albumText = albumText;
    this.artist = artist;
    this.bLabel = bLabel;
    this.cLabel = cLabel;
    this.collection = collection;
    this.header = header;
    this.headerInfo = headerInfo;
    this.imgItemBg = imgItemBg;
    this.ivOnePhoto = ivOnePhoto;
    this.listCout = listCout;
    this.llOneItem = llOneItem;
    this.moreAction = moreAction;
    this.myCollectionIcon = myCollectionIcon;
    this.payText = payText;
    this.playFlag = playFlag;
    this.readCount = readCount;
    this.singerIcon = singerIcon;
    this.sortAction = sortAction;
    this.sortText = sortText;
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

  /**
   * Produces a detached header; the caller must add getRoot() to a container before it is shown.
   */
  @NonNull
  public static HeaderSlideShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSlideShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root rather than the parent, which
    // bind needs in order to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.header_slide_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSlideShapeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    // Every lookup below breaks out of this block on a null result, skipping the remaining lookups
    // and the constructor call.
    missingId: {
      id = R.id.aLabel;
      // Looked up first, so a tree missing both aLabel and any later ID reports aLabel.
      TextView aLabel = ViewBindings.findChildViewById(rootView, id);
      if (aLabel == null) {
        break missingId;
      }

      id = R.id.album_desc;
      LinearLayout albumDesc = ViewBindings.findChildViewById(rootView, id);
      if (albumDesc == null) {
        break missingId;
      }

      id = R.id.album_text;
      TextView albumText = ViewBindings.findChildViewById(rootView, id);
      if (albumText == null) {
        break missingId;
      }

      id = R.id.artist;
      LinearLayout artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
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

      // The view exposed as header is the root itself, which findChildViewById never returns. It
      // is cast directly instead and needs no null check.
      RelativeLayout header = (RelativeLayout) rootView;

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

      id = R.id.list_cout;
      LinearLayout listCout = ViewBindings.findChildViewById(rootView, id);
      if (listCout == null) {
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

      id = R.id.my_collection_icon;
      ImageView myCollectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionIcon == null) {
        break missingId;
      }

      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      // If play_flag is absent, the chain breaks here with id equal to R.id.play_flag. The fifteen
      // views looked up before it are discarded, and read_count onward is never searched.
      id = R.id.play_flag;
      ImageView playFlag = ViewBindings.findChildViewById(rootView, id);
      if (playFlag == null) {
        break missingId;
      }

      id = R.id.read_count;
      TextView readCount = ViewBindings.findChildViewById(rootView, id);
      if (readCount == null) {
        break missingId;
      }

      id = R.id.singer_icon;
      ImageView singerIcon = ViewBindings.findChildViewById(rootView, id);
      if (singerIcon == null) {
        break missingId;
      }

      id = R.id.sort_action;
      ImageView sortAction = ViewBindings.findChildViewById(rootView, id);
      if (sortAction == null) {
        break missingId;
      }

      id = R.id.sort_text;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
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

      // A view at textview_share or textview_wxpay that is not a LinearLayout fails its assignment
      // with ClassCastException instead of reaching the null check.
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

      // Reached only when all twenty-four lookups succeed. The root is cast again here, which
      // cannot fail because the header cast above already succeeded.
      return new HeaderSlideShapeBinding((RelativeLayout) rootView, aLabel, albumDesc, albumText,
          artist, bLabel, cLabel, collection, header, headerInfo, imgItemBg, ivOnePhoto, listCout,
          llOneItem, moreAction, myCollectionIcon, payText, playFlag, readCount, singerIcon,
          sortAction, sortText, textviewAlbum, textviewArtist, textviewShare, textviewWxpay);
    }
    // Throwing here means callers get either a complete binding or an exception, never a partly
    // filled one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
