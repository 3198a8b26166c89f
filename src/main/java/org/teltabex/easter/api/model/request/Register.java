/*
 * Holds the sign-up form as mutable properties with no checks of its own. The caller must fill the
 * required fields before sending, and any field left unset stays null.
 */
package org.teltabex.easter.api.model.request;

/**
 * Body of POST user/register. code is optional (the code a WeChat sign-in hands over, to bind
 * that account); the rest are required.
 */
public class Register extends PostModel {
    private String phone;
    private String password;
    private String nickname;
    private String verifyCode;
    private String code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
