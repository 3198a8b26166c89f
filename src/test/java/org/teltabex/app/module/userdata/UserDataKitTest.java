/*
 * Tests how the user's Bible notes are backed up to the account and restored. Notes are written
 * locally through FileNoteManger, one file per type. Logging in, or a call to
 * UserDataKit.autoAasynUserData, uploads them to the server's user_data rows and brings back a
 * backup that is newer. The device keeps the server's update time for each type in
 * SettingsStoreUtils, and that time is how newer data is recognised. setUp clears local data and
 * dropBackups empties the server's backups, so each test starts with neither.
 */
package org.teltabex.app.module.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.module.bible.note.FileNoteManger;
import org.teltabex.app.module.bible.note.NewBibleNoteModel;
import org.teltabex.app.module.login.LoginActivity;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.SettingsStoreUtils;

/** The signed-in user's notes and highlights backed up to the account and brought back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class UserDataKitTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        // Local notes from an earlier test would be uploaded at login and upset the counts below.
        UserDataKit.clearData();
    }

    @After
    public void dropBackups() {
        JsonArray rows = server.store.list("user_data");
        // The same lock backup takes. Rows are removed one by one rather than the list being
        // replaced, because the store keeps this same array object.
        synchronized (rows) {
            while (rows.size() > 0) {
                rows.remove(0);
            }
        }
    }

    private static NewBibleNoteModel note(int chapter, int section, String text) {
        NewBibleNoteModel note = new NewBibleNoteModel();
        // Every note is on template 40, so two notes match only when their chapter and section are
        // equal.
        note.template = 40;
        note.chapter = chapter;
        note.section = section;
        note.noteContent = text;
        return note;
    }

    private static void logInThroughTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_psw)).setText("amen1234");
        // This toggle is clicked before logging in, as on the other sign-in screens.
        login.findViewById(R.id.selected_btn).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes once it has signed in, which is the point at which the sync
        // starts.
        assertTrue(Backend.await(login::isFinishing));
    }

    /** The list stored in the server's backup of that type for user 101, or null. */
    private JsonArray backup(int type) {
        // Held under the array's lock while it is scanned, the same lock dropBackups takes to
        // empty it.
        JsonArray rows = server.store.list("user_data");
        synchronized (rows) {
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                // A backup row belongs to one user and one type; only the first row for user 101
                // and the type is read.
                if (row.get("userId").getAsInt() == 101 && row.get("type").getAsInt() == type) {
                    // The notes sit in a list inside the row's data object.
                    return row.getAsJsonObject("data").getAsJsonArray("list");
                }
            }
        }
        // Null means no upload of that type has arrived yet, which is what the waits poll for.
        return null;
    }

    @Test
    public void notesWrittenBeforeLoggingInFollowTheAccountToAnotherDevice() {
        // Written while signed out: one note of type 1 with text, and one of type 2 with no text.
        FileNoteManger.saveModelIfAdd(AppContext.getInstance(), note(5, 44, "爱你们的仇人"), 1);
        FileNoteManger.saveModelIfAdd(AppContext.getInstance(), note(6, 9, null), 2);

        logInThroughTheLoginScreen();
        // Each type is uploaded as its own backup, so the test waits for both.
        assertTrue(Backend.await(() -> backup(1) != null && backup(2) != null));
        assertEquals("爱你们的仇人", backup(1).get(0).getAsJsonObject().get("noteContent").getAsString());
        assertEquals(9, backup(2).get(0).getAsJsonObject().get("section").getAsInt());

        // Another device, holding an older note on the same verse; the same account logs in.
        UserManager.Companion.getInstance().onLogout();
        // Clearing local data plays a second device that has never held these notes.
        UserDataKit.clearData();
        NewBibleNoteModel older = note(5, 44, "旧的笔记");
        // Dated one day (86,400,000 ms) back, so the server's copy of the same verse is the newer
        // one.
        older.updateTimes = DateUtils.getDateFormatter(new Date(System.currentTimeMillis() - 86_400_000L), null);
        FileNoteManger.saveListModelListForCover(Collections.singletonList(older), 1);
        logInThroughTheLoginScreen();

        // On login the newer backup replaces the older local note on that verse rather than
        // sitting next to it.
        assertTrue(Backend.await(() -> "爱你们的仇人".equals(FileNoteManger.readAllBibleNotes(AppContext.getInstance(), 1).get(0).noteContent)));
        assertEquals(1, FileNoteManger.readAllBibleNotes(AppContext.getInstance(), 1).size());
        assertEquals(6, FileNoteManger.readAllBibleNotes(AppContext.getInstance(), 2).get(0).chapter);
    }

    @Test
    public void aLocalEditIsUploadedAndANewerBackupReplacesTheLocalNotes() {
        Backend.login();
        FileNoteManger.saveModelIfAdd(AppContext.getInstance(), note(5, 44, "爱你们的仇人"), 1);
        // Uploads the local edit without a login.
        UserDataKit.autoAasynUserData();
        assertTrue(Backend.await(() -> backup(1) != null));
        JsonObject row = server.store.list("user_data").get(0).getAsJsonObject();
        // The upload's time on the server is the one the device keeps.
        assertTrue(Backend.await(() -> row.get("updateTime").getAsString().equals(SettingsStoreUtils.getUserDataTypeForTime(1))));

        // Edited on another device since.
        row.addProperty("updateTime", "2099-01-01 08:00:00");
        row.add("data", JsonParser.parseString("{\"list\":[{\"template\":40,\"chapter\":7,\"section\":12,"
                + "\"noteContent\":\"你们愿意人怎样待你们\",\"updateTimes\":\"20990101080000\"}]}"));
        // The server's time is now later than the one the device keeps, so this sync takes the
        // backup instead of uploading.
        UserDataKit.autoAasynUserData();

        // After taking the backup, the device keeps the server's time for this type.
        assertTrue(Backend.await(() -> "2099-01-01 08:00:00".equals(SettingsStoreUtils.getUserDataTypeForTime(1))));
        assertTrue(Backend.await(() -> FileNoteManger.readAllBibleNotes(AppContext.getInstance(), 1).get(0).chapter == 7));
        List<NewBibleNoteModel> notes = FileNoteManger.readAllBibleNotes(AppContext.getInstance(), 1);
        assertEquals(1, notes.size());
        // The restored note replaces the local one entirely, keeping the backup's own updateTimes.
        assertEquals("20990101080000", notes.get(0).updateTimes);
    }
}
