/*
 * Abstract data-binding class for the about screen. It exposes the screen's views as final fields
 * and holds two bindable values, version name and version code, whose setters are left to a
 * subclass that pushes them into the views. The static inflate and bind methods delegate to
 * ViewDataBinding for the activity_about layout. The overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.teltabex.app.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final RelativeLayout settingAbout;

  @NonNull
  public final RelativeLayout settingCheckUpdate;

  @NonNull
  public final RelativeLayout settingComment;

  @NonNull
  public final RelativeLayout settingPrivacyPolicy;

  @NonNull
  public final RelativeLayout settingTerms;

  @NonNull
  public final TextView tap;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout updateAppUrl;

  /**
   * Held here so the getter can read it. The subclass setter writes it and marks the binding for
   * rebinding.
   */
  @Bindable
  protected String mVersionName;

  @Bindable
  protected int mVersionCode;

  /**
   * The concrete subclass passes 0 for _localFieldCount, since its values are plain fields rather
   * than observed objects (its onFieldChange always returns false).
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon, RelativeLayout settingAbout, RelativeLayout settingCheckUpdate,
      RelativeLayout settingComment, RelativeLayout settingPrivacyPolicy,
      RelativeLayout settingTerms, TextView tap, TextView textVersion, Toolbar toolbar,
      RelativeLayout updateAppUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.settingAbout = settingAbout;
    this.settingCheckUpdate = settingCheckUpdate;
    this.settingComment = settingComment;
    this.settingPrivacyPolicy = settingPrivacyPolicy;
    this.settingTerms = settingTerms;
    this.tap = tap;
    this.textVersion = textVersion;
    this.toolbar = toolbar;
    this.updateAppUrl = updateAppUrl;
  }

  /**
   * Abstract so that the concrete binding can store the value, flag it dirty and schedule a
   * rebind, instead of just assigning the field.
   */
  public abstract void setVersionName(@Nullable String versionName);

  @Nullable
  public String getVersionName() {
    return mVersionName;
  }

  public abstract void setVersionCode(int versionCode);

  public int getVersionCode() {
    return mVersionCode;
  }

  /**
   * Convenience overload: the deprecated overloads that take a component do the work through
   * inflateInternal with the activity_about layout.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding's bind by layout ID and casts the result to this abstract type.
   */
  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
