package org.teltabex.app.module.pray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.Backend;
import org.teltabex.app.R;

/** Paging of the list screens (AbsRecyclerViewActivity), on the prayer wall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PrayActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAShortPage() {
        PrayActivity pray = Robolectric.buildActivity(PrayActivity.class).setup().get();
        RecyclerView list = pray.findViewById(R.id.recyclerview);
        assertTrue(Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20));

        list.scrollToPosition(19);
        list.scrollBy(0, 100);
        assertTrue(Backend.await(() -> list.getAdapter().getItemCount() == 25));

        // The second page was short, so it was the last: no third request.
        list.scrollToPosition(24);
        list.scrollBy(0, 100);
        Backend.await(() -> false);
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
