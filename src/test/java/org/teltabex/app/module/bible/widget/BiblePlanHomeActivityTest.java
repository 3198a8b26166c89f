/*
 * Exercises the reading-plan catalogue reached from the Bible tab's last row, and its two filter
 * pads. Each pad is a popup whose list holds a segment grid in row 1 and an option grid in row 3.
 * A segment choice decides which options row 3 offers, and the look button applies the pick. The
 * two pads narrow the list together: a later pick on one keeps the other's choice. Results are
 * read as the titles of the plan rows currently laid out.
 */
package org.teltabex.app.module.bible.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.musicv2.Taps;

/** The plan catalogue and its two filter pads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BiblePlanHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        // Backend.use() runs before every test, so the catalogue is built from the same five plans
        // each time.
        Backend.use();
    }

    /** Opens the catalogue the way the Bible tab does, from its "more plans" row. */
    private static BiblePlanHomeActivity openFromBibleTab() {
        // MainActivity.TAB_BIBLE is used as the child index within the bottom_tab group. The
        // fragment tagged "tab2" then appears, and the wait covers both its creation and its view
        // inflation.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(MainActivity.TAB_BIBLE).performClick();
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab2") != null
                && main.getSupportFragmentManager().findFragmentByTag("tab2").getView() != null);
        RecyclerView rows = main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.recyclerview);
        // The catalogue is entered from the last row of the tab's list. The test waits until that
        // row, by adapter count minus one, is laid out before clicking its no_data_place_back
        // view.
        Backend.await(() -> rows.getLayoutManager().findViewByPosition(rows.getAdapter().getItemCount() - 1) != null);
        rows.getLayoutManager().findViewByPosition(rows.getAdapter().getItemCount() - 1)
                .findViewById(R.id.no_data_place_back).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BiblePlanHomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BiblePlanHomeActivity.class, next).setup().get();
    }

    /**
     * Reads only laid-out children, not the whole adapter. Rows without a title view are skipped,
     * so the count is just the plan rows on screen.
     */
    private static List<String> titles(BiblePlanHomeActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** A tap on the option of the pad's grid (row 1 the segments, row 3 the options). */
    private static void pick(RecyclerView pad, int row, String option) {
        // The option grid is a RecyclerView nested inside a row of the pad's list. The row must
        // already be laid out, which filter ensures.
        RecyclerView grid = pad.getLayoutManager().findViewByPosition(row).findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.name);
            // Options are matched by exact text, so a label that differs in any character finds
            // nothing.
            if (name.getText().toString().equals(option)) {
                Taps.tap(grid, name);
                return;
            }
        }
        // Only the grid's current children are searched, so an option that is not laid out also
        // ends here.
        throw new AssertionError("no option " + option);
    }

    private static void filter(BiblePlanHomeActivity screen, int label, String segment, String option) {
        screen.findViewById(label).performClick();
        // A popup's content view is not laid out here on its own, so it is measured and laid out
        // by hand at a fixed 1080 by 2400 pixels before rows can be found by position.
        PopupWindow popup = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        View pad = popup.getContentView();
        pad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 1080, 2400);
        RecyclerView rows = pad.findViewById(R.id.recyclerview);
        pick(rows, 1, segment);
        // Picking a segment refills the option grid in row 3, so the pad is laid out again before
        // that grid is searched.
        pad.layout(0, 0, 1080, 2400);
        // A null option picks only a segment, as the weekly case does, and leaves row 3 untouched.
        if (option != null) {
            pick(rows, 3, option);
        }
        pad.findViewById(R.id.look_btn).performClick();
    }

    @Test
    public void listsEveryPlanAndNarrowsThemByUnitAndBooks() {
        BiblePlanHomeActivity screen = openFromBibleTab();
        assertEquals("读经计划", screen.getTitle().toString());
        assertTrue(Backend.await(() -> titles(screen).size() == 5));
        assertEquals("创世之初", titles(screen).get(0));

        // Weekly plans: the one of three weeks.
        filter(screen, R.id.left_label, "每周", null);
        assertTrue(Backend.await(() -> titles(screen).size() == 1));
        assertEquals("圣言三周", titles(screen).get(0));
        // With only a segment picked, the label shows the segment's name followed by the "▼"
        // marker.
        assertEquals("每周 ▼", ((TextView) screen.findViewById(R.id.left_label)).getText().toString());

        // Still weekly, and reading through the Gospels: none.
        filter(screen, R.id.right_label, "通读", "福音");
        // The left pad's weekly choice still applies, and no weekly plan reads through the
        // Gospels, so the list ends empty.
        assertTrue(Backend.await(() -> titles(screen).isEmpty()));
        assertEquals("福音 ▼", ((TextView) screen.findViewById(R.id.right_label)).getText().toString());
    }

    @Test
    public void daysFilterTakesTheOptionOfTheChosenUnit() {
        BiblePlanHomeActivity screen = openFromBibleTab();
        assertTrue(Backend.await(() -> titles(screen).size() == 5));
        // Daily plans of up to seven days: the four daily ones are all that short.
        filter(screen, R.id.left_label, "每天", "7天以内");
        assertTrue(Backend.await(() -> titles(screen).size() == 4));
        // When an option is picked, the label shows the option, not the segment.
        assertEquals("7天以内 ▼", ((TextView) screen.findViewById(R.id.left_label)).getText().toString());

        // Reading through the Gospels, daily: the one of John.
        filter(screen, R.id.right_label, "通读", "福音");
        assertTrue(Backend.await(() -> titles(screen).size() == 1));
        assertEquals("若望福音入门", titles(screen).get(0));
    }
}
