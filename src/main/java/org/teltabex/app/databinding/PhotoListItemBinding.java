/*
 * Holds the row layout's title view and the three bound values for a photo list entry, with static
 * entry points that inflate photo_list_item or wrap an existing row. The @Bindable fields are
 * protected, so only a concrete subclass writes them through the abstract setters, while the
 * getters here just return the stored values and are null until set. All inflate overloads go
 * through ViewDataBinding.inflateInternal with the row layout id, the non-deprecated ones
 * supplying DataBindingUtil's default component.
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

/**
 * Data binding class for photo_list_item; concrete subclasses provide the setters for
 * clickListener, title and tag. The root takes the click listener and the tag, so a listener
 * shared by all rows can read the row's tag from the clicked view.
 */
public abstract class PhotoListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTitle;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mTag;

  protected PhotoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Null is accepted and clears the root's tag.
   */
  public abstract void setTag(@Nullable String tag);

  /**
   * This is the binding's own property, not View.getTag on the root; it returns whatever setTag
   * last stored, or null.
   */
  @Nullable
  public String getTag() {
    return mTag;
  }

  /**
   * For a list row, pass the parent and false so the row gets the parent's layout parameters
   * without being added to it.
   */
  @NonNull
  public static PhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotoListItemBinding>inflateInternal(inflater, R.layout.photo_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhotoListItemBinding>inflateInternal(inflater, R.layout.photo_list_item, null, false, component);
  }

  /**
   * Creates no views; view must be a row already inflated from photo_list_item.
   */
  @NonNull
  public static PhotoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PhotoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotoListItemBinding)bind(component, view, R.layout.photo_list_item);
  }
}
