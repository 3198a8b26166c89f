/*
 * Drives the prayer-list screen in Robolectric against the Backend test server: the wall of
 * everyone's prayers, the "my prayers" screen reached from its menu, and page-by-page loading as
 * the list scrolls. setUp points the app at the server before any screen is built. open starts a
 * screen from an intent and returns only once its first row is bound, so row checks never see an
 * empty list. rows reads the adapter's whole backing list, which can hold more rows than are on
 * screen.
 */
package org.teltabex.app.module.pray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.adapter.PrayListAdapter;
import org.teltabex.app.model.PrayContent;

/** The prayer wall and "my prayers"; and the paging of the list screens (AbsRecyclerViewActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PrayActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, since a screen asks for its data as soon as it is set up.
        Backend.use();
    }

    private static PrayActivity open(Intent intent) {
        PrayActivity pray = Robolectric.buildActivity(PrayActivity.class, intent).setup().get();
        RecyclerView list = pray.findViewById(R.id.recyclerview);
        // Loading is asynchronous; until the first page is bound,
        // findViewHolderForAdapterPosition(0) returns null and the checks on the first row would
        // fail.
        assertTrue(Backend.await(() -> list.findViewHolderForAdapterPosition(0) != null));
        return pray;
    }

    private static List<PrayContent> rows(PrayActivity pray) {
        return ((PrayListAdapter) ((RecyclerView) pray.findViewById(R.id.recyclerview)).getAdapter()).getList();
    }

    @Test
    public void theWallShowsEveryonesPrayersNewestFirstAndItsMenuTheUsersOwn() {
        Backend.login();
        PrayActivity wall = open(new Intent(RuntimeEnvironment.getApplication(), PrayActivity.class));
        assertEquals("代祷本", wall.getTitle().toString());
        View first = ((RecyclerView) wall.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("安东尼", ((TextView) first.findViewById(R.id.text_username)).getText().toString());
        assertEquals("为我们堂区的老人们祈祷。", ((TextView) first.findViewById(R.id.text_content)).getText().toString());
        // Ids 25 then 24 at the top show that the list is ordered newest first.
        assertEquals(25, rows(wall).get(0).getId());
        assertEquals(24, rows(wall).get(1).getId());

        // "My prayers" in the menu: the same screen with only the signed-in user's, newest first.
        shadowOf(wall).clickMenuItem(R.id.menu_add);
        Intent next = shadowOf(wall).getNextStartedActivity();
        // The menu opens this same activity again, told apart only by this extra; its default of
        // false is the wall.
        assertTrue(next.getBooleanExtra("isMine", false));
        PrayActivity mine = open(next);
        assertEquals("我的代祷", mine.getTitle().toString());
        List<Integer> ids = new ArrayList<>();
        for (PrayContent p : rows(mine)) {
            assertEquals(101, p.getUserId());
            ids.add(p.getId());
        }
        // Five rows, all from user 101, in descending id order; no other user's prayer may appear
        // among them.
        assertEquals(Arrays.asList(21, 16, 11, 6, 1), ids);

        // Its button leads to writing one.
        mine.findViewById(R.id.button_send).performClick();
        assertEquals(AddPrayActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAShortPage() {
        // Built without an intent, so this is the wall; no login is needed to read it.
        PrayActivity pray = Robolectric.buildActivity(PrayActivity.class).setup().get();
        RecyclerView list = pray.findViewById(R.id.recyclerview);
        // The adapter can still be null before the first response arrives, hence the null check;
        // 20 rows make a full first page.
        assertTrue(Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20));

        list.scrollToPosition(19);
        // scrollToPosition alone does not need to deliver a scroll event, so the scrollBy makes a
        // real one at the end of the list.
        list.scrollBy(0, 100);
        // 20 rows plus a second page of 5 gives 25. Five is fewer than 20, which marks the second
        // page as the last.
        assertTrue(Backend.await(() -> list.getAdapter().getItemCount() == 25));

        // The second page was short, so it was the last: no third request.
        list.scrollToPosition(24);
        list.scrollBy(0, 100);
        // The condition is never true, so this simply lets pending work run for the whole wait and
        // its result is ignored; a third request would have had time to add rows.
        Backend.await(() -> false);
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
