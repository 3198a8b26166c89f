/*
 * Drives the splash screen under Robolectric with the backend that Backend.use() prepares. On a
 * first run, a consent dialog with two links appears. Accepting it stores permission state 1. Once
 * the permission result is delivered, the day's verse fills the bible layout, and the activity
 * finishes after starting MainActivity. Declining stores state 0 and finishes. With the backend
 * stopped, the splash still adds its verse layout, with no text, and finishes. The expected verse
 * is fetched at run time from the daily endpoint of Constants.EASTER_SERVER, so the comparison
 * follows whatever that server returns for today.
 */
package org.teltabex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.common.Constants;
import org.teltabex.app.utils.SettingsStoreUtils;

/** The launch from the splash screen to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test as well, so the backend stopped by the fallback test is not left
        // stopped for the next one.
        Backend.use();
    }

    @Test
    public void firstRunAsksConsentThenShowsTheDaysVerseAndOpensMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        // The consent text must carry exactly two ClickableSpan links, so adding or dropping a
        // link in the message fails here.
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting stores permission state 1, and that write may land later, so the value is
        // polled rather than read once.
        assertTrue(Backend.await(() -> SettingsStoreUtils.getPermissionState(splash) == 1));
        // Robolectric shows no system permission prompt, so the GET_ACCOUNTS grant is handed
        // straight to the activity under the request code it exposes.
        splash.onRequestPermissionsResult(SplashActivity.PERMISSION_REQUEST_CODE,
                new String[]{Manifest.permission.GET_ACCOUNTS}, new int[]{PackageManager.PERMISSION_GRANTED});

        LinearLayout bible = splash.findViewById(R.id.layout_bible);
        // The verse view only exists once a child has been added to layout_bible, so the lookup
        // waits for that.
        assertTrue(Backend.await(() -> bible.getChildCount() > 0));
        TextView verse = bible.findViewById(R.id.textview_splash_verse);
        assertEquals(todaysVerse(), verse.getText().toString());

        assertTrue(Backend.await(splash::isFinishing));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Started intents are read in the order they were queued. Those with no component are
        // passed over until the explicit intent for the next screen turns up.
        while (next.getComponent() == null) {
            next = shadowOf(splash).getNextStartedActivity(); // the permission request
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void decliningTheConsentClosesTheAppAndAsksAgainNextTime() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(Backend.await(splash::isFinishing));
        // Declining leaves state 0 rather than 1, so consent is not treated as given.
        assertEquals(0, SettingsStoreUtils.getPermissionState(splash));
    }

    @Test
    public void aFailedDailyRequestFallsBackToTheBareSplash() {
        // Stores state 1, the value accepting leaves in the first test, so no consent dialog
        // stands in the way. The daily request that follows then fails, because the backend is
        // stopped on the next line.
        SettingsStoreUtils.setPermissionState(AppContext.getInstance(), 1);
        Backend.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        LinearLayout bible = splash.findViewById(R.id.layout_bible);
        assertTrue(Backend.await(() -> bible.getChildCount() > 0));
        TextView verse = bible.findViewById(R.id.textview_splash_verse);
        assertNotNull(verse);
        // After a failed request the verse view is still inflated, but its text stays empty.
        assertEquals("", verse.getText().toString());
        assertTrue(Backend.await(splash::isFinishing));
    }

    private static String todaysVerse() throws Exception {
        // Today's date in the default locale, in the yyyy-MM-dd form that the daily endpoint takes
        // as its last path segment.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        try (InputStreamReader reader = new InputStreamReader(
                new URL(Constants.EASTER_SERVER + "/api/daily/" + today).openStream(), StandardCharsets.UTF_8)) {
            JsonObject body = JsonParser.parseReader(reader).getAsJsonObject();
            // The verse is read from content.verse in the JSON body. If either field is missing,
            // this throws and fails the test instead of comparing against null.
            return body.getAsJsonObject("content").get("verse").getAsString();
        }
    }
}
