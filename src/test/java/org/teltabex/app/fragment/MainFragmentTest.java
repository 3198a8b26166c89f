/*
 * Robolectric tests of the home tab inside MainActivity, run against the local backend. The cards
 * are private fields of MainFragment, so field and card read them by name through reflection. The
 * tests use them to check which cards joined the layout_content column and in what order. The
 * first test also checks the prayer card against the store, the label pager against today's daily
 * answer that today() fetches over HTTP, and the search button. The second test unmarks
 * recommended news for its run and restores the flags in finally.
 */
package org.teltabex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.GlobalSearchActivity;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.common.Constants;
import org.teltabex.app.fragment.maincard.AbsCardView;
import org.teltabex.app.fragment.maincard.HomeLiveViewCard;
import org.teltabex.app.fragment.maincard.MusicCard;
import org.teltabex.app.fragment.maincard.NewsCard;
import org.teltabex.app.model.PrayContent;
import org.teltabex.app.module.calendar.widget.SaintInfoActivity;

/** The home tab: its cards in the code's order, each with what its endpoint gives, and its entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MainFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
    }

    @Test
    public void cardsComeInTheCodesOrderAndShowTheirData() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab fragments are looked up by tag, and the home tab is tab0.
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        LinearLayout cards = home.requireView().findViewById(R.id.layout_content);
        RecyclerView prayer = card(home, "homePrayTableView").getView().findViewById(R.id.recycler_view);
        ViewPager2 labels = home.requireView().findViewById(R.id.view_pager_2);
        // Both adapters are set only after their data loads, so this wait covers the loads the
        // checks below depend on.
        assertTrue(Backend.await(() -> prayer.getAdapter() != null && labels.getAdapter() != null));

        // The buttons first, the church search last; between them each card the code lists, in
        // its order, present exactly when its data has come (none of these endpoints may exist).
        assertNotNull(cards.getChildAt(0).findViewById(R.id.textview_daily));
        String[] order = {"liveViewCard", "planHomeViewCard", "diocesePadCell", "newsCard", "musicTypeCell", "musicCard", "homePrayTableView"};
        // hasData lines up with order index by index. Each entry is that card's own sign of having
        // data. musicTypeCell and homePrayTableView are expected to be present always.
        boolean[] hasData = {((HomeLiveViewCard) card(home, "liveViewCard")).aViewData != null,
                field(home, "homeBiblePlanModels") != null && !((List<?>) field(home, "homeBiblePlanModels")).isEmpty(),
                field(home, "dioceseDataSource") != null && !((List<?>) field(home, "dioceseDataSource")).isEmpty(),
                ((NewsCard) card(home, "newsCard")).isHaveData, true, ((MusicCard) card(home, "musicCard")).albumModel != null, true};
        // last starts at 0, the button row, so every present card must come after it and after
        // each card listed before it.
        int last = 0;
        for (int i = 0; i < order.length; i++) {
            int at = cards.indexOfChild(card(home, order[i]).getView());
            // The card's name is the failure message. A card must be in the column exactly when
            // hasData says so.
            assertEquals(order[i], hasData[i], at >= 0);
            if (at >= 0) {
                assertTrue(order[i], at > last);
                last = at;
            }
        }
        // Indices 0 to last plus one more child, the church search. For example, if the last card
        // sits at index 6, the column must hold 8 children.
        assertEquals(last + 2, cards.getChildCount());

        // The prayer card shows one of the recommended prayers.
        PrayContent shown = (PrayContent) ((BaseQuickAdapter<?, ?>) prayer.getAdapter()).getData().get(0);
        boolean recommended = false;
        for (JsonElement e : server.store.prayers()) {
            JsonObject o = e.getAsJsonObject();
            // ORs over every stored prayer, so the check passes when any recommended prayer has
            // the shown content.
            recommended |= o.get("recommended").getAsBoolean() && o.get("content").getAsString().equals(shown.getContent());
        }
        assertTrue(recommended);

        // The label pager alternates the local calendar's name of today with the server's label,
        // which opens the note on the day.
        JsonObject today = today();
        VerticalScrollLabelAdapter adapter = (VerticalScrollLabelAdapter) labels.getAdapter();
        // Of the two labels, the one with code 0 is the local name, so the server's label is the
        // other one. Code 0 at index 0 gives index 1.
        int index = adapter.getData().get(0).code == 0 ? 1 : 0;
        assertEquals(today.get("liturgic").getAsString(), adapter.getData().get(index).label);
        labels.setCurrentItem(index, false);
        // Idles the main looper so the pager lays out the chosen page before its view holder is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2 holds its pages in a RecyclerView, which is its first child.
        RecyclerView pages = (RecyclerView) labels.getChildAt(0);
        pages.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.cell).performClick();
        Intent saint = shadowOf(main).getNextStartedActivity();
        assertEquals(SaintInfoActivity.class.getName(), saint.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails against the stored code.
        assertEquals(today.get("liturgicCode").getAsInt(), saint.getIntExtra("saint_id", 0));

        home.requireView().findViewById(R.id.actionbar_search).performClick();
        assertEquals(GlobalSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSingleRecommendedArticleLeavesTheHomeTabStanding() throws Exception {
        // Only article 1 stays recommended: one article makes no pair, so the banner has no page.
        List<JsonObject> unmarked = new ArrayList<>();
        // Unmarks every recommended article except id 1 and keeps them in unmarked. Articles
        // without the flag are skipped.
        JsonArray news = server.store.list("news");
        synchronized (news) {
            for (JsonElement e : news) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsInt() != 1 && o.has("recommended") && o.get("recommended").getAsBoolean()) {
                    o.addProperty("recommended", false);
                    unmarked.add(o);
                }
            }
        }
        // finally puts the flags back even when an assert fails, because the store is shared with
        // the other tests.
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
            NewsCard card = (NewsCard) card(home, "newsCard");
            assertTrue(Backend.await(() -> card.isHaveData));
            Backend.await(() -> false, 1); // lets the column lay out
            ViewPager banner = card.getView().findViewById(R.id.view_pager_banner);
            // A null adapter means the banner was never given pages.
            assertNull(banner.getAdapter());
            LinearLayout cards = home.requireView().findViewById(R.id.layout_content);
            // The news card still sits in the column even though its banner is empty.
            assertTrue(cards.indexOfChild(card.getView()) >= 0);
        } finally {
            synchronized (news) {
                for (JsonObject o : unmarked) {
                    o.addProperty("recommended", true);
                }
            }
        }
    }

    /** The stand-in's answer for today's daily/{date}. */
    static JsonObject today() throws Exception {
        // The date goes into the daily path as yyyy-MM-dd.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        try (InputStreamReader reader = new InputStreamReader(
                new URL(Constants.EASTER_SERVER + "/api/daily/" + date).openStream(), StandardCharsets.UTF_8)) {
            // Returns only the response's content object, the part the checks compare against.
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("content");
        }
    }

    /**
     * The cast throws ClassCastException if the named field is not a card.
     */
    private static AbsCardView card(MainFragment home, String name) throws Exception {
        return (AbsCardView) field(home, name);
    }

    private static Object field(MainFragment home, String name) throws Exception {
        // getDeclaredField looks only at MainFragment itself, so an inherited or wrong name throws
        // NoSuchFieldException. setAccessible allows the private field to be read.
        Field f = MainFragment.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(home);
    }
}
