/*
 * Tests the music list page in its album, sheet, singer and chart modes against the Backend
 * server. Each test opens the page through MusicListActivity.start, so the page gets the same
 * intent a real caller builds. It then waits with Backend.await until the adapter and headers
 * fill, and checks the track data, the play intent, paging, the sort toggle and album collecting.
 * setUp resets Backend and clears all collection data, so every test starts with nothing
 * collected.
 */
package org.teltabex.app.module.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.adapter.NewSongAdapter;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.music.MusicListActivity.MusicListType;
import org.teltabex.app.musicv2.Taps;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionType;
import org.teltabex.app.newMusic.NewMusicPadActivity;

/** The album, sheet, singer and chart pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MusicListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Called before clearing collections, so each test starts from a fresh backend and with no
        // album already collected.
        Backend.use();
        CollectionDataManager.clearAllData();
    }

    @Test
    public void albumPageLoadsItsTracksPageByPagePlaysAndCollectsTheAlbum() {
        // The id 10 and the album type go into the start intent; the page loads the album's
        // details and tracks from the server.
        MusicListActivity page = open(10, MusicListType.recommendAlbum);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        NewSongAdapter adapter = (NewSongAdapter) list.getAdapter();
        // Both the first page of 20 tracks and the album title are awaited, because they arrive
        // from separate replies.
        assertTrue(Backend.await(() -> adapter.getData().size() == 20 && "师主篇（有声书）".equals(text(page, R.id.textview_album))));
        // The header counts all 24 tracks of the album, while only the first page of 20 is loaded,
        // so paging still has 4 to fetch.
        assertEquals("（共24首）", ((TextView) page.findViewById(R.id.list_cout).findViewById(R.id.read_count)).getText().toString());

        // Tapping adapter position 2 starts the player at queue index 1 (asserted below), so list
        // positions sit one ahead of queue indexes.
        Taps.tap(list, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.content));
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(NewMusicPadActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra(NewMusicPadActivity.atIndexKey, -1));
        // The whole loaded list travels to the player as its queue, with each item carrying the
        // album name.
        ArrayList<MusicItem> queue = play.getParcelableArrayListExtra(NewMusicPadActivity.listKey);
        assertEquals("第2章", queue.get(1).getTitle());
        assertEquals("师主篇（有声书）", queue.get(1).getAlbum());

        // Scrolling to the last loaded item asks for the next page, which brings the 4 tracks that
        // are left: 20 + 4 = 24.
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(Backend.await(() -> adapter.getData().size() == 24));

        // The collection button toggles: the first click stores the album under its id as the
        // string "10", and the second click removes it again.
        page.findViewById(R.id.collection).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("师主篇（有声书）", CollectionDataManager.containItem(CollectionType.album, "10").getTitle());
        page.findViewById(R.id.collection).performClick();
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertNull(CollectionDataManager.containItem(CollectionType.album, "10"));
    }

    @Test
    public void theSortButtonTurnsTheAlbumOrderAround() {
        MusicListActivity page = open(1, MusicListType.recommendAlbum);
        NewSongAdapter adapter = (NewSongAdapter) ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter();
        // The sort label starts at "正序" and album 1 has exactly 4 tracks, so one page holds the
        // whole album.
        assertTrue(Backend.await(() -> "正序".equals(text(page, R.id.sort_text)) && titles(adapter.getData()).size() == 4));
        assertEquals("清晨我要歌唱", adapter.getData().get(0).getTitle());
        settle(); // the list asks once more for a next page after the album's details arrive

        // A click reverses the order and flips the label. The size check shows the reversed list
        // replaces the old one rather than being appended to it.
        page.findViewById(R.id.sort_text).performClick();
        assertTrue(Backend.await(() -> adapter.getData().size() == 4 && "愿你的名受赞美".equals(adapter.getData().get(0).getTitle())));
        assertEquals("倒序", text(page, R.id.sort_text));
        assertEquals(4, adapter.getData().size());
    }

    @Test
    public void sheetSingerAndChartPagesListTheirOwnTracks() {
        // A sheet page lists the sheet's 6 tracks in server order, with the sheet's name in the
        // my_sheet header.
        MusicListActivity sheet = open(2, MusicListType.recommendSheetSong);
        NewSongAdapter sheetTracks = adapterOf(sheet);
        assertTrue(Backend.await(() -> sheetTracks.getData().size() == 6
                && "安静默想".equals(((TextView) sheet.findViewById(R.id.my_sheet).findViewById(R.id.name)).getText().toString())));
        assertEquals(List.of("安静的河", "在你面前", "等候", "恩典之路", "同行", "回家"), titles(sheetTracks.getData()));

        // A singer's page opens on the singer's albums, newest first.
        MusicListActivity singer = open(3, MusicListType.singerHome);
        // On the singer's page, the adapter items are albums and are read through getAlbum, with
        // the newest album at index 0.
        NewSongAdapter albums = adapterOf(singer);
        assertTrue(Backend.await(() -> albums.getData().size() == 2));
        assertEquals("圣咏新唱", albums.getData().get(0).getAlbum());
        assertEquals("恩典之路", albums.getData().get(1).getAlbum());
        assertTrue(Backend.await(() -> "恩泉乐团".equals(text(singer, R.id.name))));

        // The hot chart is led by the most played track, the new chart by the latest one.
        NewSongAdapter hot = adapterOf(open(0, MusicListType.hotSongList));
        NewSongAdapter newest = adapterOf(open(0, MusicListType.newSongList));
        // Each chart page loads a first page of 20, and the same adapter type is used for both
        // orderings.
        assertTrue(Backend.await(() -> hot.getData().size() == 20 && newest.getData().size() == 20));
        assertEquals("晨祷", hot.getData().get(0).getTitle());
        assertEquals("常年期第十主日：谁是我的母亲", newest.getData().get(0).getTitle());
    }

    @Test
    public void anAlbumTheServerDoesNotHaveLeavesThePageEmpty() {
        // The server has no album 99, so there is no data change to wait for; settle only lets the
        // failed request finish before the checks.
        MusicListActivity page = open(99, MusicListType.recommendAlbum);
        settle();
        assertTrue(adapterOf(page).getData().isEmpty());
        assertEquals("", text(page, R.id.textview_album));
        // With no album loaded, clicking collect stores nothing under "99".
        page.findViewById(R.id.collection).performClick();
        assertNull(CollectionDataManager.containItem(CollectionType.album, "99"));
    }

    /** Opens the page the way the app's lists do, with MusicListActivity.start. */
    static MusicListActivity open(long id, MusicListType type) {
        // A bare activity is set up only to be the caller of start; its shadow records the intent
        // that start sends.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MusicListActivity.start(host, id, type, false, false);
        // The page is built from that recorded intent, so the extras are exactly those that
        // MusicListActivity.start writes.
        return Robolectric.buildActivity(MusicListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Lets the requests under way come back. */
    private static void settle() {
        // Fixed wall-clock wait of 1500 ms. Backend.await is used as the clock, since its
        // condition turns true only once the deadline has passed.
        long until = System.currentTimeMillis() + 1500;
        Backend.await(() -> System.currentTimeMillis() > until);
    }

    private static NewSongAdapter adapterOf(MusicListActivity page) {
        // The cast assumes that every page type uses NewSongAdapter for its recyclerview.
        return (NewSongAdapter) ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> titles(List<MusicItem> items) {
        List<String> titles = new ArrayList<>();
        // Keeps the adapter's order, so the list comparisons also check the order of the tracks.
        items.forEach(item -> titles.add(item.getTitle()));
        return titles;
    }
}
