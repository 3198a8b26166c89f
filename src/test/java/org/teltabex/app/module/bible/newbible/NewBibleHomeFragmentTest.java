/*
 * Tests the Bible tab of MainActivity against the backend started in setUp. setUp also reloads
 * BibleManager so that the Bible version comes from the settings as they stand then. openBibleTab
 * clicks the Bible entry of the bottom bar, waits until the fragment tagged tab2 has a view, and
 * returns that view for the test to read. The tests cover today's verse with the reader count and
 * the mark and note counters, a version popup that commits only on confirmation, and the rows a
 * signed-in user sees.
 */
package org.teltabex.app.module.bible.newbible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.module.bible.note.FileNoteManger;
import org.teltabex.app.module.bible.note.NewBibleNoteModel;
import org.teltabex.app.musicv2.Taps;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.SettingsStoreUtils;

/** The Bible tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NewBibleHomeFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        BibleManager.getInstance().reload(); // the version of the (cleared) settings
    }

    private static View openBibleTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(MainActivity.TAB_BIBLE).performClick();
        // The fragment and its view may come later than the click, so both are awaited before the
        // view is returned.
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("tab2") != null
                && main.getSupportFragmentManager().findFragmentByTag("tab2").getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
    }

    @Test
    public void showsTodaysWordReadersCountsAndGoesOnReading() {
        // Two readers counted today, and one marked verse.
        server.store.hits.clear(); // the stand-in outlives a test
        // The two calls must show up as two hits on the server; the wait sums all hit counts until
        // the total is 2, and the tab later reports that number.
        RealTimeStyle.customTypeId(3);
        RealTimeStyle.customTypeId(3);
        assertTrue(Backend.await(() -> server.store.hits.values().stream().mapToInt(Integer::intValue).sum() == 2));
        // A mark at template 1, chapter 1, section 3 is saved locally before the activity starts,
        // which gives the mark count of 1 below.
        NewBibleNoteModel mark = new NewBibleNoteModel();
        mark.template = 1;
        mark.chapter = 1;
        mark.section = 3;
        FileNoteManger.saveModelIfAdd(AppContext.getInstance(), mark, 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openBibleTab(main);
        TextView verse = tab.findViewById(R.id.verse_text);
        // The app picks the verse itself, so the test only requires it to be one of the seeded
        // bible_words verses.
        assertTrue(Backend.await(() -> verse.getText().length() > 0));
        boolean known = false;
        for (JsonElement word : server.store.seedArray("bible_words")) {
            // The comparisons are combined with OR, so one matching seed entry is enough.
            known |= word.getAsJsonObject().get("verse").getAsString().equals(verse.getText().toString());
        }
        assertTrue(known);
        TextView count = tab.findViewById(R.id.view_count);
        assertTrue(Backend.await(() -> count.getVisibility() == View.VISIBLE));
        assertEquals("今天已有2教友阅读圣言", count.getText().toString());

        assertEquals("1", ((TextView) tab.findViewById(R.id.mark_count)).getText().toString());
        // The mark saved above is dated today, and no note exists, so the note counter reads 0.
        assertEquals("上次记录 今天", ((TextView) tab.findViewById(R.id.mark_time)).getText().toString());
        assertEquals("0", ((TextView) tab.findViewById(R.id.note_count)).getText().toString());
        assertEquals("还没有记录", ((TextView) tab.findViewById(R.id.note_time)).getText().toString());

        RecyclerView list = tab.findViewById(R.id.recyclerview);
        View reading = list.getLayoutManager().findViewByPosition(1);
        assertEquals("思高圣经", ((TextView) reading.findViewById(R.id.title)).getText().toString());
        reading.findViewById(R.id.gotoaction).performClick();
        Intent read = shadowOf(main).getNextStartedActivity();
        // The reader may be started from the activity or from the application context, so both
        // shadows are checked, the activity's first.
        if (read == null) {
            read = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        }
        assertEquals(BibleReadActivity.class.getName(), read.getComponent().getClassName());
    }

    @Test
    public void theVersionPopupSwitchesTheVersionOnConfirm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openBibleTab(main);
        RecyclerView list = tab.findViewById(R.id.recyclerview);
        // A finger on the version's name opens the popup; its labels read the versions' names.
        Taps.tap(list, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.title));
        PopupWindow popup = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        View content = popup.getContentView();
        // The label is found by its text and must carry the muling id.
        assertEquals(R.id.muling, Backend.withText(content, "牧灵").getId());
        Backend.withText(content, "CCB").performClick();
        // Picking CCB puts that version's full name in the popup's title, but nothing is saved
        // yet.
        assertEquals("Christian Community Bible", ((TextView) content.findViewById(R.id.title)).getText().toString());
        // Picking a label alone changes nothing yet.
        assertEquals("sigao", SettingsStoreUtils.getBibleVersion(main));

        // A click on the content view itself is the confirmation. The await with an always-true
        // condition is used only to let pending work run before the stored version and the row
        // title are read.
        content.performClick();
        Backend.await(() -> true);
        assertEquals("ccb", SettingsStoreUtils.getBibleVersion(main));
        TextView title = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.title);
        assertEquals("CCB", title.getText().toString());
    }

    @Test
    public void aSignedInUserSeesThePlansBeingReadAndTheReadersCount() {
        // Seed user 101 reads one plan (v2/bible/plan/home); five users read plans now.
        Backend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openBibleTab(main);
        RecyclerView list = tab.findViewById(R.id.recyclerview);
        // Six items means the plans being read have loaded; the count is the sign that the server
        // replied.
        assertTrue(Backend.await(() -> list.getAdapter().getItemCount() == 6));
        // The list is laid out by hand so that position 5, the last, has a bound view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        TextView readers = list.getLayoutManager().findViewByPosition(5).findViewById(R.id.read_count);
        // The count is the number of users reading plans, taken from the server's reply.
        assertEquals("5人在读", readers.getText().toString());
    }
}
