/*
 * Reserves live tracks from LiveV2Activity and checks where a reservation lands: an event with a
 * five-minute reminder in the system calendar provider, the track's reserveCount on the server,
 * and the list kept by CalendarReminderUtils that MySubscribLiveActivity shows. Rows are chosen by
 * the text on their status button, so each test uses whichever track the server currently offers
 * for reserving or as a replay. openLive() sets the live field that openMine() depends on, so it
 * runs first in every test. The last test plants a reservation without a playback URL and checks
 * that a later list load fills it in and moves it to the replays side.
 */
package org.teltabex.app.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.fragment.maincard.LiveHomeModeJson;
import org.teltabex.app.utils.CalendarReminderUtils;

/** Reserving a live track (system calendar, 5-minute reminder, the server) and "my reservations". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MySubscribLiveActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private LiveV2Activity live;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
    }

    /**
     * Reading and writing the calendar are both granted. Without them, reserving only shows a
     * prompt, as the second test checks.
     */
    private void grantCalendar() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    private ActivityController<LiveV2Activity> openLive() {
        ActivityController<LiveV2Activity> controller = Robolectric.buildActivity(LiveV2Activity.class, new Intent(app, LiveV2Activity.class)).setup();
        live = controller.get();
        // A selected track means the list has loaded from the server, so rows can be searched.
        assertTrue(Backend.await(() -> fragment(live, R.id.frame).getSelectedTrack() != null));
        return controller;
    }

    private static LiveListFragment fragment(androidx.fragment.app.FragmentActivity activity, int id) {
        return (LiveListFragment) activity.getSupportFragmentManager().findFragmentById(id);
    }

    /** The position of the first row whose button shows the text. */
    private static int row(LiveListFragment list, String text) {
        ListView tracks = list.getView().findViewById(R.id.list_track);
        for (int i = 0; i < tracks.getAdapter().getCount(); i++) {
            TextView button = button(list, i);
            // A button must be visible as well as match the text, so a row whose button is hidden
            // is passed over; -1 means no row matched.
            if (button.getVisibility() == View.VISIBLE && text.equals(button.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    private static TextView button(LiveListFragment list, int position) {
        ListView tracks = list.getView().findViewById(R.id.list_track);
        // The row is rebuilt on every call, so calling button() again after a click shows the
        // updated text.
        return tracks.getAdapter().getView(position, null, tracks).findViewById(R.id.button_status);
    }

    private static TrackItem item(LiveListFragment list, int position) {
        return (TrackItem) ((ListView) list.getView().findViewById(R.id.list_track)).getAdapter().getItem(position);
    }

    private MySubscribLiveActivity openMine() {
        // The header of the live list opens the reservations screen; its intent is read from the
        // application's shadow.
        fragment(live, R.id.frame).getView().findViewById(R.id.header).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MySubscribLiveActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MySubscribLiveActivity.class, intent).setup().get();
    }

    private int reserveCount(long trackId) {
        // Searches the tracks of every live in the server store. An id that is not found fails the
        // test.
        for (JsonElement e : server.store.list("lives")) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tracks")) {
                if (t.getAsJsonObject().get("id").getAsLong() == trackId) {
                    return t.getAsJsonObject().get("reserveCount").getAsInt();
                }
            }
        }
        throw new AssertionError("no track " + trackId);
    }

    private Cursor calendar(String table) {
        // No projection, selection or order is given, so the cursor covers every row of that
        // calendar table.
        return app.getContentResolver().query(Uri.parse("content://" + CalendarContract.AUTHORITY + "/" + table), null, null, null, null);
    }

    @Test
    public void aReservedTrackIsInTheCalendarWithAFiveMinuteReminderAndInMyReservations() {
        grantCalendar();
        openLive();
        LiveListFragment list = fragment(live, R.id.frame);
        int position = row(list, "预约");
        TrackItem track = item(list, position);
        // Taken before reserving, so the wait below can check that the count grows by exactly one.
        int count = reserveCount(track.getId());

        button(list, position).performClick();
        assertEquals("预约信息已添加至日历", ShadowToast.getTextOfLatestToast());
        assertEquals("已预约", button(list, position).getText().toString());
        try (Cursor events = calendar("events"); Cursor reminders = calendar("reminders")) {
            assertEquals(1, events.getCount());
            events.moveToFirst();
            assertEquals(track.getTitle(), events.getString(events.getColumnIndexOrThrow(CalendarContract.Events.TITLE)));
            // The event starts at the track's begin time, in milliseconds.
            assertEquals(track.getBeginTime().getTime(), events.getLong(events.getColumnIndexOrThrow(CalendarContract.Events.DTSTART)));
            assertEquals(1, reminders.getCount());
            reminders.moveToFirst();
            // The single reminder is tied to the created event through EVENT_ID.
            assertEquals(events.getLong(events.getColumnIndexOrThrow(CalendarContract.Events._ID)),
                    reminders.getLong(reminders.getColumnIndexOrThrow(CalendarContract.Reminders.EVENT_ID)));
            assertEquals(5, reminders.getInt(reminders.getColumnIndexOrThrow(CalendarContract.Reminders.MINUTES)));
        }
        // The server's count changes after the click returns, so the test waits for it rather than
        // reading it once.
        assertTrue(Backend.await(() -> reserveCount(track.getId()) == count + 1));

        MySubscribLiveActivity mine = openMine();
        LiveListFragment upcoming = fragment(mine, R.id.content_frame);
        // Only this track is upcoming, showing the same reserved status as on the live screen.
        assertEquals(1, ((ListView) upcoming.getView().findViewById(R.id.list_track)).getAdapter().getCount());
        assertEquals(track.getTitle(), item(upcoming, 0).getTitle());
        assertEquals("已预约", button(upcoming, 0).getText().toString());

        // right_item switches to the other side of the reservations, which is empty here, so
        // no_date shows.
        mine.findViewById(R.id.right_item).performClick();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.no_date).getVisibility());
    }

    @Test
    public void reservingAsksForTheCalendarFirstAndCountsATrackOnce() {
        openLive();
        LiveListFragment list = fragment(live, R.id.frame);
        int position = row(list, "预约");
        // With no permission, the click shows the calendar prompt and stores nothing locally.
        button(list, position).performClick();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("允许访问日历，用于用户预约提醒", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertTrue(CalendarReminderUtils.searchLocationFileList().isEmpty());

        grantCalendar();
        // Clicked twice with permission, the track still yields one calendar event and one stored
        // reservation, so reserving it again adds no duplicate.
        button(list, position).performClick();
        button(list, position).performClick();
        try (Cursor events = calendar("events")) {
            assertEquals(1, events.getCount());
        }
        assertEquals(1, CalendarReminderUtils.searchLocationFileList().size());
    }

    @Test
    public void aReservedTrackThatHasEndedMovesToTheReplaysAndPlaysFromThere() {
        grantCalendar();
        ActivityController<LiveV2Activity> first = openLive();
        // Reserved before it began: a track that the server now has a replay of.
        TrackItem past = item(fragment(live, R.id.frame), row(fragment(live, R.id.frame), "回放"));
        LiveHomeModeJson reserved = past.getHomeLiveModel();
        String playback = reserved.playback;
        // The playback URL is kept aside and cleared, so the stored reservation looks as if it was
        // made before a recording existed.
        reserved.playback = null;
        // Writing directly through CalendarReminderUtils, with the activity as context, skips the
        // button and its server call.
        CalendarReminderUtils.addCalendarEvent(live, reserved);
        // The first screen is fully destroyed, so the next openLive() loads the list afresh.
        first.pause().stop().destroy();

        // The next load of the live list brings the replay into the reservation.
        ActivityController<LiveV2Activity> controller = openLive();
        // The lookup takes the id as a string. The stored entry has its playback URL back,
        // restored by the new list load.
        assertEquals(playback, CalendarReminderUtils.findJsonByLiveId("" + past.getId()).liveJson().playback);
        MySubscribLiveActivity mine = openMine();
        LiveListFragment upcoming = fragment(mine, R.id.content_frame);
        // Once the track is over it no longer shows as upcoming, so no_date is visible until
        // right_item switches to the replays.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.no_date).getVisibility());
        mine.findViewById(R.id.right_item).performClick();
        assertEquals(past.getTitle(), item(upcoming, 0).getTitle());
        assertEquals("回放", button(upcoming, 0).getText().toString());

        // The live screen is paused as if the reservations screen were in front of it. Tapping the
        // replay finishes that screen.
        controller.pause();
        button(upcoming, 0).performClick();
        assertTrue(mine.isFinishing());
        controller.resume();
        // After resume, playTrackItem is null and the live screen's selected track plays the
        // stored recording.
        assertNull(MySubscribLiveActivity.playTrackItem);
        assertEquals(playback, fragment(live, R.id.frame).getSelectedTrack().getPlayback());
        // Idling runs whatever the resume posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
