/*
 * Tests the News tab of the main screen: the recommended feed, with a tag strip as its first row,
 * paging to a short last page, and taps on a tag and on an article. newsList taps the tab and
 * waits until the fragment tagged "tab1" exists and its first page of 20 is loaded. tap sends a
 * real down and up pair, so the adapter's own click handling runs. One test edits the server's
 * stored news 22 and puts it back in a finally block.
 */
package org.teltabex.app.module.news.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.adapter.NewsListAdapter;
import org.teltabex.app.view.bottom.BottomLayout;

/** The News tab's recommended feed with its tag strip, and the list of one tag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NewsListFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void newsTabShowsTheRecommendedFeedAndItsTags() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = newsList(main);
        NewsListAdapter adapter = (NewsListAdapter) list.getAdapter();
        // newsList has already waited for the first 20 items, so the data can be read at once.
        assertEquals("堂区举行将临期避静", adapter.getData().get(0).title);
        assertTrue(adapter.getData().get(0).getChannelName().startsWith("教会新闻"));

        // The header row is child 0, so a second child means both the header and at least one
        // article are laid out.
        Backend.await(() -> list.getChildCount() > 1);
        RecyclerView tags = list.getChildAt(0).findViewById(R.id.recyclerview); // the header row
        // The tag strip fills from its own request after the feed, so its item count is awaited
        // separately.
        assertTrue(Backend.await(() -> tags.getAdapter().getItemCount() > 0));
        Backend.await(() -> tags.getChildCount() > 0);
        assertEquals("圣经", ((TextView) tags.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // The end of the first page asks for the next one; the short second page is the last.
        list.scrollToPosition(20);
        // After scrolling to position 20, the extra 200 px drag reaches the end of the list and
        // asks for the next page: 20 + 2 = 22, and the short page ends the paging.
        list.scrollBy(0, 200);
        assertTrue(Backend.await(() -> adapter.getData().size() == 22));

        // The first tag is "圣经", which opens the tag list with tag_id 7.
        tap(tags, tags.getChildAt(0));
        Intent tagList = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), tagList.getComponent().getClassName());
        assertEquals(7, tagList.getIntExtra("tag_id", 0));

        list.scrollToPosition(0);
        Backend.await(() -> list.getChildCount() > 1);
        // Child 1 is the first article, because child 0 is the header; it is data item 0, with id
        // 1.
        tap(list, list.getChildAt(1));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailedActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1L, article.getLongExtra("id", 0));
        // Opening the article also marks data item 0 as read.
        assertTrue(adapter.getData().get(0).isReadItem());
    }

    @Test
    public void aVideoWithoutAPictureIsShownFullWidthWithItsTitle() throws Exception {
        BackendServer server = Backend.use();
        // The store is changed in place for this test only, so the original thumbnail is kept for
        // the finally block.
        JsonObject video = server.store.byId("news", 22);
        JsonElement thumbnail = video.get("thumbnail");
        video.addProperty("thumbnail", "");
        try {
            RecyclerView list = newsList(Robolectric.buildActivity(MainActivity.class).setup().get());
            NewsListAdapter adapter = (NewsListAdapter) list.getAdapter();
            // With an empty thumbnail, item 4 (id 22) is flagged for the full-width layout.
            assertEquals(22, adapter.getData().get(4).id);
            assertTrue(adapter.getData().get(4).isShowFullImageView);

            list.scrollToPosition(5); // the tag strip is position 0
            Backend.await(() -> true);
            // Data index 4 sits at adapter position 5, one after the tag strip.
            View cell = list.findViewHolderForAdapterPosition(5).itemView;
            assertEquals(View.VISIBLE, cell.findViewById(R.id.big_layout).getVisibility());
            assertEquals("视频：青年合唱团演唱《平安夜》", ((TextView) cell.findViewById(R.id.big_title)).getText().toString());
        } finally {
            // The thumbnail is put back even when an assertion fails, so later tests see the
            // stored news unchanged.
            video.add("thumbnail", thumbnail);
        }
    }

    /** Taps the News tab of the main screen and gives its list once the feed's first page is in. */
    private static RecyclerView newsList(MainActivity main) {
        ((BottomLayout) main.findViewById(R.id.bottom_tab)).getChildAt(MainActivity.TAB_NEWS).performClick();
        // The fragment is added after the tab click, so the test waits for the "tab1" tag before
        // reading it.
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab1") != null);
        NewsListFragment news = (NewsListFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        RecyclerView list = news.requireView().findViewById(R.id.recyclerview);
        // The first page of the feed holds 20 articles.
        assertTrue(Backend.await(() -> ((NewsListAdapter) list.getAdapter()).getData().size() == 20));
        return list;
    }

    /** A tap on the child of the list, as a finger gives it. */
    static void tap(RecyclerView list, View child) {
        // getLeft and getTop are relative to the list, so the point is the child's centre in the
        // list's own coordinates, which is what dispatchTouchEvent expects.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, which reads as a tap rather
        // than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The condition is already true; this is only a pause before the caller reads the started
        // activity.
        Backend.await(() -> true);
    }
}
