/*
 * Drives the forgotten-password screen from the login screen's link. A code is requested for a
 * phone number, and the screen is then committed with that code and a new password. The tests
 * change the seed user's password, add users and pick a nation on the server and in settings, so
 * restoreSeedUser puts the shared state back after each one. open returns the activity controller
 * rather than the activity, so a test can take the screen through pause and resume after picking a
 * nation. clickName picks an entry in the nation list the way a tap would.
 */
package org.teltabex.app.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.module.login.LoginActivity;
import org.teltabex.app.module.more.widget.OrganizationActivity;
import org.teltabex.app.utils.SettingsStoreUtils;

/** Resetting a forgotten password with a code sent to the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FindPasswordActivityTest {
    /**
     * Its store is read and edited directly to set up users and check passwords.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
    }

    /**
     * Runs after every test, even a failed one, so the next test again finds user 101 with the
     * seed password and the default nation.
     */
    @After
    public void restoreSeedUser() {
        // byId hands back the stored row itself, so overwriting its property puts the seed
        // password back on the server.
        server.store.byId("users", 101).addProperty("password", "amen1234");
        // The nation test leaves its pick in settings; this puts back the default of 中国大陆 with
        // code 86.
        SettingsStoreUtils.saveCurrentUserNation(new NameIDJson("中国大陆", 86));
    }

    /** Opens the screen from the login screen's "忘记密码" link. */
    private ActivityController<FindPasswordActivity> open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_forgot_psw).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The controller goes back to the caller so that a test can drive the screen's lifecycle
        // later.
        return Robolectric.buildActivity(FindPasswordActivity.class, next).setup();
    }

    private void reset(FindPasswordActivity screen, String phone, String code, String password) {
        ((EditText) screen.findViewById(R.id.edit_user_name)).setText(phone);
        ((EditText) screen.findViewById(R.id.edit_verify_code)).setText(code);
        ((EditText) screen.findViewById(R.id.edit_psw)).setText(password);
        // Phone, code and password are all typed before the single commit, which sends them
        // together.
        screen.findViewById(R.id.button_commit).performClick();
    }

    @Test
    public void theCodeSentToThePhoneSetsTheNewPassword() {
        FindPasswordActivity screen = open().get();
        ((EditText) screen.findViewById(R.id.edit_user_name)).setText("13800000001");
        screen.findViewById(R.id.button_verify_code).performClick();
        // Waits for the screen's own success string, which shows the server accepted the code
        // request.
        assertTrue(Backend.await(() -> screen.getString(R.string.request_verify_success).equals(ShadowToast.getTextOfLatestToast())));

        reset(screen, "13800000001", Backend.verifyCode("13800000001"), "gloria99");

        assertTrue(Backend.await(screen::isFinishing));
        // User 101 is the seed account with this phone, so its row on the server now holds the new
        // password.
        assertEquals("gloria99", server.store.byId("users", 101).get("password").getAsString());
    }

    @Test
    public void aWrongCodeIsRefusedAndThePasswordStays() {
        FindPasswordActivity screen = open().get();
        ((EditText) screen.findViewById(R.id.edit_user_name)).setText("13800000001");
        screen.findViewById(R.id.button_verify_code).performClick();
        // The code may not be issued yet when the click returns, so the test waits for it before
        // picking a wrong one.
        assertTrue(Backend.await(() -> Backend.verifyCode("13800000001") != null));
        // Whatever code was issued, this picks a six-digit guess that is certain to differ from
        // it.
        String wrong = Backend.verifyCode("13800000001").equals("000000") ? "111111" : "000000";

        reset(screen, "13800000001", wrong, "gloria99");

        assertTrue(Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The screen stays open after a refusal, so the user can try again.
        assertFalse(screen.isFinishing());
        assertEquals("amen1234", server.store.byId("users", 101).get("password").getAsString());

        // A seven-digit number is refused on the device: the toast is checked at once, with no
        // wait for a reply from the server.
        reset(screen, "1380000", "123456", "gloria99");
        assertEquals(screen.getString(R.string.phone_num_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNumberOfAnotherNationIsResetWithItsNationCode() {
        JsonObject user = new JsonObject();
        // nextId gives an id that no seed user has, so this account does not clash with user 101.
        user.addProperty("id", server.store.nextId("users"));
        // The phone is stored as 00, then the nation code 852, then the local number, which is the
        // form the reset below must produce.
        user.addProperty("phone", "0085261234567");
        user.addProperty("password", "amen1234");
        server.store.list("users").add(user);

        ActivityController<FindPasswordActivity> controller = open();
        FindPasswordActivity screen = controller.get();
        // Tapping the nation row starts the picker screen; its intent is taken and built by hand.
        screen.findViewById(R.id.nation_code_layout).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        OrganizationActivity nations = Robolectric.buildActivity(OrganizationActivity.class, pick).setup().get();
        ExpandableListView list = nations.findViewById(R.id.expandlist);
        clickName(list, "中国香港");
        // Picking an entry finishes the picker.
        assertTrue(nations.isFinishing());
        // Pause and resume play the return to the reset screen; the label is only checked
        // afterwards, so the new nation reaches the screen at this point.
        controller.pause().resume();
        assertEquals("+852", ((TextView) screen.findViewById(R.id.nation_code_label)).getText().toString());

        ((EditText) screen.findViewById(R.id.edit_user_name)).setText("61234567");
        screen.findViewById(R.id.button_verify_code).performClick();
        // The issued code is stored under 00 + 852 + the typed local number, which shows the
        // screen joined them before sending.
        assertTrue(Backend.await(() -> Backend.verifyCode("0085261234567") != null));
        reset(screen, "61234567", Backend.verifyCode("0085261234567"), "gloria99");

        assertTrue(Backend.await(screen::isFinishing));
        // user is the same object that was added to the store's list, so the server's change shows
        // up on it directly.
        assertEquals("gloria99", user.get("password").getAsString());
    }

    /** Clicks the child item with that name, as a tap on the list does. */
    static void clickName(ExpandableListView list, String name) {
        // Goes through every group and child because the entry's group is not known in advance;
        // the first match wins.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (name.equals(((NameIDJson) adapter.getChild(g, c)).name)) {
                    // Flat list positions count only expanded groups' children, so the group is
                    // expanded before its flat position is worked out.
                    list.expandGroup(g);
                    // Packs the group and child into one position, turns it into a flat position
                    // and clicks there with a null view, which is what the list's item-click path
                    // expects from a tap.
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    return;
                }
            }
        }
        // A name that is in no group fails the test at once instead of leaving the screen
        // unchanged.
        throw new AssertionError("no " + name + " in the list");
    }
}
