/*
 * Covers the signed-in user's profile screen: loading it, editing the nickname and diocese,
 * picking an avatar, logging out, and the WeChat row. setUp saves a copy of user 101 and signs in;
 * the @After step writes the saved fields back. open, row, tap and clickName are static, so other
 * screens' tests can reuse them. Edits are made through dialogs and through OrganizationActivity,
 * and they reach the server only when the screen is destroyed.
 */
package org.teltabex.app.module.more.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.UserInfoJson;
import org.teltabex.app.activity.PickPhotoActivity;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.provider.UserManager;

/** The profile screen of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class UserCenterActivityTest {
    private BackendServer server;
    /**
     * A deep copy, so the test's later changes to the stored user do not alter this saved copy.
     */
    private JsonObject seedUser;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        seedUser = server.store.byId("users", 101).deepCopy();
        UserInfoJson.infoJson = null;
        HomeMoreFragment.userinfo = null;
        Backend.login();
    }

    /**
     * Restores only the keys the seed user had; a key that a test adds is left on the record.
     */
    @After
    public void restoreSeedUser() {
        JsonObject user = server.store.byId("users", 101);
        for (String key : seedUser.keySet()) {
            user.add(key, seedUser.get(key));
        }
    }

    /** Opens the profile and waits for it to load. */
    static ActivityController<UserCenterActivity> open() {
        ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class).setup();
        // UserInfoJson.infoJson is set once the profile has been fetched, so every caller can read
        // the rows straight away.
        assertTrue(Backend.await(() -> UserInfoJson.infoJson != null));
        return controller;
    }

    /** The right-hand text of the row titled so. */
    static String row(UserCenterActivity screen, String title) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Measures the list at 1080 by 5000 pixels and lays it out, so that every row, down to the
        // last ones, exists as a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text);
            // contentEquals compares against the CharSequence without converting it, so a styled
            // text still matches by its characters.
            if (text != null && title.contentEquals(text.getText())) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.right_text)).getText().toString();
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps the row titled so, as a finger does. */
    static void tap(UserCenterActivity screen, String title) {
        // Called only for its layout side effect; it also fails early if there is no such row.
        row(screen, title);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(R.id.text);
            if (text != null && title.contentEquals(text.getText())) {
                // Aims at the row's centre in the list's coordinates; down and up are 50 ms apart,
                // well short of a long press.
                float x = child.getLeft() + child.getWidth() / 2f;
                float y = child.getTop() + child.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
    }

    @Test
    public void editsToTheProfileAreSavedWhenItCloses() {
        ActivityController<UserCenterActivity> controller = open();
        UserCenterActivity screen = controller.get();
        assertEquals("玛利亚", row(screen, "昵称"));
        assertEquals("北京教区", row(screen, "教区"));
        // The phone is shown masked, keeping the first three and the last four digits.
        assertEquals("138****0001", row(screen, "手机"));

        tap(screen, "昵称");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_nickname)).setText("小德兰");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        tap(screen, "教区");
        OrganizationActivity orgs = Robolectric.buildActivity(OrganizationActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ExpandableListView list = orgs.findViewById(R.id.expandlist);
        assertTrue(Backend.await(() -> list.getExpandableListAdapter().getGroupCount() > 0));
        clickName(list, "上海教区");
        assertTrue(orgs.isFinishing());
        // Pausing and resuming makes the screen show the values edited since it opened.
        controller.pause().resume();
        assertEquals("小德兰", row(screen, "昵称"));
        assertEquals("上海教区", row(screen, "教区"));

        // The edits are sent to the server only when the screen is torn down, so the test waits
        // for the stored nickname to change.
        controller.pause().stop().destroy();
        JsonObject user = server.store.byId("users", 101);
        assertTrue(Backend.await(() -> user.get("nickname").getAsString().equals("小德兰")));
        // The chosen diocese is stored by id as the first entry of organizationIds; "上海教区" maps to
        // id 2.
        assertEquals(2, user.getAsJsonArray("organizationIds").get(0).getAsInt());
    }

    @Test
    public void aPickedPhotoBecomesTheAvatar() throws Exception {
        UserCenterActivity screen = open().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        long now = SystemClock.uptimeMillis();
        // The first child is the avatar header; touching its centre opens the photo picker.
        View header = rows.getChildAt(0);
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, header.getWidth() / 2f, header.getHeight() / 2f, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, header.getWidth() / 2f, header.getHeight() / 2f, 0));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(PickPhotoActivity.class.getName(), pick.getComponent().getClassName());

        // What the picker hands back: the cropped picture in the cache folder.
        File cropped = new File(screen.getCacheDir(), "avatar.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file through the "PIC_URI" extra, as the screen's result handler reads it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("PIC_URI", Uri.fromFile(cropped)));

        // The avatar counts as uploaded once the user's icon points at the test server.
        assertTrue(Backend.await(() -> UserManager.Companion.getInstance().getUserInfo().getIcon().startsWith(server.root())));
        String icon = UserManager.Companion.getInstance().getUserInfo().getIcon();
        assertEquals(icon, server.store.byId("users", 101).get("headimgurl").getAsString());
        try (InputStream in = new URL(icon).openStream()) {
            // Downloads the icon from its URL and compares it byte for byte with the file that was
            // picked.
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void loggingOutEndsTheSession() {
        UserCenterActivity screen = open().get();
        row(screen, "微信"); // lays the rows out, down to the logout row
        View logout = screen.findViewById(R.id.logout);
        logout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "保留并退出"

        assertTrue(Backend.await(screen::isFinishing));
        assertFalse(UserManager.Companion.getInstance().isLogin());
    }

    @Test
    public void withoutWeChatItsRowSaysSo() {
        UserCenterActivity screen = open().get();
        tap(screen, "微信");
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        // With no WeChat app installed, tapping the row only shows a toast, and the row stays
        // "未绑定".
        assertEquals("未绑定", row(screen, "微信"));
    }

    /** Taps the item with that name in an OrganizationActivity list. */
    static void clickName(ExpandableListView list, String name) {
        // Searches every child of every group, so the name is found even inside a collapsed group.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (name.equals(((NameIDJson) adapter.getChild(g, c)).name)) {
                    // Turns the group and child indexes into a flat list position and clicks it,
                    // as a tap on that item would.
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    return;
                }
            }
        }
        throw new AssertionError("no " + name + " in the list");
    }
}
