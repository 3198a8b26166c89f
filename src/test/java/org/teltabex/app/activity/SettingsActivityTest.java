/*
 * Tests the settings screen under Robolectric. Clearing the cache deletes the files in the cache
 * directory and resets the size label. The large-font switch enlarges text at once but stores the
 * choice only when the screen is destroyed, and it then restarts into MainActivity. The
 * notification switch sends the user to the system app settings, but only after a confirming
 * dialog. The help row opens a news article.
 */
package org.teltabex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;
import org.teltabex.app.utils.SettingsStoreUtils;

/** Settings: clearing the cache, the large font with its restart, notifications, the help article. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void theCacheIsClearedAndALargerFontRestartsTheApp() throws Exception {
        File page = new File(AppContext.getInstance().getCacheDir(), "page.html");
        // A 4096-byte file makes the cache size non-zero before the screen reads it.
        Files.write(page.toPath(), new byte[4096]);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity screen = controller.get();
        assertEquals("设置", screen.getTitle().toString());
        TextView cache = screen.findViewById(R.id.cache_size_label);
        assertNotEquals("0B", cache.getText().toString());
        screen.findViewById(R.id.cache_cell).performClick();
        // The cache is cleared as soon as the row is clicked, with no dialog.
        assertEquals("0B", cache.getText().toString());
        assertFalse(page.exists());

        Switch bigFont = screen.findViewById(R.id.switch1);
        assertFalse(bigFont.isChecked());
        bigFont.performClick();
        assertEquals("建议重启应用", ShadowToast.getTextOfLatestToast());
        // The title's size in sp is its pixel size divided by scaledDensity; with the large font
        // on, it is 20sp.
        assertEquals(20f, ((TextView) screen.findViewById(R.id.title)).getTextSize() / screen.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertFalse(SettingsStoreUtils.getUserModelIsBig()); // kept once the screen closes
        // Destroying the screen stores the setting and starts MainActivity with CLEAR_TOP.
        controller.pause().stop().destroy();
        assertTrue(SettingsStoreUtils.getUserModelIsBig());
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void notificationsAreTurnedOnInTheSystemSettingsAndHelpIsAnArticle() {
        // Notifications start off, so the switch begins unchecked and tapping it asks to turn them
        // on.
        shadowOf(AppContext.getInstance().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch notifications = screen.findViewById(R.id.notification_swift);
        assertFalse(notifications.isChecked());

        notifications.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("允许获取通知，用于接收通知", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Declining leaves the switch off.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Backend.await(() -> true);
        assertFalse(notifications.isChecked());

        notifications.performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> true);
        // Accepting opens the app's details page in the system settings.
        Intent system = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());

        // The add_widget row is the help entry; it opens the news article whose id is asserted
        // below.
        screen.findViewById(R.id.add_widget).performClick();
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailedActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(49912L, help.getLongExtra("id", 0));
    }
}
