/*
 * Checks the home tab's plan card from end to end. A logged-in user opens MainActivity, and the
 * test waits until the backend has filled a PlanListItemAdapter with two rows. It then lays that
 * list out by hand, checks the second row's texts, and checks that tapping each row starts the
 * expected activity. planList walks the view tree depth-first to find the list. The JVM default
 * time zone is pinned before each test and put back after it, so anything the card derives from
 * dates uses the same zone on every machine.
 */
package org.teltabex.app.fragment.maincard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.module.bible.bibleplan.WYBiblePlanDetialActivity;
import org.teltabex.app.module.bible.bibleplan.WYFinishedListActivity;

/** From the home tab: the card of the plans being read (v2/bible/plan/home). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BiblePlanHomeViewCardTest {
    /**
     * Captured when the test instance is built, before setUp changes the default, so tearDown can
     * restore the JVM-wide zone for the tests that follow.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Backend.use();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private static RecyclerView planList(View view) {
        // Only a RecyclerView whose adapter is a PlanListItemAdapter matches, so other lists on
        // the home screen are skipped. The first match in depth-first child order wins, and null
        // means no such list is attached yet.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof PlanListItemAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = planList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsMyPlanAndOpensItAndTheFinishedOnes() {
        Backend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        // The lookup is repeated inside the condition because the card may be added after setup
        // returns. Requiring two items waits for the data, not just the view.
        assertTrue(Backend.await(() -> planList(home) != null && planList(home).getAdapter().getItemCount() == 2));
        RecyclerView list = planList(home);
        // Nothing lays the list out here, so measuring and laying it out at 1080 x 3000 px is what
        // makes the layout manager create rows that findViewByPosition can return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        // Position 1 is the plan itself; position 0, clicked at the end, is the entry leading to
        // the finished plans.
        View plan = list.getLayoutManager().findViewByPosition(1);
        assertEquals("创世之初", ((TextView) plan.findViewById(R.id.title)).getText().toString());
        assertEquals("第2天·去读", ((TextView) plan.findViewById(R.id.read_info)).getText().toString());
        plan.findViewById(R.id.cell).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // intent from the second click.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WYBiblePlanDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("planId", 0));

        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.cell).performClick();
        assertEquals(WYFinishedListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
