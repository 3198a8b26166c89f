/*
 * Drives the all-song-sheets screen from launch to tap. A bare host activity calls the launch
 * helper, and the intent it started is read back to build the screen. The test then waits for
 * backend data to fill both a grid of six sheets and a pager of three recommended ones, checks
 * their order, and taps one sheet to check the intent it starts.
 */
package org.teltabex.app.musicv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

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
import org.teltabex.app.musicv2.model.DataItemForValueJsonType;

/** Every song sheet, newest first, under the recommended ones. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AllSongSheetActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void allSheetsAreListedAndOpenTheirPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper only starts an activity from the host. The intent is taken from the host's
        // shadow on the next line, so the screen is built with the same extras a real launch would
        // give it.
        AllSongSheetActivity.startAcivity(host);
        AllSongSheetActivity sheets = Robolectric.buildActivity(AllSongSheetActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView grid = sheets.findViewById(R.id.recycler_view);
        ViewPager2 recommended = sheets.findViewById(R.id.view_pager);
        // Both lists fill asynchronously. names returns an empty list while an adapter is missing
        // or of another type, so the condition stays false until the data arrives and never
        // throws.
        assertTrue(Backend.await(() -> names(grid).size() == 6 && names(recommended.getAdapter()).size() == 3));
        assertEquals(List.of("主日前的准备", "清晨敬拜", "安静默想", "圣咏精选", "睡前故事", "圣诞歌曲"), names(grid));
        // The recommended pager must also hold an AllSongSheetAdapter, or names sees nothing and
        // the await above fails.
        assertEquals(List.of("清晨敬拜", "安静默想", "圣诞歌曲"), names(recommended.getAdapter()));

        // Position 2 of the grid is "安静默想". The click goes to the R.id.cell child, not the row
        // itself, and the assertions below expect it to open its page with album id 1.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cell).performClick();
        Intent next = shadowOf(sheets).getNextStartedActivity();
        assertEquals(MusicListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MusicListActivity.MusicListType.recommendSheetSong, next.getSerializableExtra("MUSIC_LIST_TYPE_KEY"));
        assertEquals(1, next.getIntExtra("ALBUM_ID_VALUE", 0));
    }

    private static List<String> names(RecyclerView list) {
        return names(list.getAdapter());
    }

    /**
     * Reads sheet names from an AllSongSheetAdapter in adapter order. A null adapter or any other
     * type gives an empty list instead of an error.
     */
    private static List<String> names(RecyclerView.Adapter<?> adapter) {
        List<String> names = new ArrayList<>();
        if (adapter instanceof AllSongSheetAdapter) {
            for (DataItemForValueJsonType item : ((AllSongSheetAdapter) adapter).getData()) {
                names.add(item.officialSheetItemJson.name);
            }
        }
        return names;
    }
}
