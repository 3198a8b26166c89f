/*
 * Tests the list of one tag's articles, opened from in-app links as the app routes them. The
 * static route helper plays out the routing: it asks TransportActivity to open the link, builds
 * TransportActivity from the recorded intent, and returns the intent that TransportActivity starts
 * in turn. The tests then check the titles and data of the app's tag 7, diocese 1's tags 2 and 7,
 * and the extras of the article intent a tap starts. route is also used by
 * NewsDetailedActivityTest.
 */
package org.teltabex.app.module.news.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.adapter.NewsListAdapter;
import org.teltabex.app.module.transport.widget.TransportActivity;

/** The articles of one tag, the app's or a diocese's, opened from in-app links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NewsListActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void aTagListsItsArticlesUnderItsName() {
        NewsListActivity tag = start(route("teltabex://newstag/7"));
        NewsListAdapter adapter = (NewsListAdapter) ((RecyclerView) tag.findViewById(R.id.recyclerview)).getAdapter();
        assertTrue(Backend.await(() -> adapter.getData().size() == 5));
        assertEquals("圣经", tag.getTitle().toString());
        assertEquals("读《路加福音》：浪子的父亲", adapter.getData().get(0).title);

        RecyclerView list = tag.findViewById(R.id.recyclerview);
        // tap needs laid-out children, so the test waits for the first row to be attached.
        Backend.await(() -> list.getChildCount() > 0);
        NewsListFragmentTest.tap(list, list.getChildAt(0));
        Intent article = shadowOf(tag).getNextStartedActivity();
        assertEquals(NewsDetailedActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(18L, article.getLongExtra("id", 0));
        // An article from the app's tag carries org_id 0, while one from a diocese tag carries
        // that diocese's id.
        assertEquals(0, article.getIntExtra("org_id", 0));
    }

    @Test
    public void aDioceseTagListsOnlyThatDiocesesArticles() {
        // A diocese tag link carries both org_id and the tag id in its query.
        NewsListActivity tag = start(route("teltabex://org/tag?org_id=1&id=2"));
        RecyclerView list = tag.findViewById(R.id.recyclerview);
        NewsListAdapter adapter = (NewsListAdapter) list.getAdapter();
        assertTrue(Backend.await(() -> adapter.getData().size() == 2));
        assertEquals("青年", tag.getTitle().toString());

        Backend.await(() -> list.getChildCount() > 0);
        NewsListFragmentTest.tap(list, list.getChildAt(0));
        Intent article = shadowOf(tag).getNextStartedActivity();
        assertEquals(101L, article.getLongExtra("id", 0));
        // The article's org_id is passed on from the link's org_id=1.
        assertEquals(1, article.getIntExtra("org_id", 0));
    }

    @Test
    public void aTagWithoutArticlesShowsAnEmptyList() {
        NewsListActivity tag = start(route("teltabex://org/tag?org_id=1&id=7"));
        RecyclerView list = tag.findViewById(R.id.recyclerview);
        // An empty tag gives no adapter change to wait for, so the end of the refresh is the sign
        // that the request has finished.
        assertTrue(Backend.await(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) tag.findViewById(R.id.swiperefresh)).isRefreshing()));
        assertEquals(0, ((NewsListAdapter) list.getAdapter()).getData().size());
        // With no articles, the title stays empty.
        assertEquals("", tag.getTitle().toString());
    }

    private static NewsListActivity start(Intent intent) {
        // Fails early when routing leads to another screen, rather than building the wrong
        // activity.
        assertEquals(NewsListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
    }

    /** The screen an in-app link leads to, routed as the app routes it. */
    static Intent route(String uri) {
        // openActivity is called with the application context, so the intent it starts is recorded
        // on the application's shadow.
        TransportActivity.openActivity(AppContext.getInstance(), uri);
        Intent intent = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        TransportActivity transport = Robolectric.buildActivity(TransportActivity.class, intent).setup().get();
        // Whatever TransportActivity starts while it is set up is the screen that the link leads
        // to.
        return shadowOf(transport).getNextStartedActivity();
    }
}
