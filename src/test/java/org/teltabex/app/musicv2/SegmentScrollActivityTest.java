/*
 * Follows an album page's label into the label browser. Album 2's page is started as
 * recommendAlbum, its label is awaited and tapped, and the intent that tap starts builds
 * SegmentScrollActivity. The test checks the browser's five tabs, that the tab of the tapped label
 * is selected, that label's three albums in default order and the count text, and then the new
 * order after sort_hot.
 */
package org.teltabex.app.musicv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.model.AlbumBaseItemJson;
import org.teltabex.app.musicv2.perday.RecommentAlbumListAdapter;

/** An album's label opens the albums of that label, newest or most played first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SegmentScrollActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void aLabelOfAnAlbumListsTheAlbumsOfThatLabel() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the start call runs on the host. The album screen is built from the intent it
        // leaves on the host's shadow.
        MusicListActivity.start(host, 2, MusicListActivity.MusicListType.recommendAlbum, false, false);
        MusicListActivity album = Robolectric.buildActivity(MusicListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView label = album.findViewById(R.id.aLabel);
        // The tap waits until the label shows the loaded text "默想".
        assertTrue(Backend.await(() -> "默想".equals(label.getText().toString())));
        label.performClick();
        Intent next = shadowOf(album).getNextStartedActivity();
        SegmentScrollActivity labels = Robolectric.buildActivity(SegmentScrollActivity.class, next).setup().get();

        TabLayout tabs = labels.findViewById(R.id.tab_layout);
        ViewPager2 pager = labels.findViewById(R.id.view_pager);
        assertTrue(Backend.await(() -> tabs.getTabCount() == 5 && albumNames(pager).size() == 3));
        // The selected tab is read from the pager's current item, so this checks that the browser
        // opened on the tapped label, not just on its first tab.
        assertEquals("默想", tabs.getTabAt(pager.getCurrentItem()).getText().toString());
        assertEquals(List.of("晨祷", "安静的河", "恩典之路"), albumNames(pager));
        // The count text must agree with the three albums in the grid.
        assertEquals("共3张专辑", ((TextView) labels.findViewById(R.id.count_label)).getText().toString());

        labels.findViewById(R.id.sort_hot).performClick();
        // Sorting by plays changes the order from 晨祷, 安静的河, 恩典之路 to 安静的河, 晨祷, 恩典之路: the second
        // album moves to the front.
        assertTrue(Backend.await(() -> albumNames(pager).equals(List.of("安静的河", "晨祷", "恩典之路"))));
    }

    /** The albums in the grid of the pager's current page. */
    private static List<String> albumNames(ViewPager2 pager) {
        List<String> names = new ArrayList<>();
        // Child 0 of a ViewPager2 is its internal RecyclerView. The current page's holder is found
        // by its adapter position and is null until that page is bound, which gives an empty list.
        RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        if (page != null) {
            RecyclerView grid = page.itemView.findViewById(R.id.recycler_view);
            // Each page's grid is expected to hold a RecommentAlbumListAdapter.
            for (AlbumBaseItemJson item : ((RecommentAlbumListAdapter) grid.getAdapter()).getData()) {
                names.add(item.albumMetaItemJson().name);
            }
        }
        return names;
    }
}
