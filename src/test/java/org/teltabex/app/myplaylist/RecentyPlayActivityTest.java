/*
 * Tests the recently played screen against the backend started by Backend.use(). played stores
 * music history rows through HistoryRepository and waits for each insert, and onWorker runs every
 * database call on a separate thread. The activity is opened from the intent that startIntent
 * records on a host activity. Each ViewPager2 page's track list is then read from its adapter. The
 * first page should hold the type-1 tracks newest first, the second the type-2 track, and the
 * third an empty-state text. Removing a track through its popup menu is checked both in the list
 * and in the stored history.
 */
package org.teltabex.app.myplaylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;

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
import org.teltabex.app.database.DbManager;
import org.teltabex.app.database.entity.HistoryEntity;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.history.HistoryRepository;
import org.teltabex.app.musicv2.perday.TrackListAdapter;

/** Recently played tracks by type, newest first; removing one from the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RecentyPlayActivityTest {

    /**
     * Base address of the test backend; played builds each track id from it.
     */
    private String root;

    @Before
    public void setUp() throws Exception {
        // Starts the test backend and keeps its address for the track ids built in played.
        root = Backend.use().root();
        // Clears the history left by other tests, so the row counts that played waits on start
        // from zero.
        onWorker(() -> DbManager.getInstance().getHistoryDao().clearAll());
    }

    @Test
    public void playedTracksAreListedByTypeNewestFirstAndCanBeRemoved() throws Exception {
        // Played in the order keys 7, 28, 5, so key 5 ("安静的河") is newest and leads page 0,
        // followed by key 7.
        played(7, "等候", "安静的河", 1);
        played(28, "第一天：在静默中聆听", "每日灵修", 2);
        played(5, "安静的河", "安静的河", 1);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecentyPlayActivity.startIntent(host, 0);
        RecentyPlayActivity recent = Robolectric.buildActivity(RecentyPlayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager2 pager = recent.findViewById(R.id.view_pager);
        // Pages exist only after ViewPager2 binds them, so this polls until page 0 is bound and
        // both type-1 rows have loaded.
        assertTrue(Backend.await(() -> page(pager, 0) != null && titles(pager, 0).size() == 2));
        assertEquals(List.of("安静的河", "等候"), titles(pager, 0));
        // Passing false switches pages without animation, so the target page can be bound at once.
        pager.setCurrentItem(1, false);
        assertTrue(Backend.await(() -> page(pager, 1) != null));
        assertEquals(List.of("第一天：在静默中聆听"), titles(pager, 1));
        pager.setCurrentItem(2, false);
        assertTrue(Backend.await(() -> page(pager, 2) != null));
        // Nothing of the third type was played, so the page shows its child at index 1, the
        // empty-state text.
        assertEquals(View.VISIBLE, page(pager, 2).getChildAt(1).getVisibility());
        assertEquals("暂无播放记录", ((TextView) page(pager, 2).getChildAt(1)).getText().toString());

        // The last row of a track's menu removes it from the history.
        pager.setCurrentItem(0, false);
        // The result is ignored; the call only gives queued work a chance to run before page 0 is
        // read again.
        Backend.await(() -> true);
        RecyclerView list = page(pager, 0).findViewById(R.id.recycler_view);
        // Adapter position 0 is the newest track, key 5, so this opens the menu of "安静的河".
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_action).performClick();
        RecyclerView menu = shadowOf(AppContext.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.content);
        Backend.await(() -> true);
        // The position of the last menu row is taken from the item count, so it stays right if
        // rows are added above it.
        menu.findViewHolderForAdapterPosition(menu.getAdapter().getItemCount() - 1).itemView.performClick();
        // The adapter's data is checked without waiting, so the row must already be gone from the
        // list when the click returns.
        assertEquals(List.of("等候"), titles(pager, 0));
        // The delete in the database is not waited for by the click, so this polls until two
        // type-1 rows remain.
        assertTrue(Backend.await(() -> musicHistory().size() == 2));
        // contentId holds the track key as text, as played writes it, so this checks that key 5
        // was the row removed.
        assertTrue(musicHistory().stream().noneMatch(row -> row.contentId.equals("5")));
    }

    /** Stores a played track as the player does: the MusicItem as JSON, history type 1. */
    private void played(long trackKey, String title, String album, int type) throws Exception {
        MusicItem item = new MusicItem();
        // The track id is a URL on the test backend whose file name is the track key.
        item.setTrackId(root + "/api/v2/audio/tone/" + trackKey + ".wav");
        item.setTitle(title);
        item.setTrackKey(trackKey);
        item.setAlbum(album);
        // This type decides which page lists the track; the history row's own type stays 1 for
        // every track.
        item.setType(MusicItem.SongType.fromInt(type));
        // Taken before the insert so the wait below can tell when the new row has landed.
        int before = musicHistory().size();
        // The row's id is the track key as text and its body is the whole MusicItem as JSON.
        new HistoryRepository().add(new HistoryEntity(String.valueOf(trackKey), new Gson().toJson(item), 1));
        assertTrue(Backend.await(() -> musicHistory().size() == before + 1));
        Thread.sleep(5); // the rows are told apart by their time
    }

    /** The stored history rows of type 1. */
    private static List<HistoryEntity> musicHistory() {
        List<HistoryEntity> rows = new ArrayList<>();
        // The worker fills the list; onWorker joins it, so the list is complete when it is
        // returned.
        onWorker(() -> rows.addAll(DbManager.getInstance().getHistoryDao().getHistoryByType(1)));
        return rows;
    }

    /** Runs a database call off the main thread, as Room asks, and waits for it. */
    private static void onWorker(Runnable call) {
        Thread worker = new Thread(call);
        worker.start();
        try {
            // join blocks until the database call has finished, so callers see its effects.
            worker.join();
        } catch (InterruptedException e) {
            // If interrupted, the flag is restored and the method returns without waiting further.
            Thread.currentThread().interrupt();
        }
    }

    private static ViewGroup page(ViewPager2 pager, int index) {
        // A ViewPager2's first child is its internal RecyclerView; the holder is null until the
        // page at that index is bound.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(index);
        return holder == null ? null : (ViewGroup) holder.itemView;
    }

    private static List<String> titles(ViewPager2 pager, int index) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = page(pager, index).findViewById(R.id.recycler_view);
        // Titles come from the adapter's data rather than from visible rows, so rows scrolled out
        // of view still count.
        for (MusicItem item : ((TrackListAdapter) list.getAdapter()).getData()) {
            titles.add(item.getTitle());
        }
        return titles;
    }
}
