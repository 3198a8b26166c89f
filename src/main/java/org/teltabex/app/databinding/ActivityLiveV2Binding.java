/*
 * Gives typed references to the views of the activity_live_v2 layout, whose root is a
 * CoordinatorLayout. Both inflate overloads inflate without attaching, add the root to the parent
 * only on request, and pass it to bind. bind makes thirteen id lookups in a fixed order and takes
 * mainContent from the root itself, then builds the binding in a single constructor call. The
 * first failed lookup ends the search with a NullPointerException that names its id. rootView and
 * mainContent end up pointing at the same CoordinatorLayout.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import org.teltabex.app.R;

public final class ActivityLiveV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton buttonGoBack;

  @NonNull
  public final ImageButton buttonLiveShare;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imageLiveBanner;

  @NonNull
  public final ImageView infoH;

  @NonNull
  public final TextView inputH;

  @NonNull
  public final RelativeLayout layoutLiveBanner;

  /**
   * Same object as rootView: bind fills it from the root view, not from a child lookup.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView playTitle;

  @NonNull
  public final LinearLayout playToolBar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ListView playingBarActionList;

  @NonNull
  public final ImageView shangH;

  @NonNull
  public final ImageView shareH;

  /**
   * Private; its only caller is bind, after every argument has been found non-null.
   */
  private ActivityLiveV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton buttonGoBack, @NonNull ImageButton buttonLiveShare,
      @NonNull FrameLayout frame, @NonNull ImageView imageLiveBanner, @NonNull ImageView infoH,
      @NonNull TextView inputH, @NonNull RelativeLayout layoutLiveBanner,
      @NonNull CoordinatorLayout mainContent, @NonNull TextView playTitle,
      @NonNull LinearLayout playToolBar, @NonNull PlayerView playerView,
      @NonNull ListView playingBarActionList, @NonNull ImageView shangH,
      @NonNull ImageView shareH) {
    this.rootView = rootView;
    this.buttonGoBack = buttonGoBack;
    this.buttonLiveShare = buttonLiveShare;
    this.frame = frame;
    this.imageLiveBanner = imageLiveBanner;
    this.infoH = infoH;
    this.inputH = inputH;
    this.layoutLiveBanner = layoutLiveBanner;
    this.mainContent = mainContent;
    this.playTitle = playTitle;
    this.playToolBar = playToolBar;
    this.playerView = playerView;
    this.playingBarActionList = playingBarActionList;
    this.shangH = shangH;
    this.shareH = shareH;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the caller is responsible for placing getRoot() on
   * screen.
   */
  @NonNull
  public static ActivityLiveV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a given parent only lends its layout parameters. The
    // attachment below keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.activity_live_v2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveV2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception can name the view that was not found.
    int id;
    // A break anywhere in this labelled block skips the return and reaches the throw; the
    // constructor runs only when all thirteen lookups succeed.
    missingId: {
      id = R.id.button_go_back;
      ImageButton buttonGoBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoBack == null) {
        break missingId;
      }

      id = R.id.button_live_share;
      ImageButton buttonLiveShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonLiveShare == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image_live_banner;
      ImageView imageLiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageLiveBanner == null) {
        break missingId;
      }

      id = R.id.info_h;
      ImageView infoH = ViewBindings.findChildViewById(rootView, id);
      if (infoH == null) {
        break missingId;
      }

      id = R.id.input_h;
      TextView inputH = ViewBindings.findChildViewById(rootView, id);
      if (inputH == null) {
        break missingId;
      }

      id = R.id.layout_live_banner;
      RelativeLayout layoutLiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveBanner == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view. The cast runs after seven lookups, so a
      // root of another type throws ClassCastException here only if those seven succeeded.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.play_title;
      TextView playTitle = ViewBindings.findChildViewById(rootView, id);
      if (playTitle == null) {
        break missingId;
      }

      id = R.id.play_tool_bar;
      LinearLayout playToolBar = ViewBindings.findChildViewById(rootView, id);
      if (playToolBar == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.playing_bar_action_list;
      ListView playingBarActionList = ViewBindings.findChildViewById(rootView, id);
      if (playingBarActionList == null) {
        break missingId;
      }

      id = R.id.shang_h;
      ImageView shangH = ViewBindings.findChildViewById(rootView, id);
      if (shangH == null) {
        break missingId;
      }

      id = R.id.share_h;
      ImageView shareH = ViewBindings.findChildViewById(rootView, id);
      if (shareH == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and mainContent receive the
      // same instance.
      return new ActivityLiveV2Binding((CoordinatorLayout) rootView, buttonGoBack, buttonLiveShare,
          frame, imageLiveBanner, infoH, inputH, layoutLiveBanner, mainContent, playTitle,
          playToolBar, playerView, playingBarActionList, shangH, shareH);
    }
    // getResourceName gives the id's full package:type/name string, which is more useful in the
    // message than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
