/*
 * Tests the main screen under Robolectric. Each bottom tab shows its page fragment, tagged by its
 * position. MainActivity.open hands an in-app link to the TransportActivity router by way of a
 * freshly started main screen.
 */
package org.teltabex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.fragment.MainFragment;
import org.teltabex.app.module.bible.newbible.NewBibleHomeFragment;
import org.teltabex.app.module.more.widget.HomeMoreFragment;
import org.teltabex.app.module.news.widget.NewsListFragment;
import org.teltabex.app.module.transport.widget.TransportActivity;
import org.teltabex.app.musicv2.MusicHomeFragment;
import org.teltabex.app.view.bottom.BottomLayout;

/** The main screen's tabs, and in-app links handed to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void eachTabShowsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomLayout tabs = main.findViewById(R.id.bottom_tab);
        // Five tabs, matching the five page types in pages.
        assertEquals(5, tabs.getChildCount());
        Class<?>[] pages = {MainFragment.class, NewsListFragment.class, NewBibleHomeFragment.class,
                MusicHomeFragment.class, HomeMoreFragment.class};
        // Goes from the last tab to the first, so every tab is entered from the one after it and
        // the loop ends on tab 0.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            Backend.await(() -> true);
            // Fragments are found by the tag "tab" followed by the position; for example, tab3 is
            // the music page.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("tab" + i);
            assertTrue(pages[i].isInstance(page));
            assertTrue(page.isVisible());
            assertTrue(tabs.getChildAt(i).isSelected());
        }
        // After the loop returns to tab 0, the tab4 page still exists but is hidden.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("tab4").isVisible());
    }

    @Test
    public void openHandsTheLinkToTheRouter() {
        // open only starts MainActivity with the link; the routing happens when that screen is
        // created.
        MainActivity.open(AppContext.getInstance(), "teltabex://daily");
        Intent toMain = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent toRouter = shadowOf(main).getNextStartedActivity();
        assertEquals(TransportActivity.class.getName(), toRouter.getComponent().getClassName());
        // The link passes through unchanged as the uri extra.
        assertEquals("teltabex://daily", toRouter.getStringExtra("uri"));
    }
}
