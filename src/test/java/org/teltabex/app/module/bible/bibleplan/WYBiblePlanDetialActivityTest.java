/*
 * Drives the plan detail screen under Robolectric against the local backend as user 101, who is
 * logged in. One test follows a plan from the Bible tab into its detail list, into the reader and
 * back, and checks the rows, the toasts and the reading record the server keeps for user 101. Each
 * test relies on setUp having switched the default zone, reloaded the Bible data and logged in,
 * and on tearDown restoring the zone and stopping the backend. The open helpers wait until the
 * list holds at least five rows, because the tests look up rows 1 to 5 by position. One test
 * builds a plan model from JSON alone to check the day index of a weekly plan past its end.
 */
package org.teltabex.app.module.bible.bibleplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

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

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.module.bible.widget.BibleFragment;
import org.teltabex.app.musicv2.Taps;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.widget.BiblePlanSmallWidget;

/**
 * Following my plan day by day (user 101 reads 创世之初 since yesterday, day 1 read, in the
 * group 堂区读经小组 that user leads).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WYBiblePlanDetialActivityTest {
    /**
     * Captured when the instance is built, before setUp changes the default; JUnit builds a new
     * instance per test, so each test saves the zone in force before it and tearDown restores
     * exactly that.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Kept so tests can read user 101's reading record for a plan straight from the server.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A phone in China, where the stand-in counts the plan days.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // The backend is put in use before the Bible reload and the login that follow.
        server = Backend.use();
        BibleManager.getInstance().reload();
        Backend.login();
    }

    @After
    public void tearDown() {
        // Puts back the zone captured in the field, so later tests in the same JVM do not run on
        // the zone set in setUp.
        TimeZone.setDefault(zone);
        Backend.stop();
    }

    /**
     * Takes the screen through create, start and resume, then waits until the list has more than
     * four rows; the tests read rows up to position 5 and would get null for rows not yet bound,
     * and a timed-out wait fails the assertion.
     */
    private static ActivityController<WYBiblePlanDetialActivity> open(Intent intent) {
        ActivityController<WYBiblePlanDetialActivity> controller = Robolectric.buildActivity(WYBiblePlanDetialActivity.class, intent).setup();
        RecyclerView rows = controller.get().findViewById(R.id.table_list);
        assertTrue(Backend.await(() -> rows.getAdapter().getItemCount() > 4));
        return controller;
    }

    /**
     * Builds the intent a launcher would, with only the planId extra, and opens the screen through
     * the helper above; it is package-private rather than private.
     */
    static ActivityController<WYBiblePlanDetialActivity> open(int planId) {
        Intent intent = new Intent(AppContext.getInstance(), WYBiblePlanDetialActivity.class);
        intent.putExtra("planId", planId);
        return open(intent);
    }

    private static RecyclerView rows(WYBiblePlanDetialActivity screen) {
        return screen.findViewById(R.id.table_list);
    }

    /**
     * Reads a TextView's text inside a row; a missing view or one that is not a TextView throws
     * and fails the test.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void readsTodaysSectionFromTheBibleTabAndTheDayCountsAsRead() {
        // Starts from the main screen and switches to the Bible tab, the way a user reaches the
        // plan.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(MainActivity.TAB_BIBLE).performClick();
        // The tab's fragment and its view appear asynchronously, so both are awaited; the wait's
        // result is not asserted, and a timeout shows up as a NullPointerException on the next
        // line.
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab2") != null
                && main.getSupportFragmentManager().findFragmentByTag("tab2").getView() != null);
        RecyclerView tab = main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.recyclerview);
        assertTrue(Backend.await(() -> tab.getAdapter().getItemCount() > 5));
        View plan = PlanScreens.rowWithText(tab, R.id.title, "创世之初");
        // The plan started yesterday and only day 1 is read, so the tab offers day 2 to read.
        assertEquals("第2天·去读", text(plan, R.id.read_info));
        // The plan widgets show the first plan being read.
        assertEquals("创世之初", BiblePlanSmallWidget.homePlanItem.getPlanBase().name);
        plan.findViewById(R.id.cell).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WYBiblePlanDetialActivity.class.getName(), started.getComponent().getClassName());

        // Reuses the intent the tab started, so the screen opens with whatever extras the tab put
        // on it rather than an intent built here.
        ActivityController<WYBiblePlanDetialActivity> controller = open(started);
        WYBiblePlanDetialActivity screen = controller.get();
        assertEquals("创世之初", screen.getTitle().toString());
        // Row 1 holds the plan's figures: three days with one read gives 1/3, shown as 33%.
        View figures = PlanScreens.row(rows(screen), 1);
        assertEquals("4人", text(figures, R.id.aCount));
        assertEquals("3天", text(figures, R.id.bCount));
        assertEquals("33%", text(figures, R.id.cCount));
        assertEquals("5分钟", text(figures, R.id.dCount));
        assertEquals("第2天", text(PlanScreens.row(rows(screen), 2), R.id.day_week_index));
        // Row 4 is today's section, which the reader opens on Genesis 2.
        View section = PlanScreens.row(rows(screen), 4);
        assertEquals("第七天", text(section, R.id.day_index));
        assertEquals("创 2章", text(section, R.id.chapter_info));
        assertEquals("去读", text(section, R.id.state_label));
        View group = PlanScreens.rowWithText(rows(screen), R.id.group_name, "堂区读经小组");
        assertEquals("已读(1人)", text(group, R.id.read_text));
        assertEquals("未读(3人)", text(group, R.id.unread_text));

        // The section opens the reader on Genesis 2 in plan mode; read to its end, it is marked.
        Taps.tap(rows(screen), section.findViewById(R.id.chapter_info));
        Intent read = shadowOf(screen).getNextStartedActivity();
        assertEquals(BibleReadActivity.class.getName(), read.getComponent().getClassName());
        BibleReadActivity reader = Robolectric.buildActivity(BibleReadActivity.class, read).setup().get();
        assertEquals("创世之初", reader.getTitle().toString());
        // Picks the reading fragment out of the reader's fragments; if there were several, the
        // last one found is kept.
        BibleFragment pages = null;
        for (Fragment f : reader.getSupportFragmentManager().getFragments()) {
            if (f instanceof BibleFragment) {
                pages = (BibleFragment) f;
            }
        }
        assertNotNull(pages);
        // Calls the plan-state update directly rather than scrolling the chapter to its end.
        pages.updatePlanReadingState();
        reader.finish();

        // Back on the plan: the day is sent as read.
        controller.pause().stop().restart().start().resume();
        // Two read items on the server means day 1 and day 2 are both recorded.
        assertTrue(Backend.await(() -> PlanScreens.reading(server, 101, 1).getAsJsonArray("readItems").size() == 2));
        assertTrue(Backend.await(() -> "第2天已读完".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("已读", text(PlanScreens.row(rows(screen), 4), R.id.state_label));
        // Two of three days read gives 2/3, shown as 66%, so the percentage is cut off rather than
        // rounded up to 67.
        assertEquals("66%", text(PlanScreens.row(rows(screen), 1), R.id.cCount));
        // The group's row counts me among the day's readers.
        assertTrue(Backend.await(() -> "已读(2人)".equals(text(PlanScreens.rowWithText(rows(screen), R.id.group_name, "堂区读经小组"), R.id.read_text))));
        // With four members, the read count going from 1 to 2 leaves 2 unread.
        assertEquals("未读(2人)", text(PlanScreens.rowWithText(rows(screen), R.id.group_name, "堂区读经小组"), R.id.unread_text));
    }

    @Test
    public void theLastDayReadFinishesThePlanWithItsCard() {
        // Plan 1 is the plan from the first test: three days, day 1 read, day 2 today.
        WYBiblePlanDetialActivity screen = open(1).get();
        // Day 3 from the strip, marked read as a whole.
        RecyclerView strip = PlanScreens.row(rows(screen), 3).findViewById(R.id.recycler_view);
        Taps.tap(strip, strip.getLayoutManager().findViewByPosition(2));
        assertEquals("第3天", text(PlanScreens.row(rows(screen), 2), R.id.day_week_index));
        assertEquals("园中的试探", text(PlanScreens.row(rows(screen), 4), R.id.day_index));
        // Row 5 carries the button that marks the chosen day read as a whole.
        PlanScreens.row(rows(screen), 5).findViewById(R.id.all_read_btn).performClick();
        // Days 1 and 3 are now read but day 2 is not, so no finish card may have started.
        assertTrue(Backend.await(() -> PlanScreens.reading(server, 101, 1).getAsJsonArray("readItems").size() == 2));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Then day 2 (a while later, not a double tap): the plan is read through and its
        // success card opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tap(strip, strip.getLayoutManager().findViewByPosition(1));
        PlanScreens.row(rows(screen), 5).findViewById(R.id.all_read_btn).performClick();
        // Once all three days are read, the server no longer has a reading record for plan 1 and
        // the finish card starts; peek leaves the intent in place for the next line to take.
        assertTrue(Backend.await(() -> PlanScreens.reading(server, 101, 1) == null && shadowOf(screen).peekNextStartedActivity() != null));
        Intent card = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareFinishedPlanActivity.class.getName(), card.getComponent().getClassName());
    }

    @Test
    public void aWeeklyPlanPastItsLastWeekStaysOnItsLastWeek() {
        // Two weeks, both read, begun five weeks ago.
        String start = DateUtils.getDateFormatter(new Date(System.currentTimeMillis() - 35L * 24 * 3600 * 1000), "yyyy-MM-dd HH:mm:ss");
        // The model is built from JSON alone, with no server: unit 2 and itemCount 2, begun 35
        // days ago and with both item indexes 0 and 1 read.
        MyReadingPlanMetaModel plan = new Gson().fromJson("{\"plan\":{\"unit\":2,\"itemCount\":2},"
                + "\"record\":{\"startTime\":\"" + start + "\",\"readItems\":[0,1]}}", MyReadingPlanMetaModel.class);
        // Five weeks in, the index stays at 1, the last zero-based week, instead of running past
        // the plan; so the day counts as read and there is no unread text.
        assertEquals(1, plan.todayIndex());
        assertTrue(plan.todayIsRead());
        assertNull(plan.haveUnReadText());
    }

    @Test
    public void endingThePlanIsRefusedToTheGroupLeaderAndEndsAPlanReadAlone() {
        // User 101 leads the group on plan 1, so ending that plan is refused with a toast, and
        // both the server record and the screen remain.
        WYBiblePlanDetialActivity screen = open(1).get();
        PlanScreens.menu(screen, "更多");
        PlanScreens.popupEntry("终止读经计划");
        PlanScreens.answer(null);
        assertTrue(Backend.await(() -> "你是读经小组的组长，请先解散小组".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(PlanScreens.reading(server, 101, 1));
        assertTrue(!screen.isFinishing());

        // Plan 3, joined alone, ends.
        WYBiblePlanLookActivity look = WYBiblePlanLookActivityTest.openLink(3);
        look.findViewById(R.id.commit).performClick();
        assertTrue(Backend.await(() -> PlanScreens.reading(server, 101, 3) != null));
        WYBiblePlanDetialActivity alone = open(3).get();
        PlanScreens.menu(alone, "更多");
        PlanScreens.popupEntry("终止读经计划");
        PlanScreens.answer(null);
        // The screen finishes only after the server accepts the end, so the wait is on finishing;
        // then the toast shows and the server record for plan 3 is gone.
        assertTrue(Backend.await(alone::isFinishing));
        assertEquals("已终止读经计划", ShadowToast.getTextOfLatestToast());
        assertNull(PlanScreens.reading(server, 101, 3));
    }
}
