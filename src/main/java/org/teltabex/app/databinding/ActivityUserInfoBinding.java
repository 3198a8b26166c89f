/*
 * Holds typed references to the user-info layout's views and the static entry points that create
 * or attach them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * activity_user_info, and bind wraps a tree already inflated from it; the non-deprecated forms
 * pass DataBindingUtil's default component to the deprecated ones. A concrete subclass looks up
 * the views and calls the protected constructor, which only stores them, so the final fields never
 * change afterwards.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.teltabex.app.R;

/**
 * Data-binding base for the user-info screen: avatar, nickname row, WeChat bind row,
 * change-password row and the sign-out button. Every field is set once in the constructor.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSignOut;

  @NonNull
  public final LinearLayout layoutBindWx;

  @NonNull
  public final LinearLayout layoutModifyPassword;

  @NonNull
  public final LinearLayout layoutNickname;

  @NonNull
  public final TextView textWxBindStatus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userNickname;

  /**
   * Parameters are in alphabetical order of field name, not layout order, so a subclass must pass
   * the views in this order; _localFieldCount counts observed fields, not views.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSignOut, LinearLayout layoutBindWx, LinearLayout layoutModifyPassword,
      LinearLayout layoutNickname, TextView textWxBindStatus, Toolbar toolbar, ImageView userIcon,
      TextView userNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignOut = btnSignOut;
    this.layoutBindWx = layoutBindWx;
    this.layoutModifyPassword = layoutModifyPassword;
    this.layoutNickname = layoutNickname;
    this.textWxBindStatus = textWxBindStatus;
    this.toolbar = toolbar;
    this.userIcon = userIcon;
    this.userNickname = userNickname;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true the inflated tree is
   * also added to it.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  /**
   * Creates no views; view must be the root of a tree already inflated from activity_user_info.
   */
  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_user_info.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
