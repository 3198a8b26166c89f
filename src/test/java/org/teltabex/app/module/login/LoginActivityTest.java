/*
 * Drives the login screen through Robolectric against the test backend and checks the results on
 * both sides. typeAndLogin fills the form, ticks the consent box and presses login; the tests then
 * read the signed-in state from UserManager and the token from the server's store. The tests also
 * cover refused input and a session that ends when the server forgets its token.
 */
package org.teltabex.app.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.UserInfoJson;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.module.more.widget.UserCenterActivity;
import org.teltabex.app.provider.UserManager;

/** Logging in with phone and password, and losing the session. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LoginActivityTest {
    /**
     * Test backend returned by Backend.use(); its store holds the users and tokens that the
     * assertions read directly.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
    }

    /**
     * Builds a fresh LoginActivity on each call, so any earlier screen is left alone; only the
     * latest toast is meaningful afterwards.
     */
    private LoginActivity typeAndLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(AppContext.getInstance(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_psw)).setText(password);
        login.findViewById(R.id.selected_btn).performClick(); // the consent box
        // The consent box is clicked first; without it the login press may never reach the form
        // checks.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loggingInSignsTheUserInAndReturnsToTheMainScreen() {
        LoginActivity login = typeAndLogin("13800000001", "amen1234");

        // Finishing is the sign that the login round trip succeeded; a refused login leaves the
        // screen open, as the third test shows.
        assertTrue(Backend.await(login::isFinishing));
        UserManager users = UserManager.Companion.getInstance();
        assertTrue(users.isLogin());
        assertEquals(101, users.getUserInfo().getId());
        assertEquals("玛利亚", users.getUserInfo().getNickname());
        // The token the app now sends is one the server knows.
        assertEquals(101, server.store.user(users.getUserInfo().getToken()).get("id").getAsInt());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mistakesAreRefusedWithTheirMessage() {
        // An empty phone is caught on the device, so the toast is set at once and no await is
        // needed.
        LoginActivity login = typeAndLogin("", "amen1234");
        assertEquals(login.getString(R.string.phone_num_empty), ShadowToast.getTextOfLatestToast());

        // A four-character password is rejected by length in the same local way.
        typeAndLogin("13800000001", "amen");
        assertEquals(login.getString(R.string.password_length), ShadowToast.getTextOfLatestToast());

        login = typeAndLogin("13800000001", "wrong-password");
        // A wrong password does reach the server, so the test waits for the server's message to
        // turn up as a toast.
        assertTrue(Backend.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.Companion.getInstance().isLogin());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsTheUserOut() {
        Backend.login();
        // Emptying the store's tokens makes the token the app holds unknown to the server, while
        // the app still believes it is signed in.
        server.store.tokens.clear();
        boolean[] told = {false};
        // The receiver sets a flag when the app broadcasts "login_in_app", which is the signal
        // that the session has been dropped.
        AppContext.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = true;
            }
        }, new IntentFilter("login_in_app"), Context.RECEIVER_NOT_EXPORTED);

        // The profile screen asks for user/info (not fetched yet) with the stale token.
        UserInfoJson.infoJson = null;
        // Opening the profile screen is only a way to make the app send a request with the stale
        // token.
        Robolectric.buildActivity(UserCenterActivity.class).setup();

        assertTrue(Backend.await(() -> told[0]));
        assertFalse(UserManager.Companion.getInstance().isLogin());
    }
}
