/*
 * Declares the data-binding type for the activity_live layout: fourteen public, final view fields
 * plus creation helpers that delegate to ViewDataBinding. The constructor only stores views
 * already found by a subclass, such as ActivityLiveBindingImpl, and forwards the component, root
 * and observed-field count to the superclass. Every inflate overload ends in inflateInternal with
 * R.layout.activity_live, and every bind overload ends in ViewDataBinding.bind with the same
 * layout. Overloads without a component fill in DataBindingUtil.getDefaultComponent(). Callers
 * therefore never construct the binding directly; the library builds the concrete class.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;

import org.teltabex.app.R;

public abstract class ActivityLiveBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final ImageView imageLiveBanner;

  @NonNull
  public final RelativeLayout layoutLiveBanner;

  @NonNull
  public final LinearLayout layoutLiveDesc;

  @NonNull
  public final LinearLayout layoutLiveSend;

  @NonNull
  public final LinearLayout layoutLiveTime;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView textLiveDesc;

  @NonNull
  public final TextView textLiveIndicator;

  @NonNull
  public final TextView textLiveTime;

  @NonNull
  public final EditText textThoughtSend;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ActivityLiveBindingImpl passes 0. The view arguments arrive in the same order as the fields
   * and are stored without checks.
   */
  protected ActivityLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button buttonSend, ImageView imageLiveBanner,
      RelativeLayout layoutLiveBanner, LinearLayout layoutLiveDesc, LinearLayout layoutLiveSend,
      LinearLayout layoutLiveTime, CoordinatorLayout mainContent, PlayerView playerView,
      TextView textLiveDesc, TextView textLiveIndicator, TextView textLiveTime,
      EditText textThoughtSend, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.buttonSend = buttonSend;
    this.imageLiveBanner = imageLiveBanner;
    this.layoutLiveBanner = layoutLiveBanner;
    this.layoutLiveDesc = layoutLiveDesc;
    this.layoutLiveSend = layoutLiveSend;
    this.layoutLiveTime = layoutLiveTime;
    this.mainContent = mainContent;
    this.playerView = playerView;
    this.textLiveDesc = textLiveDesc;
    this.textLiveIndicator = textLiveIndicator;
    this.textLiveTime = textLiveTime;
    this.textThoughtSend = textThoughtSend;
    this.toolbar = toolbar;
  }

  /**
   * Unlike a plain view binding, attachToRoot is passed through to the data-binding inflation,
   * which performs the attachment itself when it is true.
   */
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object; the non-deprecated overload above supplies the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, R.layout.activity_live, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() in the view
   * hierarchy.
   */
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, R.layout.activity_live, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_live, using the default component.
   */
  public static ActivityLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the object the library returns for R.layout.activity_live being an
    // ActivityLiveBinding subclass.
    return (ActivityLiveBinding)bind(component, view, R.layout.activity_live);
  }
}
