/*
 * Tests the singers list against the test backend. open starts HotSingerArrayActivity through the
 * intent its startActivity records, then waits for six rows. Tapping a row's save button follows
 * the singer: the label and toast change, and a singer entry keyed by the singer's id is stored in
 * CollectionDataManager. A second tap removes that entry. Tapping the row content opens
 * MusicListActivity on the singer's home page. setUp clears the shared collection data so no
 * singer starts out followed.
 */
package org.teltabex.app.newMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.Taps;
import org.teltabex.app.musicv2.collection.CollectionAlbumModel;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionSubTypeModel;
import org.teltabex.app.musicv2.collection.CollectionType;

/** The singers, most listened first; following and unfollowing one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HotSingerArrayActivityTest {

    @Before
    public void setUp() throws Exception {
        // Starts the test backend; the server it returns is not needed here.
        Backend.use();
        // Collections persist across tests, so a follow left over from another test would show
        // "已关注" on the first check.
        CollectionDataManager.clearAllData();
    }

    @Test
    public void aSingerIsFollowedAndUnfollowedFromTheList() {
        HotSingerArrayActivity singers = open();
        RecyclerView list = singers.findViewById(R.id.recycler_view);
        // Row 1 is the singer whose id is "4", as the stored entry and the started intent below
        // confirm.
        assertEquals("周牧之神父", title(row(list, 1)));
        assertEquals("+ 关注", follow(row(list, 1)).getText().toString());

        // First tap follows: the label becomes "已关注" and the singer is stored under its id.
        row(list, 1).findViewById(R.id.save_btn).performClick();
        assertEquals("已关注", follow(row(list, 1)).getText().toString());
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        assertEquals("周牧之神父", CollectionDataManager.containItem(CollectionType.singer, "4").getTitle());

        // Second tap on the same button unfollows, so the stored entry must be gone.
        row(list, 1).findViewById(R.id.save_btn).performClick();
        assertEquals("+ 关注", follow(row(list, 1)).getText().toString());
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertNull(CollectionDataManager.containItem(CollectionType.singer, "4"));

        // Tapping the row content, not the follow button, opens the singer's home page, with the
        // singer id 4 carried as ALBUM_ID_VALUE.
        Taps.tap(list, row(list, 1).findViewById(R.id.content));
        Intent next = shadowOf(singers).getNextStartedActivity();
        assertEquals(MusicListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MusicListActivity.MusicListType.singerHome, next.getSerializableExtra("MUSIC_LIST_TYPE_KEY"));
        assertEquals(4, next.getIntExtra("ALBUM_ID_VALUE", 0));
    }

    @Test
    public void anAlbumCollectedUnderASingersIdIsNoFollow() {
        // An album with id 1 is collected first; it shares its number with the singer in row 0.
        CollectionAlbumModel album = new CollectionAlbumModel();
        album.id = 1;
        album.name = "晨光颂赞";
        album.subType = CollectionSubTypeModel.music;
        CollectionDataManager.addItemModel(new CollectionItemModel(album));

        HotSingerArrayActivity singers = open();
        RecyclerView list = singers.findViewById(R.id.recycler_view);
        // Row 0 still reads "+ 关注", so an album entry with id "1" is not taken as a follow of
        // singer "1".
        assertEquals("晨光圣咏团", title(row(list, 0)));
        assertEquals("+ 关注", follow(row(list, 0)).getText().toString());
        row(list, 0).findViewById(R.id.save_btn).performClick();
        assertEquals("已关注", follow(row(list, 0)).getText().toString());
        // After the follow, both entries exist side by side, so the singer entry neither replaced
        // the album entry nor was blocked by it.
        assertNotNull(CollectionDataManager.containItem(CollectionType.singer, "1"));
        assertNotNull(CollectionDataManager.containItem(CollectionType.album, "1"));
    }

    private static HotSingerArrayActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotSingerArrayActivity.startActivity(host);
        HotSingerArrayActivity singers = Robolectric.buildActivity(HotSingerArrayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = singers.findViewById(R.id.recycler_view);
        // Waits for all six rows from the backend and for more than one row view to be laid out,
        // so rows 0 and 1 have holders.
        assertTrue(Backend.await(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 1));
        return singers;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for an unbound position; tests only ask for
        // rows 0 and 1, which open waits for.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    private static TextView follow(View row) {
        return row.findViewById(R.id.fouces);
    }
}
