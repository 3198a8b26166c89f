/*
 * Binds the activity_play layout: a RelativeLayout root holding an app bar with a toolbar, a row
 * of control images, a ViewPager with a dot indicator layout, a seek bar and current and total
 * time labels. inflate builds the tree and passes it to bind. bind resolves each required child by
 * id and either returns one holder with a final field per view or throws a NullPointerException
 * naming the first id it could not find. The holder keeps no other state; getRoot exposes the root
 * for attaching to a window or parent.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import org.teltabex.app.R;

/**
 * Instances only hold views. All references are final and set once by the private constructor, so
 * a binding stays tied to the tree it was built from.
 */
public final class ActivityPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imageLyricShow;

  @NonNull
  public final ImageView imageMusicList;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final ImageView imagePlayMode;

  @NonNull
  public final ImageView imagePlayPause;

  @NonNull
  public final ImageView imagePlaySettings;

  @NonNull
  public final ImageView imagePrevious;

  @NonNull
  public final ImageView imageWepayLike;

  /**
   * Refers to the root itself, not a separate child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final LinearLayout llayoutDot;

  @NonNull
  public final ViewPager playViewPager;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView textCurrentTime;

  @NonNull
  public final TextView textTotalTime;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, and it passes only references it has
   * already checked for null.
   */
  private ActivityPlayBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView imageDownload, @NonNull ImageView imageLyricShow,
      @NonNull ImageView imageMusicList, @NonNull ImageView imageNext,
      @NonNull ImageView imagePlayMode, @NonNull ImageView imagePlayPause,
      @NonNull ImageView imagePlaySettings, @NonNull ImageView imagePrevious,
      @NonNull ImageView imageWepayLike, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutControl, @NonNull LinearLayout llayoutDot,
      @NonNull ViewPager playViewPager, @NonNull SeekBar seekbar,
      @NonNull TextView textCurrentTime, @NonNull TextView textTotalTime,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.imageDownload = imageDownload;
    this.imageLyricShow = imageLyricShow;
    this.imageMusicList = imageMusicList;
    this.imageNext = imageNext;
    this.imagePlayMode = imagePlayMode;
    this.imagePlayPause = imagePlayPause;
    this.imagePlaySettings = imagePlaySettings;
    this.imagePrevious = imagePrevious;
    this.imageWepayLike = imageWepayLike;
    this.layoutContent = layoutContent;
    this.layoutControl = layoutControl;
    this.llayoutDot = llayoutDot;
    this.playViewPager = playViewPager;
    this.seekbar = seekbar;
    this.textCurrentTime = textCurrentTime;
    this.textTotalTime = textTotalTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent
    // without adding it. addView then attaches it only when asked, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the alphabetical order of the id names, and each one stores its id before
    // searching. If both image_next and seekbar were absent, the block would break at image_next,
    // and the exception would name only that view.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.image_download;
      ImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageDownload == null) {
        break missingId;
      }

      id = R.id.image_lyric_show;
      ImageView imageLyricShow = ViewBindings.findChildViewById(rootView, id);
      if (imageLyricShow == null) {
        break missingId;
      }

      id = R.id.image_music_list;
      ImageView imageMusicList = ViewBindings.findChildViewById(rootView, id);
      if (imageMusicList == null) {
        break missingId;
      }

      id = R.id.image_next;
      ImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.image_play_mode;
      ImageView imagePlayMode = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayMode == null) {
        break missingId;
      }

      id = R.id.image_play_pause;
      ImageView imagePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayPause == null) {
        break missingId;
      }

      id = R.id.image_play_settings;
      ImageView imagePlaySettings = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaySettings == null) {
        break missingId;
      }

      id = R.id.image_previous;
      ImageView imagePrevious = ViewBindings.findChildViewById(rootView, id);
      if (imagePrevious == null) {
        break missingId;
      }

      id = R.id.image_wepay_like;
      ImageView imageWepayLike = ViewBindings.findChildViewById(rootView, id);
      if (imageWepayLike == null) {
        break missingId;
      }

      // The root is cast and used directly, with no lookup and no change to id, so this entry can
      // never be reported as missing. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.layout_control;
      LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.llayout_dot;
      LinearLayout llayoutDot = ViewBindings.findChildViewById(rootView, id);
      if (llayoutDot == null) {
        break missingId;
      }

      id = R.id.play_view_pager;
      ViewPager playViewPager = ViewBindings.findChildViewById(rootView, id);
      if (playViewPager == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.text_current_time;
      TextView textCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTime == null) {
        break missingId;
      }

      id = R.id.text_total_time;
      TextView textTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (textTotalTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. rootView and
      // layoutContent are passed as the same object.
      return new ActivityPlayBinding((RelativeLayout) rootView, appbar, imageDownload, imageLyricShow,
          imageMusicList, imageNext, imagePlayMode, imagePlayPause, imagePlaySettings,
          imagePrevious, imageWepayLike, layoutContent, layoutControl, llayoutDot, playViewPager,
          seekbar, textCurrentTime, textTotalTime, toolbar);
    }
    // Turns the stored int id into its resource name, so the message says which layout entry was
    // absent rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
