/*
 * Changes user 101's phone number on the change-phone screen, opened the same way a user reaches
 * it, from the profile's "手机" row. One test proves ownership with a code sent to the old number,
 * then binds the new number with a second code. The other test proves ownership with the password
 * and then meets a number that is already taken. setUp signs in fresh, and the @After step puts
 * the seed phone back so later tests find user 101 unchanged.
 */
package org.teltabex.app.module.more.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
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
import org.teltabex.app.UserInfoJson;

/** Changing the account's phone number, proved by a code or by the password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ChangeUserPhoneActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        // Clears the cached profile so that opening the profile loads it again for the user who is
        // now signed in.
        UserInfoJson.infoJson = null;
        Backend.login();
    }

    @After
    public void restoreSeedUser() {
        // The first test rewrites this phone on the server, so it is restored whatever the test's
        // outcome.
        server.store.byId("users", 101).addProperty("phone", "13800000001");
    }

    /** Opens the screen from the profile's "手机" row. */
    private ChangeUserPhoneActivity open() {
        // Reuses UserCenterActivityTest's helpers, which wait for the profile to load and tap its
        // row with touch events.
        UserCenterActivity profile = UserCenterActivityTest.open().get();
        UserCenterActivityTest.tap(profile, "手机");
        // Starts the screen from the exact intent the profile fired, so any extras it carries are
        // kept.
        return Robolectric.buildActivity(ChangeUserPhoneActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
    }

    private static String text(ChangeUserPhoneActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(ChangeUserPhoneActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aCodeToTheOldAndToTheNewNumberChangesIt() {
        ChangeUserPhoneActivity screen = open();
        screen.findViewById(R.id.send_code).performClick();
        // The code only exists once the server has issued it, so the test waits until
        // Backend.verifyCode can read it for that number.
        assertTrue(Backend.await(() -> Backend.verifyCode("13800000001") != null));
        type(screen, R.id.bottom_text, Backend.verifyCode("13800000001"));
        screen.findViewById(R.id.button).performClick();
        // The title switching to "绑定新手机号" shows that the first step passed and the same fields are
        // now reused for the new number.
        assertTrue(Backend.await(() -> text(screen, R.id.type_title).equals("绑定新手机号")));

        type(screen, R.id.top_text, "13900000011");
        screen.findViewById(R.id.send_code).performClick();
        assertTrue(Backend.await(() -> Backend.verifyCode("13900000011") != null));
        type(screen, R.id.bottom_text, Backend.verifyCode("13900000011"));
        screen.findViewById(R.id.button).performClick();

        assertTrue(Backend.await(screen::isFinishing));
        assertEquals("手机号已更换", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000011", server.store.byId("users", 101).get("phone").getAsString());
        // The app's cached profile must follow the change as well as the server record.
        assertEquals("13900000011", UserInfoJson.infoJson.phone);
    }

    @Test
    public void aWrongPasswordOrATakenNumberIsRefused() {
        ChangeUserPhoneActivity screen = open();
        // Switches the proof from an SMS code to the account password, which is typed into the
        // same top_text field.
        screen.findViewById(R.id.goto_password).performClick();
        type(screen, R.id.top_text, "wrong-password");
        screen.findViewById(R.id.button).performClick();
        assertTrue(Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal the screen is still on the password step, which the input title
        // confirms.
        assertEquals("请输入当前账号的登录密码", text(screen, R.id.input_title));

        type(screen, R.id.top_text, "amen1234");
        screen.findViewById(R.id.button).performClick();
        assertTrue(Backend.await(() -> text(screen, R.id.type_title).equals("绑定新手机号")));

        // Adds a second user that owns 13900000012, using nextId so it cannot clash with user 101.
        JsonObject other = new JsonObject();
        other.addProperty("id", server.store.nextId("users"));
        other.addProperty("phone", "13900000012");
        server.store.list("users").add(other);
        type(screen, R.id.top_text, "13900000012");
        screen.findViewById(R.id.send_code).performClick();
        assertTrue(Backend.await(() -> "该手机号已经被注册".equals(ShadowToast.getTextOfLatestToast())));
        // The refused number leaves the server record on the old phone.
        assertEquals("13800000001", server.store.byId("users", 101).get("phone").getAsString());
    }
}
