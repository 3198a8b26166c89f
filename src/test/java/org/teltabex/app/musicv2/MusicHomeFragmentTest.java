/*
 * Robolectric tests of the music tab, on a fixed screen size. Each test builds MainActivity, taps
 * the fourth bottom tab and finds its fragment by the tag "tab3". It then reaches that fragment's
 * child pages by the tags "f0" to "f3" through the page helper at the foot. Because page content
 * appears later, most checks go through Backend.await with a condition. The helpers return null or
 * empty values while a page is still missing, which lets those conditions be checked again.
 */
package org.teltabex.app.musicv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.layout.PerScrollHoritalAdapter;
import org.teltabex.app.musicv2.model.DataItemForValueJsonType;
import org.teltabex.app.view.bottom.BottomLayout;

/** The music tab, its recommend page and its pages of each audio type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MusicHomeFragmentTest {

    /**
     * Runs before every test, so Backend.use() is in place before any activity is built.
     */
    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void musicTabShowsTheChartsAndTheBooksByLabel() {
        // setup() drives the activity through create, start and resume, so its views exist before
        // the tab is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomLayout) main.findViewById(R.id.bottom_tab)).getChildAt(3).performClick();
        // The condition holds at once, so the result is not checked; only the call matters before
        // the fragment lookup.
        Backend.await(() -> true);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("tab3");
        // The comment button selects page 0, which page(home, 0) reads below.
        home.getView().findViewById(R.id.comment).performClick();

        // The recommend page: the top three of the new chart; a tap on it opens the whole chart.
        assertTrue(Backend.await(() -> page(home, 0) != null && page(home, 0).findViewById(R.id.first_title) != null
                && "常年期第十主日：谁是我的母亲".equals(text(page(home, 0), R.id.first_title))));
        // The await above already proved page 0 shows its first title, so the second title is read
        // without waiting.
        assertEquals("圣体圣血节：这是我的身体", text(page(home, 0), R.id.second_title));
        View top = page(home, 0).findViewById(R.id.first_title);
        // Climbs from the title to the ancestor with id top, the view that takes the tap; it
        // relies on such an ancestor existing.
        while (top.getId() != R.id.top) {
            top = (View) top.getParent();
        }
        top.performClick();
        // Robolectric records started intents; if the tap starts nothing this is null and the next
        // line fails.
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicListActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(MusicListActivity.MusicListType.newSongList, chart.getSerializableExtra("MUSIC_LIST_TYPE_KEY"));

        // The books page: its labels, and the albums of the first label.
        home.getView().findViewById(R.id.listen).performClick();
        // The listen button selects page 3; the wait lasts until both the label strip and the
        // album grid hold the expected names.
        assertTrue(Backend.await(() -> page(home, 3) != null && page(home, 3).findViewById(R.id.title_scroll) != null
                && names(labelStrip(home)).equals(List.of("灵修经典", "儿童故事"))
                && names(albumGrid(home)).equals(List.of("师主篇（有声书）"))));

        // Another label shows its own albums.
        PerScrollHoritalAdapter labels = (PerScrollHoritalAdapter) labelStrip(home).getAdapter();
        // The view holder exists only once the strip has been laid out, which the await above
        // ensured.
        labelStrip(home).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(Backend.await(() -> names(albumGrid(home)).size() == 2));
        // containsAll leaves the order of the two albums open.
        assertTrue(names(albumGrid(home)).containsAll(List.of("圣经故事", "小小牧羊人")));
        // After the tap on position 1, the strip's adapter holds 32 in currentId.
        assertEquals(32, labels.currentId);
    }

    @Test
    public void theRecommendPageStaysItselfWhenTheScreenIsRebuilt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomLayout) controller.get().findViewById(R.id.bottom_tab)).getChildAt(3).performClick();
        Backend.await(() -> true);
        Fragment home = controller.get().getSupportFragmentManager().findFragmentByTag("tab3");
        // The page must exist before recreate, so the rebuild has its state to restore.
        assertTrue(Backend.await(() -> page(home, 0) != null && page(home, 0).findViewById(R.id.first_title) != null));

        // As a turn of the phone does: the pages are rebuilt by the system from their saved state.
        MainActivity rebuilt = controller.recreate().get();
        ((BottomLayout) rebuilt.findViewById(R.id.bottom_tab)).getChildAt(3).performClick();
        // The rebuilt activity has its own fragment manager, so the tab fragment is looked up
        // again.
        Fragment again = rebuilt.getSupportFragmentManager().findFragmentByTag("tab3");
        assertTrue(Backend.await(() -> page(again, 0) != null && page(again, 0).findViewById(R.id.first_title) != null
                && "常年期第十主日：谁是我的母亲".equals(text(page(again, 0), R.id.first_title))));
    }

    @Test
    public void pagingTheTopBannerToItsLastAlbumThenTheSingerBannerMovesOnlyTheSingerDot() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomLayout) main.findViewById(R.id.bottom_tab)).getChildAt(3).performClick();
        Backend.await(() -> true);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("tab3");
        home.getView().findViewById(R.id.music).performClick();

        // The 歌曲 page: the top banner of its five albums, and at its foot the banner of its four singers.
        assertTrue(Backend.await(() -> page(home, 1) != null && page(home, 1).findViewById(R.id.pageindicator) != null
                && ((ViewGroup) page(home, 1).findViewById(R.id.pageindicator)).getChildCount() == 5));
        ViewPager top = page(home, 1).findViewById(R.id.recycler_view);
        RecyclerView cells = page(home, 1).findViewById(R.id.recyclerview);
        // The RecyclerView binds only the cells near the screen, so scrolling to the last cell
        // brings the singer banner into being.
        cells.scrollToPosition(cells.getAdapter().getItemCount() - 1);
        assertTrue(Backend.await(() -> page(home, 1).findViewById(R.id.view_pager_banner) != null
                && singerDots(home).getChildCount() == 4));
        ViewPager singers = page(home, 1).findViewById(R.id.view_pager_banner);

        // Item 4 is the last of the five albums, indexed 0 to 4.
        top.setCurrentItem(4);
        singers.setCurrentItem(1);
        // Only dot 1 may be enabled: paging the top banner must not change the singer dots.
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 1, singerDots(home).getChildAt(i).isEnabled());
        }
    }

    /** The dots under the singer banner. */
    private static ViewGroup singerDots(Fragment home) {
        // Starting at the singer banner, this walks up to the first ancestor whose subtree holds a
        // pageindicator, the one in the singer cell.
        View cell = page(home, 1).findViewById(R.id.view_pager_banner);
        while (cell.findViewById(R.id.pageindicator) == null) {
            cell = (View) cell.getParent();
        }
        return cell.findViewById(R.id.pageindicator);
    }

    private static View page(Fragment home, int index) {
        // The page fragment is absent until created, so this yields null and callers test for it.
        Fragment page = home.getChildFragmentManager().findFragmentByTag("f" + index);
        return page == null ? null : page.getView();
    }

    private static RecyclerView labelStrip(Fragment home) {
        return page(home, 3).findViewById(R.id.title_scroll);
    }

    /** The album grid of the cell that holds the label strip. */
    private static RecyclerView albumGrid(Fragment home) {
        // The grid sits beside the strip under the same parent.
        return ((View) labelStrip(home).getParent()).findViewById(R.id.recycler_view);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Any other adapter, or none, gives an empty list, so await conditions stay false instead
        // of throwing.
        if (list.getAdapter() instanceof PerScrollHoritalAdapter) {
            for (DataItemForValueJsonType item : ((PerScrollHoritalAdapter) list.getAdapter()).getData()) {
                // A handpick item is named by its handpickJson; any other item by its album meta.
                names.add(item.handpickJson != null ? item.handpickJson.name : item.albumBaseItemJson.albumMetaItemJson().name);
            }
        }
        return names;
    }

    private static String text(View root, int id) {
        // Throws if the view is missing or not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
