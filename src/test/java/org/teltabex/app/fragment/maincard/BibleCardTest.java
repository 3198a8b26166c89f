/*
 * Robolectric tests for the day's verse card on MainActivity's home tab. today() fetches the daily
 * answer for TODAY over HTTP, and its verse, section and liturgic fields are compared with the
 * card once it loads. One test stops the server to show that the card falls back to
 * LiturgicHelper's local day. The event test adds a one-day entry to daily_events. tearDown
 * removes that entry and calls Backend.use again, as setUp does.
 */
package org.teltabex.app.fragment.maincard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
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

import backend.BackendServer;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.activity.ShareDailyActivity;
import org.teltabex.app.common.Constants;
import org.teltabex.app.database.LiturgicHelper;
import org.teltabex.app.module.calendar.widget.SaintInfoActivity;
import org.teltabex.app.share.ShareCardActivity;
import org.teltabex.app.utils.SettingsStoreUtils;

/** The day's verse card on the home tab, its links, its share and the day's share event. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BibleCardTest {
    /**
     * Computed once when the class loads and used by every test, for the event window and the
     * daily request.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    private BackendServer server;
    /**
     * Set only by the event test. tearDown removes it from the store only when it is non-null.
     */
    private JsonObject event;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
    }

    @After
    public void tearDown() throws Exception {
        if (event != null) {
            JsonArray events = server.store.list("daily_events");
            synchronized (events) {
                // The store holds the same object that was added, so remove finds it by equality.
                events.remove(event);
            }
        }
        // Runs after every test, including the one that stopped the server.
        Backend.use();
    }

    @Test
    public void theVerseOpensTheReaderTheDayItsNoteAndShareTheCards() throws Exception {
        JsonObject today = today();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView verse = main.findViewById(R.id.text_bible);
        // The verse fills from the server after setup, so the test waits until it matches the
        // daily answer.
        assertTrue(Backend.await(() -> today.get("verse").getAsString().equals(verse.getText().toString())));
        TextView day = main.findViewById(R.id.text_day);
        assertEquals(today.get("sectionStr").getAsString(), day.getText().toString());

        verse.performClick();
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(BibleReadActivity.class.getName(), read.getComponent().getClassName());

        // The day label opens the saint note with the day's code and liturgic name as extras.
        day.performClick();
        Intent saint = shadowOf(main).getNextStartedActivity();
        assertEquals(SaintInfoActivity.class.getName(), saint.getComponent().getClassName());
        assertEquals(today.get("liturgicCode").getAsInt(), saint.getIntExtra("saint_id", 0));
        assertEquals(today.get("liturgic").getAsString(), saint.getStringExtra("title"));

        main.findViewById(R.id.bible_share).performClick();
        PopupWindow popup = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Sharing shows a popup and puts the verse into ShareCardActivity's static shareModel.
        assertEquals(today.get("verse").getAsString(), ShareCardActivity.shareModel.content);
    }

    @Test
    public void withoutTheServerTheCardShowsTheLocalDay() {
        // Stopped before the activity is built, so the card's first request already has no server.
        Backend.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView verse = main.findViewById(R.id.text_bible);
        // The expected text is the full text of the first cell of LiturgicHelper's content for
        // today.
        String local = LiturgicHelper.getDayContent(new Date()).getCells().get(0).getFull();
        assertTrue(Backend.await(() -> local.equals(verse.getText().toString())));
    }

    @Test
    public void theDaysEventIsAnnouncedOnceAndCountsItsShares() throws Exception {
        event = new JsonObject();
        event.addProperty("id", server.store.nextId("daily_events"));
        event.addProperty("type", 1);
        event.addProperty("splash", "daily_event_1.png");
        // The window spans the whole of TODAY, so the event is active whenever the test runs that
        // day.
        event.addProperty("startTime", TODAY + " 00:00:00");
        event.addProperty("endTime", TODAY + " 23:59:59");
        // Starts at 41 so that one share gives 42, which the test checks at the end.
        event.addProperty("shareCount", 41);
        // The share card replaces {share_count} with the count.
        event.addProperty("content", "已有{share_count}位朋友分享");
        JsonArray events = server.store.list("daily_events");
        synchronized (events) {
            events.add(event);
        }

        Robolectric.buildActivity(MainActivity.class).setup();
        // Showing the event stores its id under temp_share. The default of -1 keeps the wait false
        // until that happens.
        assertTrue(Backend.await(() -> SettingsStoreUtils.getLong(AppContext.getInstance(), "temp_share", -1) == event.get("id").getAsLong()));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.dismiss();

        // Once shown, the same event is not announced again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView verse = again.findViewById(R.id.text_bible);
        // Waiting for the second activity's verse gives its event check time to run before the
        // dialog is compared.
        assertTrue(Backend.await(() -> verse.getText().length() > 0));
        // The latest dialog is still the first tip, so the second activity showed nothing new.
        assertEquals(tip, ShadowDialog.getLatestDialog());

        // The event's share card counts the share and shows the count.
        ShareDailyActivity share = Robolectric.buildActivity(ShareDailyActivity.class,
                new Intent().putExtra(ShareDailyActivity.EXTRA_TYPE, 1)).setup().get();
        assertTrue(Backend.await(() -> share.findViewById(R.id.textview_content) != null
                && ((TextView) share.findViewById(R.id.textview_content)).getText().toString().contains("42")));
        // The store's own event object was incremented, from 41 to 42.
        assertEquals(42, event.get("shareCount").getAsInt());
    }

    private static JsonObject today() throws Exception {
        try (InputStreamReader reader = new InputStreamReader(
                new URL(Constants.EASTER_SERVER + "/api/daily/" + TODAY).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("content");
        }
    }
}
