package org.teltabex.app.module.more.widget;

import org.teltabex.easter.api.model.request.PostModel;

/**
 * Body of the change-phone steps (user/password/check, sms/verification, sms/verification/validate,
 * user/change/phone...): each step fills the fields it needs and leaves the others null.
 */
public class ChangePhoneModel extends PostModel {
    /**
     * The new phone number, in the form SettingsStoreUtils.photoAddCode gives.
     */
    public String phone;
    /**
     * The account password, for the password check.
     */
    public String password;
    /**
     * The code sent to the new phone.
     */
    public String verifyCode;
    /**
     * 0 for a +86 number, 1 for other nations, as for the register code.
     */
    public int type;
}
