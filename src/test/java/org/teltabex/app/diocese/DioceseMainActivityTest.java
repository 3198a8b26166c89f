package org.teltabex.app.diocese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.fragment.MainFragment;
import org.teltabex.app.fragment.maincard.AbsCardView;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;
import org.teltabex.app.module.transport.widget.TransportActivity;

/** The dioceses, a diocese's page, its article channels and its articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DioceseMainActivityTest {
    /**
     * Kept so the tests can edit backend store rows directly.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
    }

    @Test
    public void aDioceseOfTheListShowsItsPageAndItsChannelsArticles() {
        DioceseListActivity list = Robolectric.buildActivity(DioceseListActivity.class).setup().get();
        RecyclerView dioceses = list.findViewById(R.id.recyclerview);
        // Six dioceses once the list has loaded, and the first row's name is checked.
        assertTrue(Backend.await(() -> dioceses.getChildCount() == 6));
        assertEquals("北京教区", ((TextView) dioceses.getChildAt(0).findViewById(R.id.name)).getText().toString());
        tap(dioceses, dioceses.getChildAt(0));
        Intent open = shadowOf(list).getNextStartedActivity();
        // Tapping a diocese passes its id, 1 for the first row, as the "id" extra.
        assertEquals(1, open.getIntExtra("id", 0));

        // Its page: the diocese, its books and its latest articles.
        DioceseMainActivity diocese = Robolectric.buildActivity(DioceseMainActivity.class, open).setup().get();
        // Waits for one known section heading of the home tab, then reads the whole screen once.
        assertTrue(Backend.await(() -> texts(diocese).contains("教区小史")));
        List<String> home = texts(diocese);
        assertTrue(home.contains("北京教区的新闻、讲道与圣乐。"));
        assertTrue(home.contains("堂区祈祷手册"));
        // texts keeps screen order, so the newer article must appear before the older one.
        assertTrue(home.indexOf("教区举行圣诞音乐会") < home.indexOf("教区青年日活动在主教座堂举行"));

        // The articles page: a tab per channel, the first channel's articles newest first.
        RecyclerView bar = (RecyclerView) ((ViewGroup) diocese.findViewById(R.id.page_content).getParent()).getChildAt(2);
        tap(bar, bar.getChildAt(1).findViewById(R.id.cell));
        // Waits until both the channel name and the channel's two article rows are there before
        // reading the rows.
        assertTrue(Backend.await(() -> texts(diocese).contains("牧灵福传") && channelRows(diocese).getChildCount() == 2));
        assertTrue(texts(diocese).contains("教区动态"));
        RecyclerView rows = channelRows(diocese);
        assertEquals("教区举行圣诞音乐会", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("教区为受灾地区募捐", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // Opens the second row, the older article.
        rows.getChildAt(1).performClick();
        Intent read = shadowOf(diocese).getNextStartedActivity();
        assertEquals(NewsDetailedActivity.class.getName(), read.getComponent().getClassName());
        // Article 103, opened under diocese 1.
        assertEquals(103L, read.getLongExtra("id", 0));
        assertEquals(1, read.getIntExtra("org_id", 0));

        NewsDetailedActivity page = Robolectric.buildActivity(NewsDetailedActivity.class, read).setup().get();
        assertTrue(Backend.await(() -> shadowOf(page.mWebView).getLastLoadDataWithBaseURL() != null));
        String html = shadowOf(page.mWebView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h3 class=\"title\">教区为受灾地区募捐</h3>"));
        // Tag links in the article HTML carry the diocese id and the tag id.
        assertTrue(html.contains("m=org&module=tag&org_id=1&id=6\">#慈善"));

        // The audio page: the diocese's own albums.
        tap(bar, bar.getChildAt(2).findViewById(R.id.cell));
        assertTrue(Backend.await(() -> texts(diocese).contains("主日福音分享")));
        // collect skips hidden views, so text from pages that are not shown cannot make this check
        // pass or fail.
        assertFalse(texts(diocese).contains("圣咏新唱"));
    }

    @Test
    public void aDioceseWithNewArticlesIsMarkedOnTheHomeCardUntilOpened() throws Exception {
        RecyclerView card = homeCard();
        // The test follows the flag on the card's row 0.
        View beijing = card.getChildAt(0);
        // First seen: nothing is new.
        assertEquals(View.GONE, beijing.findViewById(R.id.read_flag).getVisibility());

        // A copy of article 104 keeps that article's other fields, but gets the unused id 900 and
        // a publish time far ahead of every other, so it counts as the newest.
        JsonObject article = server.store.byId("news", 104).deepCopy();
        article.addProperty("id", 900);
        article.addProperty("publishTime", "2099-01-01 08:00:00");
        // Locks the same list object that the finally block locks when it removes the row.
        synchronized (server.store.list("news")) {
            server.store.list("news").add(article);
        }
        try {
            // A new MainActivity, so the card loads after the article has been added.
            card = homeCard();
            beijing = card.getChildAt(0);
            assertEquals(View.VISIBLE, beijing.findViewById(R.id.read_flag).getVisibility());
            // Only the diocese that has the new article is flagged.
            assertEquals(View.GONE, card.getChildAt(1).findViewById(R.id.read_flag).getVisibility());

            tap(card, beijing.findViewById(R.id.cell));
            // The card starts the diocese screen from the application context, so the intent is
            // read there.
            assertEquals(DioceseMainActivity.class.getName(),
                    shadowOf(AppContext.getInstance()).getNextStartedActivity().getComponent().getClassName());
            RecyclerView shown = card;
            // Reads the holder at position 0 anew on each poll, since the row view may be rebound
            // once the flag changes.
            assertTrue(Backend.await(() -> shown.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.read_flag).getVisibility() == View.GONE));
        } finally {
            synchronized (server.store.list("news")) {
                // Runs even when an assertion fails, and removes the last row on the assumption
                // that it is the one added above.
                server.store.list("news").remove(server.store.list("news").size() - 1);
            }
        }
    }

    @Test
    public void anUnknownDioceseOrAnotherDiocesesArticleShowsNothing() {
        Intent unknown = route("teltabex://org?org_id=99");
        assertEquals(DioceseMainActivity.class.getName(), unknown.getComponent().getClassName());
        DioceseMainActivity diocese = Robolectric.buildActivity(DioceseMainActivity.class, unknown).setup().get();
        long until = System.currentTimeMillis() + 1500;
        Backend.await(() -> System.currentTimeMillis() > until);
        // With the unknown id 99, the router still opens DioceseMainActivity, but after 1.5 s its
        // pager has no adapter set.
        assertNull(((ViewPager2) diocese.findViewById(R.id.page_content)).getAdapter());

        // Article 105 is the Shanghai diocese's.
        Intent other = route("teltabex://org/news?org_id=1&id=105");
        NewsDetailedActivity page = Robolectric.buildActivity(NewsDetailedActivity.class, other).setup().get();
        long later = System.currentTimeMillis() + 1500;
        Backend.await(() -> System.currentTimeMillis() > later);
        // A link that pairs diocese 1 with article 105 loads no HTML at all.
        assertNull(shadowOf(page.mWebView).getLastLoadDataWithBaseURL());
    }

    /** The list of the articles page's first channel (empty until it is there). */
    private static RecyclerView channelRows(DioceseMainActivity diocese) {
        ViewPager2 channels = diocese.findViewById(R.id.view_pager);
        // The pager's internal RecyclerView holds one view per channel page, and the first page
        // holds the article list.
        RecyclerView pages = channels == null ? null : (RecyclerView) channels.getChildAt(0);
        if (pages == null || pages.getChildCount() == 0) {
            // Returns an empty, unattached list rather than null, so wait conditions can call
            // getChildCount() before the pager exists.
            return new RecyclerView(diocese);
        }
        return pages.getChildAt(0).findViewById(R.id.recyclerview);
    }

    /** The home tab's diocese card, once its dioceses have come. */
    private static RecyclerView homeCard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        // diocesePadCell is a private field of MainFragment, read by reflection, so renaming it
        // breaks this helper.
        Field field = MainFragment.class.getDeclaredField("diocesePadCell");
        field.setAccessible(true);
        RecyclerView card = ((AbsCardView) field.get(home)).getView().findViewById(R.id.recyclerview);
        // More than one row means the dioceses have arrived.
        assertTrue(Backend.await(() -> card.getChildCount() > 1));
        return card;
    }

    /** The screen the in-app link leads to, through the app's router. */
    static Intent route(String uri) {
        Intent intent = new Intent(AppContext.getInstance(), TransportActivity.class);
        intent.putExtra("uri", uri);
        TransportActivity router = Robolectric.buildActivity(TransportActivity.class, intent).setup().get();
        Intent next = shadowOf(router).getNextStartedActivity();
        // The router may start MainActivity first. Those intents are skipped, and the first other
        // intent is returned, or null if there is none.
        while (next != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            next = shadowOf(router).getNextStartedActivity();
        }
        // Drains whatever the router started after the target, so a later getNextStartedActivity
        // does not pick it up.
        while (shadowOf(router).getNextStartedActivity() != null) {
            // the main screen put under it
        }
        return next;
    }

    /** A tap on the child of the list, as a finger gives it. */
    static void tap(RecyclerView list, View child) {
        int[] at = new int[2];
        int[] origin = new int[2];
        child.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // The difference between window locations gives the child's offset from the list even when
        // it is nested inside a row, such as a cell in the row's layout. The tap lands at the
        // child's centre.
        float x = at[0] - origin[0] + child.getWidth() / 2f;
        float y = at[1] - origin[1] + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN after 50 ms, which makes a short tap rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Backend.await(() -> true);
    }

    /** The texts the screen shows, in order. */
    static List<String> texts(android.app.Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any of its ancestors is not visible, so a hidden
        // subtree adds nothing.
        if (!view.isShown()) {
            return;
        }
        // TextViews with empty text are left out.
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first in child order, so a parent's text comes before its children's, following
        // the order of the layout.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
