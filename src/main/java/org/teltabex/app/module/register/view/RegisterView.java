/*
 * Lists the callbacks a registration screen offers its presenter: toasts, success notices, and
 * navigation after login or to the login screen.
 */
package org.teltabex.app.module.register.view;

import org.teltabex.app.module.base.BaseView;
import org.teltabex.app.module.register.presenter.RegisterPresenter;

public interface RegisterView extends BaseView<RegisterPresenter> {
    void requestVerifyCodeSuccess();

    void registerSuccess();

    void showToast(String content);

    void launchLogin();

    void onLoginSucceed();
}
