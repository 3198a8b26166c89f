/*
 * Declares the two registration actions a view can request: sending a verification code for a
 * phone number, and submitting the registration details.
 */
package org.teltabex.app.module.register.presenter;

import org.teltabex.app.module.base.BasePresenter;

public interface RegisterPresenter extends BasePresenter {
    void requestVerifyCode(String phoneNum);
    void register(String phoneNum, String verificationCode, String nickname, String psw, String code);
}
