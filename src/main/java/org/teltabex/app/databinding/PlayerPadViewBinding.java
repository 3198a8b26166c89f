/*
 * Wraps an inflated player pad layout whose root is a CoordinatorLayout and exposes its
 * twenty-four child views as typed, non-null fields. Both inflate overloads inflate the layout
 * resource and pass the result to bind. bind looks up each child by its R.id, in a fixed order,
 * and either builds the binding or throws on the first view it cannot find. Callers then read the
 * views directly from the fields, and getRoot hands back the top-level view for setContentView or
 * for adding to a parent.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.newMusic.RoundImageView;

/**
 * Instances exist only through bind, so every public field refers to a view that was found in the
 * same tree.
 */
public final class PlayerPadViewBinding implements ViewBinding {
  /**
   * The view handed to bind, returned by getRoot; it is the same object stored in root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The top-level view under its own public name: bind casts rootView and passes it for both this
   * field and rootView.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayout beiSuBtn;

  @NonNull
  public final TextView besisui;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView buttonPay;

  @NonNull
  public final ImageView collection;

  @NonNull
  public final LinearLayout dingShiBtn;

  @NonNull
  public final TextView end;

  @NonNull
  public final ImageView imagePlayMode;

  /**
   * Typed as the app's RoundImageView, so the cast inside findChildViewById fails if the layout
   * declares a different view class for imageview_logo.
   */
  @NonNull
  public final RoundImageView imageviewLogo;

  @NonNull
  public final TextView lry;

  @NonNull
  public final LinearLayout moreAction;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView playerView;

  @NonNull
  public final ImageView prev;

  /**
   * A plain android.widget.SeekBar, so the caller supplies the listener and the range.
   */
  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView settingtimer;

  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final LinearLayout singerHome;

  @NonNull
  public final ImageView singerIcon;

  @NonNull
  public final TextView singerName;

  @NonNull
  public final ImageView songList;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final TextView start;

  /**
   * Private, so callers cannot build a binding with null or unrelated views; bind checks each
   * argument before it is passed here.
   */
  private PlayerPadViewBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout root,
      @NonNull LinearLayout beiSuBtn, @NonNull TextView besisui, @NonNull LinearLayout bottom,
      @NonNull ImageView buttonPay, @NonNull ImageView collection, @NonNull LinearLayout dingShiBtn,
      @NonNull TextView end, @NonNull ImageView imagePlayMode, @NonNull RoundImageView imageviewLogo,
      @NonNull TextView lry, @NonNull LinearLayout moreAction, @NonNull ImageView next,
      @NonNull ImageView playerView, @NonNull ImageView prev, @NonNull SeekBar seekbar,
      @NonNull TextView settingtimer, @NonNull LinearLayout shareBtn,
      @NonNull LinearLayout singerHome, @NonNull ImageView singerIcon, @NonNull TextView singerName,
      @NonNull ImageView songList, @NonNull TextView songTitle, @NonNull TextView start) {
    this.rootView = rootView;
    this.root = root;
    this.beiSuBtn = beiSuBtn;
    this.besisui = besisui;
    this.bottom = bottom;
    this.buttonPay = buttonPay;
    this.collection = collection;
    this.dingShiBtn = dingShiBtn;
    this.end = end;
    this.imagePlayMode = imagePlayMode;
    this.imageviewLogo = imageviewLogo;
    this.lry = lry;
    this.moreAction = moreAction;
    this.next = next;
    this.playerView = playerView;
    this.prev = prev;
    this.seekbar = seekbar;
    this.settingtimer = settingtimer;
    this.shareBtn = shareBtn;
    this.singerHome = singerHome;
    this.singerIcon = singerIcon;
    this.singerName = singerName;
    this.songList = songList;
    this.songTitle = songTitle;
    this.start = start;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the stored view without inflating or looking it up again, so repeated calls give the
    // same instance.
    return rootView;
  }

  @NonNull
  public static PlayerPadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root's layout params are built for that container, but
    // attachToParent is false so the inflater itself never adds the view.
    View root = inflater.inflate(R.layout.player_pad_view, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view may already have been added, so a missing child throws while the
    // root stays attached to the parent.
    return bind(root);
  }

  @NonNull
  public static PlayerPadViewBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; only a complete set
    // of views reaches the return inside it.
    missingId: {
      // The root is cast rather than looked up, and this happens before any child lookup, so a
      // non-CoordinatorLayout root fails with ClassCastException and not with the missing-ID
      // message.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      // Lookups run in this fixed order and stop at the first miss, so if both seekbar and start
      // are absent only seekbar is reported.
      id = R.id.bei_su_btn;
      LinearLayout beiSuBtn = ViewBindings.findChildViewById(rootView, id);
      if (beiSuBtn == null) {
        break missingId;
      }

      id = R.id.besisui;
      TextView besisui = ViewBindings.findChildViewById(rootView, id);
      if (besisui == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.button_pay;
      ImageView buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.collection;
      ImageView collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.ding_shi_btn;
      LinearLayout dingShiBtn = ViewBindings.findChildViewById(rootView, id);
      if (dingShiBtn == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.image_play_mode;
      ImageView imagePlayMode = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayMode == null) {
        break missingId;
      }

      id = R.id.imageview_logo;
      RoundImageView imageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogo == null) {
        break missingId;
      }

      id = R.id.lry;
      TextView lry = ViewBindings.findChildViewById(rootView, id);
      if (lry == null) {
        break missingId;
      }

      id = R.id.more_action;
      LinearLayout moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.player_view;
      ImageView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.settingtimer;
      TextView settingtimer = ViewBindings.findChildViewById(rootView, id);
      if (settingtimer == null) {
        break missingId;
      }

      id = R.id.share_btn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.singer_home;
      LinearLayout singerHome = ViewBindings.findChildViewById(rootView, id);
      if (singerHome == null) {
        break missingId;
      }

      id = R.id.singer_icon;
      ImageView singerIcon = ViewBindings.findChildViewById(rootView, id);
      if (singerIcon == null) {
        break missingId;
      }

      id = R.id.singer_name;
      TextView singerName = ViewBindings.findChildViewById(rootView, id);
      if (singerName == null) {
        break missingId;
      }

      id = R.id.song_list;
      ImageView songList = ViewBindings.findChildViewById(rootView, id);
      if (songList == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // rootView is passed twice, once for the private field behind getRoot and once for the
      // public root field.
      return new PlayerPadViewBinding((CoordinatorLayout) rootView, root, beiSuBtn, besisui,
          bottom, buttonPay, collection, dingShiBtn, end, imagePlayMode, imageviewLogo, lry,
          moreAction, next, playerView, prev, seekbar, settingtimer, shareBtn, singerHome,
          singerIcon, singerName, songList, songTitle, start);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the error names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the missing ID's resource name, such as
    // "org.teltabex.app:id/seekbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
