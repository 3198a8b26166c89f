/*
 * Starts singer 4's page as singerHome, waits for the singer's name, taps all_music_list and
 * builds the works screen from the intent that tap starts. The works pager has one page per audio
 * type: page 0 is empty and shows a placeholder as its second child, and page 1 holds seven tracks
 * from two albums. Tapping the third track must start the player at index 2 with all seven tracks
 * as its queue.
 */
package org.teltabex.app.musicv2.perday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.newMusic.NewMusicPadActivity;

/** All works of a singer, by type, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RecentlyUpdateActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void aSingersWorksAreListedByTypeAndPlayFromTheTappedOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MusicListActivity.start(host, 4, MusicListActivity.MusicListType.singerHome, false, false);
        MusicListActivity singer = Robolectric.buildActivity(MusicListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The name arrives asynchronously. The all-works button is tapped only once it shows.
        assertTrue(Backend.await(() -> "周牧之神父".equals(((TextView) singer.findViewById(R.id.name)).getText().toString())));
        singer.findViewById(R.id.all_music_list).performClick();
        Intent next = shadowOf(singer).getNextStartedActivity();
        RecentlyUpdateActivity works = Robolectric.buildActivity(RecentlyUpdateActivity.class, next).setup().get();
        // The title is the singer's name followed by "的作品".
        assertEquals("周牧之神父的作品", works.getTitle().toString());

        // He has no songs, and seven talks in two albums.
        ViewPager2 pager = works.findViewById(R.id.view_pager);
        // The second child of page 0 is the empty-state text. It becomes visible once loading ends
        // with no items.
        assertTrue(Backend.await(() -> page(pager, 0) != null && page(pager, 0).getChildAt(1).getVisibility() == View.VISIBLE));
        assertEquals("暂无内容", ((TextView) page(pager, 0).getChildAt(1)).getText().toString());
        // Switches to the second page without animation.
        pager.setCurrentItem(1, false);
        // The && chain checks that the page exists before tracks reads it, so tracks never gets a
        // null page.
        assertTrue(Backend.await(() -> page(pager, 1) != null && tracks(pager, 1).getData().size() == 7));
        assertEquals("常年期第十主日：谁是我的母亲", tracks(pager, 1).getData().get(0).getTitle());
        assertEquals("主日福音分享", tracks(pager, 1).getData().get(0).getAlbum());

        RecyclerView list = page(pager, 1).findViewById(R.id.recycler_view);
        // The third row is at adapter position 2, and the player is expected to receive that same
        // number as its start index.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.content).performClick();
        Intent play = shadowOf(works).getNextStartedActivity();
        assertEquals(NewMusicPadActivity.class.getName(), play.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the check rather than match.
        assertEquals(2, play.getIntExtra(NewMusicPadActivity.atIndexKey, -1));
        ArrayList<MusicItem> queue = play.getParcelableArrayListExtra(NewMusicPadActivity.listKey);
        // The queue holds the whole list of seven, not just the tapped track.
        assertEquals(7, queue.size());
    }

    private static ViewGroup page(ViewPager2 pager, int index) {
        // Finds a pager page through the ViewPager2's internal RecyclerView. It returns null until
        // that page has been bound.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(index);
        return holder == null ? null : (ViewGroup) holder.itemView;
    }

    private static TrackListAdapter tracks(ViewPager2 pager, int index) {
        // Assumes the page exists and its recycler_view holds a TrackListAdapter.
        return (TrackListAdapter) ((RecyclerView) page(pager, index).findViewById(R.id.recycler_view)).getAdapter();
    }
}
