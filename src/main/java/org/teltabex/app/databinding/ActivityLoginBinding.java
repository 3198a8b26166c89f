/*
 * Holds typed references to the login layout's views and provides the static entry points that
 * inflate activity_login or wrap an existing tree. All inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id; the non-deprecated ones supply
 * DataBindingUtil's default component first. A concrete subclass finds the views and calls the
 * protected constructor, which only stores them, so the final fields never change after
 * construction.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Data-binding base for the login screen. The nation-code row is an included view-binding layout,
 * so it is held as its NationCodeInputLayoutBinding; every field is set once in the constructor.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnForgotPsw;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout btnNewUser;

  @NonNull
  public final ImageView btnWechat;

  @NonNull
  public final EditText editPsw;

  @NonNull
  public final EditText editUserName;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout mainContent;

  /**
   * A child binding object rather than a view; the row's widgets are reached through its own
   * fields, not through this class.
   */
  @NonNull
  public final NationCodeInputLayoutBinding nation;

  @NonNull
  public final TextView privacyAgreement;

  @NonNull
  public final ImageView selectedBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters are in alphabetical order of field name, not layout order, so a subclass must pass
   * the views in this order; _localFieldCount counts observed fields, not views.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnForgotPsw, Button btnLogin, LinearLayout btnNewUser, ImageView btnWechat,
      EditText editPsw, EditText editUserName, LinearLayout emailLoginForm, ImageView imageIcon,
      LinearLayout mainContent, NationCodeInputLayoutBinding nation, TextView privacyAgreement,
      ImageView selectedBtn, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgotPsw = btnForgotPsw;
    this.btnLogin = btnLogin;
    this.btnNewUser = btnNewUser;
    this.btnWechat = btnWechat;
    this.editPsw = editPsw;
    this.editUserName = editUserName;
    this.emailLoginForm = emailLoginForm;
    this.imageIcon = imageIcon;
    this.mainContent = mainContent;
    this.nation = nation;
    this.privacyAgreement = privacyAgreement;
    this.selectedBtn = selectedBtn;
    this.toolbar = toolbar;
  }

  /**
   * Returns the binding, not the view; use getRoot() to reach the inflated tree when handing it to
   * setContentView or a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout parameters declared on the XML root are not applied
   * until the view is added somewhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
