/*
 * Holds typed references to the views of the reset-password layout and offers the static entry
 * points that build or attach them. Callers either inflate activity_find_password through one of
 * the inflate overloads, which all end in ViewDataBinding.inflateInternal with that layout id, or
 * wrap a view that is already inflated through bind. The non-deprecated overloads fill in
 * DataBindingUtil's default component and forward to the deprecated ones. A concrete subclass
 * looks up each view and passes it to the protected constructor, so the final fields stay fixed
 * for the binding's life.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.teltabex.app.R;

/**
 * Data-binding base for the reset-password screen. The nation-code row is included without an id,
 * so it has no field here and is looked up by its own id, nation_code_layout.
 */
public abstract class ActivityFindPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCommit;

  @NonNull
  public final Button buttonVerifyCode;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText editPsw;

  @NonNull
  public final EditText editUserName;

  @NonNull
  public final EditText editVerifyCode;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters are in alphabetical order of field name, so a subclass must pass the views in that
   * order whatever their position in the layout; _localFieldCount goes straight to ViewDataBinding
   * and counts observed fields, not views.
   */
  protected ActivityFindPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonCommit, Button buttonVerifyCode, LinearLayout content,
      EditText editPsw, EditText editUserName, EditText editVerifyCode, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCommit = buttonCommit;
    this.buttonVerifyCode = buttonVerifyCode;
    this.content = content;
    this.editPsw = editPsw;
    this.editUserName = editUserName;
    this.editVerifyCode = editVerifyCode;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters for the new tree.
   */
  @NonNull
  public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindPasswordBinding>inflateInternal(inflater, R.layout.activity_find_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFindPasswordBinding>inflateInternal(inflater, R.layout.activity_find_password, null, false, component);
  }

  /**
   * Unlike inflate, this creates no views; it expects a view tree already inflated from this
   * layout.
   */
  public static ActivityFindPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_find_password.
    return (ActivityFindPasswordBinding)bind(component, view, R.layout.activity_find_password);
  }
}
