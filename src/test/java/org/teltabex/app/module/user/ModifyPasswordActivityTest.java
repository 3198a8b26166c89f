/*
 * Drives the change-password screen of a signed-in user. setUp starts the test server and signs in
 * user 101 before any screen is built; restoreSeedUser puts the seed password back afterwards.
 * change builds a fresh screen, fills in the current, new and confirm fields and commits. Success
 * is shown by the stored password, a toast, a logout and a started login screen; refusals are
 * checked through a field error on the device or a toast from the server.
 */
package org.teltabex.app.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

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
import org.teltabex.app.module.login.LoginActivity;
import org.teltabex.app.provider.UserManager;

/** Changing the password of the signed-in account, which then logs out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ModifyPasswordActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        // The screen needs a signed-in user, so the login happens before any screen is built.
        Backend.login();
    }

    @After
    public void restoreSeedUser() {
        // A successful change leaves the new password on the server; this puts back the seed one
        // for the next test.
        server.store.byId("users", 101).addProperty("password", "amen1234");
    }

    private ModifyPasswordActivity change(String origin, String password, String confirm) {
        // Each call builds a new screen, so an earlier attempt's fields and errors do not carry
        // over.
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.origin_psw)).setText(origin);
        ((EditText) screen.findViewById(R.id.new_psw)).setText(password);
        ((EditText) screen.findViewById(R.id.confirm_psw)).setText(confirm);
        screen.findViewById(R.id.button_commit).performClick();
        return screen;
    }

    @Test
    public void theNewPasswordIsSetAndTheUserLogsInAgain() {
        ModifyPasswordActivity screen = change("amen1234", "gloria99", "gloria99");

        assertTrue(Backend.await(screen::isFinishing));
        assertEquals("gloria99", server.store.byId("users", 101).get("password").getAsString());
        assertEquals(screen.getString(R.string.reset_password_success), ShadowToast.getTextOfLatestToast());
        // After the change the user is logged out.
        assertFalse(UserManager.Companion.getInstance().isLogin());
        Intent next;
        do {
            // Other screens may be started along with the login screen, so started intents are
            // taken one by one until the login screen appears or none are left.
            next = shadowOf(screen).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        // A null here means the list ran out without any login screen being started.
        assertTrue(next != null);
    }

    @Test
    public void aWrongCurrentPasswordOrAMismatchIsRefused() {
        ModifyPasswordActivity screen = change("amen1234", "gloria99", "gloria98");
        // A confirmation that does not match is caught on the device and shown as an error on the
        // confirm field, with no request and no wait.
        assertEquals(screen.getString(R.string.input_password_error),
                ((TextInputLayout) screen.findViewById(R.id.input_confirm_psw)).getError().toString());

        screen = change("wrong-password", "gloria99", "gloria99");
        // A wrong current password is only known to the server, so the test waits for its toast.
        assertTrue(Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        assertTrue(UserManager.Companion.getInstance().isLogin());
        // After the refusal the user stays signed in and the stored password is unchanged.
        assertEquals("amen1234", server.store.byId("users", 101).get("password").getAsString());
    }
}
