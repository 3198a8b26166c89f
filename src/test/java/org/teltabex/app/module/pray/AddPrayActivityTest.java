/*
 * Tests the screen for writing a prayer: the login check, the empty and minimum-length checks, the
 * server's reply, and the calendar booking of the live broadcast. setUp records how many prayers
 * the server stores, and tearDown trims back to that count, because the stored prayers outlive a
 * single test. The test that stops the server sets server to null, so tearDown starts a fresh
 * Backend instead. The booking test reads the calendar provider through liveEvents, matching
 * events by LIVE_TITLE.
 */
package org.teltabex.app.module.pray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.adapter.PrayListAdapter;
import org.teltabex.app.module.login.LoginActivity;

/** Writing a prayer (login, its length, the server) and booking the Divine Mercy live. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AddPrayActivityTest {
    /**
     * Must match the title the screen writes into the calendar, since liveEvents selects events by
     * this exact title.
     */
    private static final String LIVE_TITLE = "“慈悲串经”直播开始了";
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * The prayer count before the test, the level tearDown trims back to.
     */
    private int stored;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        stored = server.store.prayers().size();
    }

    /** The stand-in outlives a test: drop the prayers a test wrote (or start it again, afresh). */
    @After
    public void tearDown() throws Exception {
        // A null server means the test stopped it, so a fresh one is started instead of trimming.
        if (server == null) {
            Backend.use();
            return;
        }
        JsonArray prayers = server.store.prayers();
        synchronized (prayers) {
            // Removes from the end, so only the entries added after setUp go, as long as new
            // prayers are appended.
            while (prayers.size() > stored) {
                prayers.remove(prayers.size() - 1);
            }
        }
    }

    private static AddPrayActivity open() {
        return Robolectric.buildActivity(AddPrayActivity.class).setup().get();
    }

    private static void send(AddPrayActivity add, String text) {
        ((EditText) add.findViewById(R.id.edit_pray)).setText(text);
        add.findViewById(R.id.button_commit).performClick();
    }

    @Test
    public void aPrayerSentLoggedInIsStoredAndHeadsMyPrayers() {
        // The app reads the server's times (Beijing) in the phone's zone, as on a phone in China.
        TimeZone zone = TimeZone.getDefault();
        // The default zone is global to the JVM, so it is restored in the finally block for the
        // other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            sendAndList();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void sendAndList() {
        Backend.login();
        AddPrayActivity add = open();
        // The leading and trailing spaces are trimmed before storing, as the content check below
        // shows.
        send(add, "  为住院的外婆祈祷，求主赐她早日康复。 ");

        assertTrue(Backend.await(add::isFinishing));
        // The toast counts this user's prayers including the new one, so 6 matches the 6 rows of
        // the "mine" list.
        assertEquals("代祷意向已发布，这是你的第 6 条代祷", ShadowToast.getTextOfLatestToast());

        PrayActivity mine = Robolectric.buildActivity(PrayActivity.class,
                new Intent(app, PrayActivity.class).putExtra("isMine", true)).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        // The adapter is set only once the list arrives, so both its presence and its count are
        // awaited.
        assertTrue(Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6));
        PrayListAdapter adapter = (PrayListAdapter) list.getAdapter();
        assertEquals("为住院的外婆祈祷，求主赐她早日康复。", adapter.getList().get(0).getContent());
        assertEquals("玛利亚", adapter.getList().get(0).getNickname());
        assertTrue(Backend.await(() -> list.findViewHolderForAdapterPosition(0) != null));
        TextView time = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_time);
        // A prayer sent moments ago is shown with the relative time "刚刚".
        assertEquals("刚刚", time.getText().toString());
    }

    @Test
    public void aMissingLoginAnEmptyOrShortPrayerAndAFailedSendAreRefused() {
        // Logged out: the log-in screen, told not to come back by itself; nothing is sent.
        AddPrayActivity add = open();
        send(add, "为远方的家人祈祷平安喜乐。");
        // Logged out, the commit opens login with back set to false; the extra defaults to true
        // here, so a missing extra fails the check.
        Intent login = shadowOf(add).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("back", true));

        Backend.login();
        // Blank text trims to empty and gets the pray_empty message, before any length check.
        send(add, "   ");
        assertEquals(app.getString(R.string.pray_empty), ShadowToast.getTextOfLatestToast());
        send(add, " 求主垂怜我们。 "); // 7 characters once trimmed
        assertEquals(app.getString(R.string.pray_min), ShadowToast.getTextOfLatestToast());
        // The condition is never true, so this runs until await gives up, which leaves time for
        // any wrongly sent prayer to reach the server before the count is checked.
        Backend.await(() -> false);
        assertFalse(add.isFinishing());
        assertEquals(stored, server.store.prayers().size());

        // The server is away: the generic error, and the screen closes.
        Backend.stop();
        try {
            send(add, "为远方的家人祈祷平安喜乐。");
            assertTrue(Backend.await(add::isFinishing));
            assertEquals(app.getString(R.string.add_pray_error), ShadowToast.getTextOfLatestToast());
        } finally {
            // Cleared in finally, so tearDown restarts Backend even if an assertion above fails.
            server = null;
        }
    }

    @Test
    public void bookingTheLiveAddsThreeDailyCalendarEventsOnceAndAsksForThePermission() {
        AddPrayActivity add = open();
        TextView label = add.findViewById(R.id.createnotification);
        assertTrue(label.getText().toString().endsWith("预约直播"));

        // Without the calendar permission: its prompt, and nothing is booked.
        label.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(0, liveEvents().size());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        label.performClick();
        // assertSame shows the second click opened no new dialog; the booking went ahead with the
        // granted permissions.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(label.getText().toString().endsWith("已预约近3天的直播"));
        // Today and the next two days, 14:25 to 15:25 (Beijing), each with a 5-minute alert.
        List<long[]> events = liveEvents();
        assertEquals(3, events.size());
        for (int day = 0; day < 3; day++) {
            // LocalDate.now uses the default zone, while the 14:25 start is fixed to
            // Asia/Shanghai, so each expected instant is 14:25 there on today plus day.
            long begin = LocalDate.now().plusDays(day).atTime(LocalTime.of(14, 25))
                    .atZone(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli();
            assertEquals(begin, events.get(day)[0]);
            // The end is begin + 3,600,000 ms, one hour later.
            assertEquals(begin + 3600_000L, events.get(day)[1]);
            assertEquals(5, events.get(day)[2]);
        }

        // Booked within the last days: the screen opens with the booked text and books no more.
        AddPrayActivity again = open();
        TextView booked = again.findViewById(R.id.createnotification);
        assertTrue(booked.getText().toString().endsWith("已预约近3天的直播"));
        booked.performClick();
        // The click on the booked label adds nothing, and the count stays at 3.
        assertEquals(3, liveEvents().size());
    }

    /** The live's events in the system calendar: begin, end and reminder minutes, by begin. */
    private List<long[]> liveEvents() {
        List<long[]> events = new ArrayList<>();
        // The events are matched by exact title and sorted by DTSTART, so index 0 is today's
        // event.
        try (Cursor c = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null,
                CalendarContract.Events.TITLE + " = ?", new String[]{LIVE_TITLE}, CalendarContract.Events.DTSTART)) {
            while (c.moveToNext()) {
                long id = c.getLong(c.getColumnIndexOrThrow(CalendarContract.Events._ID));
                try (Cursor r = app.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI, null,
                        CalendarContract.Reminders.EVENT_ID + " = ?", new String[]{String.valueOf(id)}, null)) {
                    // Reads only the first reminder of each event.
                    r.moveToFirst();
                    // Each entry is {begin, end, reminder minutes}, in the order the assertions
                    // index it.
                    events.add(new long[]{c.getLong(c.getColumnIndexOrThrow(CalendarContract.Events.DTSTART)),
                            c.getLong(c.getColumnIndexOrThrow(CalendarContract.Events.DTEND)),
                            r.getInt(r.getColumnIndexOrThrow(CalendarContract.Reminders.MINUTES))});
                }
            }
        }
        return events;
    }
}
