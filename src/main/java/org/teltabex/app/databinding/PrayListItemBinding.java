/*
 * Abstract data-binding base for the pray_list_item layout. It holds three TextViews plus two
 * bindable values, a PrayContent and a click listener. The setters are abstract, so a concrete
 * subclass decides how those values reach the views, and the getters just return the protected
 * fields. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which delegate to the
 * ViewDataBinding helpers for this layout.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.teltabex.app.R;
import org.teltabex.app.model.PrayContent;

public abstract class PrayListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textUsername;

  /**
   * Both bindable fields start as null, so the getters return null until the matching setter has
   * stored a value.
   */
  @Bindable
  protected PrayContent mPrayContent;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The root view and local field count go straight to ViewDataBinding. The three views are stored
   * as given and are not looked up here.
   */
  protected PrayListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textContent, TextView textTime, TextView textUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textContent = textContent;
    this.textTime = textTime;
    this.textUsername = textUsername;
  }

  public abstract void setPrayContent(@Nullable PrayContent prayContent);

  @Nullable
  public PrayContent getPrayContent() {
    return mPrayContent;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static PrayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component, which is null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PrayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view-binding classes, this passes attachToRoot directly to the data-binding
    // helper.
    return ViewDataBinding.<PrayListItemBinding>inflateInternal(inflater, R.layout.pray_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PrayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PrayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrayListItemBinding>inflateInternal(inflater, R.layout.pray_list_item, null, false, component);
  }

  @NonNull
  public static PrayListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PrayListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding class to produce. The view must therefore
    // come from pray_list_item, or the cast and binding fail.
    return (PrayListItemBinding)bind(component, view, R.layout.pray_list_item);
  }
}
