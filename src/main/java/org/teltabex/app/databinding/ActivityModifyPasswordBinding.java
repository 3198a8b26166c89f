/*
 * Declares the data-binding type for the activity_modify_password layout: eight public, final
 * fields for a toolbar, a commit button, three EditText fields and three TextInputLayout
 * containers. The constructor stores views already found by a concrete subclass and passes the
 * component, root and observed-field count to ViewDataBinding. All inflate overloads end in
 * inflateInternal with R.layout.activity_modify_password, and all bind overloads end in
 * ViewDataBinding.bind with that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import org.teltabex.app.R;

public abstract class ActivityModifyPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCommit;

  @NonNull
  public final EditText confirmPsw;

  @NonNull
  public final TextInputLayout inputConfirmPsw;

  @NonNull
  public final TextInputLayout inputNewPsw;

  @NonNull
  public final TextInputLayout inputOriginPsw;

  @NonNull
  public final EditText newPsw;

  @NonNull
  public final EditText originPsw;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive already resolved from the layout and are stored as given, with no checks
   * here.
   */
  protected ActivityModifyPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonCommit, EditText confirmPsw,
      TextInputLayout inputConfirmPsw, TextInputLayout inputNewPsw, TextInputLayout inputOriginPsw,
      EditText newPsw, EditText originPsw, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCommit = buttonCommit;
    this.confirmPsw = confirmPsw;
    this.inputConfirmPsw = inputConfirmPsw;
    this.inputNewPsw = inputNewPsw;
    this.inputOriginPsw = inputOriginPsw;
    this.newPsw = newPsw;
    this.originPsw = originPsw;
    this.toolbar = toolbar;
  }

  /**
   * attachToRoot is handed to the library's inflation, which performs the attachment itself when
   * it is true.
   */
  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object; the overload above supplies the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyPasswordBinding>inflateInternal(inflater, R.layout.activity_modify_password, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller must add getRoot() to the hierarchy.
   */
  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyPasswordBinding>inflateInternal(inflater, R.layout.activity_modify_password, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_modify_password, using the default component.
   */
  public static ActivityModifyPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library's result for this layout is an ActivityModifyPasswordBinding
    // subclass.
    return (ActivityModifyPasswordBinding)bind(component, view, R.layout.activity_modify_password);
  }
}
