/*
 * Tests the list of finished plans that is reached from the Bible tab, and the share card that the
 * list opens. setUp sets the default time zone and tearDown restores it, so the date the app
 * formats matches the date the test computes with LocalDate in that same zone. Each test signs in
 * and opens MainActivity. It then switches to the Bible tab and follows the tab's fourth row to
 * the list. The second test first removes the user's finished records from the server, so the list
 * shows its empty state.
 */
package org.teltabex.app.module.bible.bibleplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;

import org.junit.After;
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
import org.teltabex.app.module.bible.widget.BiblePlanHomeActivity;
import org.teltabex.app.musicv2.Taps;

/** My finished plans (seed user 101 finished 圣咏默想 19 days ago) and the success card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WYFinishedListActivityTest {
    /**
     * Captured when the test object is built, before setUp changes the default, so tearDown can
     * restore it for later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Set before the backend starts and before any date is formatted, so every date in the
        // test uses one zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        server = Backend.use();
        Backend.login();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Backend.stop();
    }

    /** Opens the list from the Bible tab's "已完成的计划" row. */
    private static WYFinishedListActivity openFromBibleTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(MainActivity.TAB_BIBLE).performClick();
        // The fragment tagged tab2 and its view may appear only after the click has been handled,
        // so the wait needs both.
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab2") != null
                && main.getSupportFragmentManager().findFragmentByTag("tab2").getView() != null);
        RecyclerView tab = main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.recyclerview);
        // Position 3 of the tab's list is the entry that leads to the finished plans.
        PlanScreens.row(tab, 3).findViewById(R.id.cell).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WYFinishedListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WYFinishedListActivity.class, started).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheFinishedPlanAndShowsItsCard() throws Exception {
        WYFinishedListActivity list = openFromBibleTab();
        assertEquals("已完成的计划", list.getTitle().toString());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list fills from the server after the screen opens, so the wait needs both at least
        // one item and a bound view at position 0.
        assertTrue(Backend.await(() -> rows.getAdapter().getItemCount() >= 1 && PlanScreens.row(rows, 0) != null));
        View plan = PlanScreens.row(rows, 0);
        // The expected date is derived in the same zone as the app's: 19 days before today, in the
        // app's year-month-day pattern.
        String finished = LocalDate.now(ZoneId.of("Asia/Shanghai")).minusDays(19).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
        assertEquals("圣咏默想", text(plan, R.id.title_label));
        assertEquals("读经计划·2天·2章", text(plan, R.id.chapter_info));
        assertEquals("用时25分钟", text(plan, R.id.read_time));
        assertEquals(finished + "·完成", text(plan, R.id.read_finished_date));
        assertEquals(View.GONE, list.findViewById(R.id.no_data_place).getVisibility());

        // The tap goes through the list with Taps.tap, so the row's own touch handling opens the
        // card.
        Taps.tap(rows, plan.findViewById(R.id.title_label));
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(ShareFinishedPlanActivity.class.getName(), started.getComponent().getClassName());
        ShareFinishedPlanActivity card = Robolectric.buildActivity(ShareFinishedPlanActivity.class, started).setup().get();
        // The card's texts are found from the decor view, which works because text() accepts any
        // View.
        assertEquals("圣咏默想", text(card.getWindow().getDecorView(), R.id.share_plan_title));
        assertEquals("读经计划·2天·2章", text(card.getWindow().getDecorView(), R.id.share_plan_chapter_info));
        assertEquals("玛利亚 于" + finished + "完成", text(card.getWindow().getDecorView(), R.id.share_user_name));
        GridView grid = card.findViewById(R.id.grid_view);
        String[] figures = {"读经天数", "2天", "累计用时", "25分钟", "已读人数", "2人"};
        // The grid has three key and value cells, and figures stores them flat. Cell i pairs
        // entries 2i and 2i+1; for example, cell 1 checks entries 2 and 3.
        for (int i = 0; i < 3; i++) {
            // getView is called straight on the adapter with no recycled view, so the grid needs
            // no layout.
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(figures[2 * i], text(cell, R.id.user_key));
            assertEquals(figures[2 * i + 1], text(cell, R.id.user_value));
        }
        // The card's QR code leads to the plan.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.share_qr_image)).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels are copied into an array and passed to ZXing's decoder to read
        // the encoded text.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded text must match exactly, including the plan id 2.
        assertEquals("https://www.plans.example/index.php?m=plan&id=2", link);
    }

    @Test
    public void withoutFinishedPlansTheListSaysSoAndLeadsToTheCatalogue() {
        // Holds the list's monitor while it changes, as record() does in the plan page test.
        JsonArray records = server.store.list("plan_records");
        synchronized (records) {
            // Walks backwards, so removing index i never shifts an index that is still to be
            // visited.
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonElement e = records.get(i);
                // Only user 101's records with readingStatus 2 are removed, which leaves that user
                // with nothing for this list to show.
                if (e.getAsJsonObject().get("userId").getAsInt() == 101 && e.getAsJsonObject().get("readingStatus").getAsInt() == 2) {
                    records.remove(i);
                }
            }
        }
        WYFinishedListActivity list = openFromBibleTab();
        // The empty view appears only after loading ends, hence the wait.
        assertTrue(Backend.await(() -> list.findViewById(R.id.no_data_place).getVisibility() == View.VISIBLE));
        assertEquals("暂无完成的计划", ((TextView) ((ViewGroup) list.findViewById(R.id.no_data_place)).getChildAt(0)).getText().toString());
        // The empty state's button opens BiblePlanHomeActivity, checked from the activity's
        // shadow.
        list.findViewById(R.id.button).performClick();
        assertEquals(BiblePlanHomeActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
