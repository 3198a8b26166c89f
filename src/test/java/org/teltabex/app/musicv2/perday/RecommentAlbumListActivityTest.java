/*
 * Opens the main screen's music tab, switches to the recommend page and taps the first "more"
 * button on it, which must start RecommentAlbumListActivity. That screen is then built from the
 * captured intent. The test waits for twelve albums, checks the header row's text, and checks that
 * the twelve album ids all differ.
 */
package org.teltabex.app.musicv2.perday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.view.bottom.BottomLayout;

/** The "more" of the music tab's daily picks lists all albums picked for the day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RecommentAlbumListActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void theDailyPicksListEveryAlbumOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomLayout) main.findViewById(R.id.bottom_tab)).getChildAt(3).performClick();
        // An always-true await that only pauses before the "tab3" fragment is looked up.
        Backend.await(() -> true);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("tab3");
        home.getView().findViewById(R.id.comment).performClick();
        // Waits for both the page fragment "f0" and a button with id all_btn inside it.
        // findViewById returns the first such button in the page.
        assertTrue(Backend.await(() -> home.getChildFragmentManager().findFragmentByTag("f0") != null
                && home.getChildFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.all_btn) != null));
        // The first cell of the recommend page with a "more" button is the daily picks.
        home.getChildFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.all_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommentAlbumListActivity.class.getName(), next.getComponent().getClassName());

        RecommentAlbumListActivity list = Robolectric.buildActivity(RecommentAlbumListActivity.class, next).setup().get();
        // The album list is found by the id scrollView and must hold a RecommentAlbumListAdapter.
        RecyclerView albums = list.findViewById(R.id.scrollView);
        RecommentAlbumListAdapter adapter = (RecommentAlbumListAdapter) albums.getAdapter();
        // The adapter is read again on each poll until its data reaches twelve albums.
        assertTrue(Backend.await(() -> adapter.getData().size() == 12));
        // Adapter position 0 is a header row whose first child shows the count, so the twelve in
        // the data also appear as "共12张" in the text.
        assertEquals("每日推荐（共12张）", ((TextView) ((ViewGroup) albums.findViewHolderForAdapterPosition(0).itemView).getChildAt(0)).getText().toString());
        // Counts distinct album ids. A repeated album would keep the data size at twelve but bring
        // this count below it.
        assertEquals(12, adapter.getData().stream().map(a -> a.albumMetaItemJson().id).distinct().count());
    }
}
