/*
 * Tests the plan overview screen from start to finish under Robolectric. Each test starts the
 * backend in setUp and opens a plan through its link, with TransportActivity routing that link.
 * The test then reads rows of the page's RecyclerView and follows where the join button and the
 * other rows lead. openLink and row are static helpers that the tests share. record searches the
 * server's plan_records list for one user's record of one plan. A join changes that list, so
 * tearDown stops the backend before the next test runs.
 */
package org.teltabex.app.module.bible.bibleplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
import org.teltabex.app.activity.AlbumInfoActivity;
import org.teltabex.app.module.login.LoginActivity;
import org.teltabex.app.module.transport.widget.TransportActivity;

/** A plan's page from its link, joining it, and the whole list of its days. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WYBiblePlanLookActivityTest {
    /**
     * Handle returned by Backend.use; its store gives the tests direct access to the server-side
     * lists they read and change.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
    }

    /** The plans a test joins stay on the stand-in: the next test starts it afresh. */
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Follows a plan link (teltabex://plan/<id>) the way the app routes it. */
    static WYBiblePlanLookActivity openLink(int planId) {
        // The route is started from the application context, so its intent is read from that
        // context's shadow rather than from an activity's.
        TransportActivity.openActivity(AppContext.getInstance(), "teltabex://plan/" + planId);
        Intent route = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        TransportActivity transport = Robolectric.buildActivity(TransportActivity.class, route).setup().get();
        // TransportActivity only forwards the link, so the intent it starts must name the plan
        // page; that is checked before the page is built.
        Intent page = shadowOf(transport).getNextStartedActivity();
        assertEquals(WYBiblePlanLookActivity.class.getName(), page.getComponent().getClassName());
        WYBiblePlanLookActivity look = Robolectric.buildActivity(WYBiblePlanLookActivity.class, page).setup().get();
        TextView join = look.findViewById(R.id.commit);
        // Every caller relies on the join button being visible before it reads rows or clicks. A
        // failed wait stops the test here, not at a later, less clear assertion.
        assertTrue(Backend.await(() -> join.getVisibility() == View.VISIBLE));
        return look;
    }

    /**
     * Returns the bound view at an adapter position, or null when that position is not laid out.
     */
    static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Robolectric gives the list no layout pass on its own, so it is measured and laid out by
        // hand at 1080 by 6000 pixels. The tall height lets lower positions, such as position 4,
        // have bound views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Returns the first record whose userId and readingPlanId both match, or null when none does;
     * the signed-out check relies on that null.
     */
    private JsonObject record(int userId, int planId) {
        synchronized (server.store.list("plan_records")) { // the stand-in's lock for the plan kinds
            for (JsonElement e : server.store.list("plan_records")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userId").getAsInt() == userId && o.get("readingPlanId").getAsInt() == planId) {
                    return o;
                }
            }
        }
        return null;
    }

    @Test
    public void showsThePlanAndJoinsIt() {
        // Signing in comes first; a signed-out join opens the login page instead, as the next test
        // shows.
        Backend.login();
        WYBiblePlanLookActivity look = openLink(3);
        assertEquals("若望福音入门", look.getTitle().toString());
        // Position 1 holds the three counters, and position 4 holds the first day's row.
        View figures = row(look, 1);
        assertEquals("2天", ((TextView) figures.findViewById(R.id.aCount)).getText().toString());
        assertEquals("2章", ((TextView) figures.findViewById(R.id.bCount)).getText().toString());
        assertEquals("1人", ((TextView) figures.findViewById(R.id.cCount)).getText().toString());
        View firstDay = row(look, 4);
        assertEquals("第1天", ((TextView) firstDay.findViewById(R.id.day_index)).getText().toString());
        assertEquals("若望福音 1章", ((TextView) firstDay.findViewById(R.id.chapter_info)).getText().toString());

        TextView join = look.findViewById(R.id.commit);
        assertEquals("加入计划", join.getText().toString());
        join.performClick();
        // Waiting for isFinishing lets the join finish before the started intent and the stored
        // record are read.
        assertTrue(Backend.await(look::isFinishing));
        Intent detail = shadowOf(look).getNextStartedActivity();
        assertEquals(WYBiblePlanDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("planId", 0));
        // A fresh join leaves one record with readingStatus 1 and an empty readItems array.
        JsonObject record = record(101, 3);
        assertNotNull(record);
        assertEquals(1, record.get("readingStatus").getAsInt());
        assertEquals(0, record.getAsJsonArray("readItems").size());
    }

    @Test
    public void aPlanBeingReadGoesOnAndSignedOutJoiningAsksToLogIn() {
        // Signed out: the page shows, joining opens the login.
        WYBiblePlanLookActivity look = openLink(4);
        // Signed out, the click must start LoginActivity, and plan 4 must get no record.
        look.findViewById(R.id.commit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(look).getNextStartedActivity().getComponent().getClassName());
        assertNull(record(101, 4));

        // The plan user 101 reads already: the button goes on reading, nothing is joined again.
        Backend.login();
        // Plan 1 is one that user 101 already has a record for, so the label differs from a plain
        // join.
        look = openLink(1);
        TextView join = look.findViewById(R.id.commit);
        assertEquals("继续读经", join.getText().toString());
        // The size is taken before the click and compared after it, which proves the click added
        // no record.
        int records = server.store.list("plan_records").size();
        join.performClick();
        Intent detail = shadowOf(look).getNextStartedActivity();
        assertEquals(WYBiblePlanDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(records, server.store.list("plan_records").size());

        // A finished plan is read again from its start.
        look = openLink(2);
        assertEquals("再读一遍", ((TextView) look.findViewById(R.id.commit)).getText().toString());
    }

    @Test
    public void allDaysAndTheDescriptionOpenTheirPages() {
        // Opened signed out: listing the days and showing the description need no account.
        WYBiblePlanLookActivity look = openLink(4);
        RecyclerView list = look.findViewById(R.id.recyclerview);
        // Seven days: the page lists them all, then "查看全部".
        View all = row(look, list.getAdapter().getItemCount() - 1);
        all.findViewById(R.id.all_btn).performClick();
        // The all-days page is started from the application context, while the description page
        // below is started from the activity; each intent is read from the matching shadow.
        Intent allDays = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        assertEquals(BibleAllPlanListActivity.class.getName(), allDays.getComponent().getClassName());
        BibleAllPlanListActivity days = Robolectric.buildActivity(BibleAllPlanListActivity.class, allDays).setup().get();
        assertEquals("七日读经", days.getTitle().toString());
        RecyclerView dayList = days.findViewById(R.id.recyclerview);
        assertEquals(7, dayList.getAdapter().getItemCount());
        // The full day list shows no join button of its own.
        assertFalse(days.findViewById(R.id.commit).getVisibility() == View.VISIBLE);

        // Position 2 holds the description row, whose click opens AlbumInfoActivity with the
        // plan's name and text.
        row(look, 2).findViewById(R.id.des).performClick();
        Intent info = shadowOf(look).getNextStartedActivity();
        assertEquals(AlbumInfoActivity.class.getName(), info.getComponent().getClassName());
        AlbumInfoActivity page = Robolectric.buildActivity(AlbumInfoActivity.class, info).setup().get();
        assertEquals("七日读经", ((TextView) page.findViewById(R.id.textview_artist_name)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.textview_description)).getText().toString().startsWith("一周七天"));
    }
}
