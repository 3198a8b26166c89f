/*
 * Drives registration the way a user does it: from the login screen's new-user link, through a
 * code request for a phone number, to the register button. openAndRequestCode returns once the
 * request has been sent, and each test then waits for its toast or for the code on the server.
 * register fills in the code and password, then submits. Success is checked in the server's store
 * through the token of the user who ends up signed in, and refusals through toasts and the login
 * state.
 */
package org.teltabex.app.module.register.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.module.login.LoginActivity;
import org.teltabex.app.provider.UserManager;

/** Registering with a phone number and the code sent to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RegisterActivityTest {
    /**
     * The server returned by Backend.use; the tests read its store to see the account that
     * registration created.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
    }

    /** Opens the screen from the login screen's "新用户注册" link and asks for a code. */
    private RegisterActivity openAndRequestCode(String phone) {
        // The register screen is reached through the login screen's link so that it gets the same
        // intent a real tap would send.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_new_user).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ((EditText) register.findViewById(R.id.edit_user_name)).setText(phone);
        // The code request is asynchronous; callers wait for its toast or for the issued code
        // before they go on.
        register.findViewById(R.id.button_verify_code).performClick();
        return register;
    }

    private void register(RegisterActivity register, String code, String password) {
        ((EditText) register.findViewById(R.id.edit_phone_verify_code)).setText(code);
        ((EditText) register.findViewById(R.id.edit_psw)).setText(password);
        // This toggle is clicked on every attempt, so the refusals checked below come from the
        // code or the password and not from it.
        register.findViewById(R.id.selected_btn).performClick();
        register.findViewById(R.id.button_register).performClick();
    }

    @Test
    public void registeringWithTheSentCodeCreatesTheAccountAndLogsIn() {
        RegisterActivity register = openAndRequestCode("13900000002");
        assertTrue(Backend.await(() -> "发送成功，请查收短信".equals(ShadowToast.getTextOfLatestToast())));
        // Right after a successful request the code button stays disabled while its countdown
        // runs.
        assertFalse(register.findViewById(R.id.button_verify_code).isEnabled()); // the minute's countdown

        // Backend.verifyCode gives the code the server issued for that number, so the test types
        // the real code without reading an SMS.
        register(register, Backend.verifyCode("13900000002"), "psalm23");

        assertTrue(Backend.await(register::isFinishing));
        // The stored user is looked up by the token of whoever is now signed in, which shows both
        // that the account exists and that registration logged it in.
        JsonObject user = server.store.user(UserManager.Companion.getInstance().getUserInfo().getToken());
        assertNotNull(user);
        assertEquals("13900000002", user.get("phone").getAsString());
        assertEquals("psalm23", user.get("password").getAsString());
        // A new account gets a generated nickname that starts with 用户.
        assertTrue(user.get("nickname").getAsString().startsWith("用户"));
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeOrARegisteredPhoneIsRefused() {
        RegisterActivity register = openAndRequestCode("13900000003");
        assertTrue(Backend.await(() -> Backend.verifyCode("13900000003") != null));
        // Whatever code was issued, this picks a six-digit guess that is certain to differ from
        // it.
        String wrong = Backend.verifyCode("13900000003").equals("000000") ? "111111" : "000000";
        register(register, wrong, "psalm23");
        assertTrue(Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserManager.Companion.getInstance().isLogin());

        // The five-character password is refused on the device: the toast is checked at once, with
        // no wait for a server reply.
        register(register, Backend.verifyCode("13900000003"), "psalm");
        assertEquals(register.getString(R.string.password_length), ShadowToast.getTextOfLatestToast());

        // The seed user's phone is already taken, so asking for a code is refused at the request
        // step.
        openAndRequestCode("13800000001");
        assertTrue(Backend.await(() -> "该手机号已经被注册".equals(ShadowToast.getTextOfLatestToast())));
    }
}
