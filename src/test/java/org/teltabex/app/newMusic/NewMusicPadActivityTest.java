/*
 * Tests the player page as a listener reaches it from an album. open starts MusicListActivity for
 * a recommended album, taps a track row, builds NewMusicPadActivity from the intent that tap
 * starts, and keeps the running MusicService in service. The tests then check playback and track
 * switching, lyrics, play mode, speed, the sleep timer, the score pages, favourites, sharing and
 * the track menu. Every activity controller is kept in screens so tearDown can destroy them.
 * tearDown then stops services and clears the player's history and the collections, which would
 * otherwise carry into other tests.
 */
package org.teltabex.app.newMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.Services;
import org.teltabex.app.database.DbManager;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.music.MusicService;
import org.teltabex.app.musicv2.Taps;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionType;
import org.teltabex.app.provider.EnumManager;

/** The player page, opened from a track of an album. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NewMusicPadActivityTest {
    /**
     * Controllers of every activity opened by open, with the player first, so tearDown destroys
     * the player before the album page.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set by open to the service the track tap started; the tests read playback state from it.
     */
    private MusicService service;

    @Before
    public void setUp() throws Exception {
        Backend.use();
        CollectionDataManager.clearAllData();
    }

    @After
    public void tearDown() {
        screens.forEach(ActivityController::destroy);
        // Stops the services the test started, including the music service that open looked up.
        Services.stopAll();
        onWorker(() -> DbManager.getInstance().getHistoryDao().clearAll()); // the player's history
        CollectionDataManager.clearAllData();
    }

    @Test
    public void aTrackTappedInItsAlbumPlaysWithItsLyricsAndTheControlsDriveIt() {
        // Album 1, index 1 is the second track, whose key is 2 as the favourite check below shows;
        // the tap should start it playing.
        NewMusicPadActivity page = open(1, 1);
        assertTrue(Backend.await(() -> service.isPlaying() && "光照亮我的路".equals(text(page, R.id.song_title))));
        assertEquals("晨光圣咏团", text(page, R.id.singer_name));
        // Lyrics and the track length arrive after playback starts, so both are awaited; "00:06"
        // is the end time shown for this track.
        assertTrue(Backend.await(() -> "你的话是我脚前的灯".equals(text(page, R.id.lry)) && "00:06".equals(text(page, R.id.end))));

        // The lyrics page lists the timed lines.
        page.findViewById(R.id.geci).performClick();
        Backend.await(() -> true);
        RecyclerView lines = page.contentPage.findViewById(R.id.b).findViewById(R.id.recycler_view);
        // This track has four timed lyric lines; the second is read from the adapter's data.
        assertEquals(4, lines.getAdapter().getItemCount());
        assertEquals("是我路上的光", ((LrcTableAdapter) lines.getAdapter()).dataSource.get(1).lyric);

        // Back to the song page before the player controls are used.
        page.findViewById(R.id.gequ).performClick();
        Backend.await(() -> true);
        // Next moves from key 2 to key 3, the following track of the album.
        page.findViewById(R.id.next).performClick();
        assertTrue(Backend.await(() -> service.isPlaying() && "你的慈爱长存".equals(text(page, R.id.song_title))));
        assertEquals(3, service.getPlayingItem().getTrackKey());

        // The player view toggles pause and play; each change is awaited because the service
        // applies it asynchronously.
        page.findViewById(R.id.player_view).performClick();
        assertTrue(Backend.await(() -> !service.isPlaying()));
        page.findViewById(R.id.player_view).performClick();
        assertTrue(Backend.await(() -> service.isPlaying()));
    }

    @Test
    public void playModeSpeedAndSleepTimerAreSetOnThePlayer() {
        NewMusicPadActivity page = open(1, 0);
        assertTrue(Backend.await(() -> service.isPlaying()));

        // One tap moves the play mode to single loop, which the service reports and a toast
        // announces.
        page.findViewById(R.id.image_play_mode).performClick();
        assertEquals(EnumManager.PlayMode.SINGLE_LOOP, service.getPlayMode());
        assertEquals("单曲循环", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.bei_su_btn).performClick();
        // The speed popup's list; position 1 is the 1.5x row, which sets the service speed and the
        // label.
        RecyclerView speeds = popup().findViewById(R.id.content);
        Backend.await(() -> true);
        speeds.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1.5f, service.getSpeed(), 0.001);
        assertEquals("1.5倍", text(page, R.id.besisui));

        page.findViewById(R.id.ding_shi_btn).performClick();
        RecyclerView timers = popup().findViewById(R.id.recycler_view);
        Backend.await(() -> true);
        Taps.tap(timers, timers.findViewHolderForAdapterPosition(1).itemView); // 15分钟
        // 15 minutes is 900 seconds; the tolerance of 1 allows for the timer having ticked since
        // it was set.
        assertEquals(900, service.getSleepTimer(), 1);
        // The countdown label reads "14:" once the first second has passed.
        assertTrue(Backend.await(() -> text(page, R.id.settingtimer).startsWith("14:")));

        // The timer popup is opened again and taken from the latest popup window, since a new
        // window is read.
        page.findViewById(R.id.ding_shi_btn).performClick();
        timers = popup().findViewById(R.id.recycler_view);
        Backend.await(() -> true);
        Taps.tap(timers, timers.findViewHolderForAdapterPosition(0).itemView); // 不开启
        // Position 0 turns the timer off: the service reports 0 and the label goes back to "定时".
        assertEquals(0, service.getSleepTimer());
        assertTrue(Backend.await(() -> "定时".equals(text(page, R.id.settingtimer))));
    }

    @Test
    public void theScoreShowsAsPicturesOrAsThePdfFromTheServer() throws Exception {
        NewMusicPadActivity page = open(1, 0);
        // The track's content loads from the server; the score button is shown only for a track
        // with a score.
        assertTrue(Backend.await(() -> page.musicContent != null && page.gePu.getVisibility() == View.VISIBLE));
        // Three pages: song, lyrics and score; a track without a score has two, as the test below
        // shows.
        assertEquals(3, page.pageAdapter.getCount());

        page.gePu.performClick();
        Backend.await(() -> true);
        View score = page.contentPage.findViewById(R.id.c);
        RecyclerView sheets = score.findViewById(R.id.recycler_view);
        // The score first shows as pictures, one image for this track.
        assertTrue(sheets.getAdapter() instanceof MutableImageForSongAdapter);
        assertEquals(1, sheets.getAdapter().getItemCount());

        // The PDF is fetched (and kept) before it is shown; the host can't draw its pages
        // (PdfRenderer is native), so only the file is looked at.
        score.findViewById(R.id.change_btn).performClick();
        // The adapter is swapped only after the PDF has been downloaded, so the change is awaited.
        assertTrue(Backend.await(() -> sheets.getAdapter() instanceof PdfReaderAdapter));
        byte[] pdf = Files.readAllBytes(((PdfReaderAdapter) sheets.getAdapter()).pdfFile.toPath());
        // The first four bytes are compared with the PDF header; ISO-8859-1 maps each byte to one
        // character.
        assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
    }

    @Test
    public void aTrackWithoutLyricsOrScoreSaysSo() {
        // The first track of album 7 has neither lyrics nor a score.
        NewMusicPadActivity page = open(7, 0);
        assertTrue(Backend.await(() -> page.musicContent != null && "圣神降临节：你们领受圣神吧".equals(text(page, R.id.song_title))));
        assertEquals("没有歌词", text(page, R.id.lry));
        assertEquals(View.GONE, page.gePu.getVisibility());
        assertEquals(2, page.pageAdapter.getCount());
    }

    @Test
    public void favouriteShareAndTheMenuOfTheTrack() {
        NewMusicPadActivity page = open(1, 1);
        assertTrue(Backend.await(() -> page.musicContent != null && "光照亮我的路".equals(text(page, R.id.song_title))));

        // Favouriting stores a music entry under the track key "2"; the second tap removes it with
        // a different toast.
        page.findViewById(R.id.collection).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("光照亮我的路", CollectionDataManager.containItem(CollectionType.music, "2").getTitle());
        page.findViewById(R.id.collection).performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertNull(CollectionDataManager.containItem(CollectionType.music, "2"));

        page.findViewById(R.id.share_btn).performClick();
        assertNotNull(popup().findViewById(R.id.more_action)); // the share card

        // This more_action belongs to the page, not to the share card, and opens the track's menu.
        page.findViewById(R.id.more_action).performClick();
        PopupWindow menu = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        RecyclerView rows = menu.getContentView().findViewById(R.id.content);
        Backend.await(() -> true);
        List<String> titles = new ArrayList<>();
        // Every row's name is read from its bound view, which is why the await above runs first.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name)).getText().toString());
        }
        assertEquals(List.of("添加歌单", "下载", "专辑：晨光颂赞", "歌手：晨光圣咏团"), titles);
        // Position 2 is the album row; tapping it closes the menu and opens the album's list page.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertFalse(menu.isShowing());
        Intent album = shadowOf(page).getNextStartedActivity();
        assertEquals(MusicListActivity.class.getName(), album.getComponent().getClassName());
    }

    /** Opens the album's page and taps the track at the index, as a listener does. */
    private NewMusicPadActivity open(long album, int index) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens album's list page as a recommended album, through the intent recorded on the host.
        MusicListActivity.start(host, album, MusicListActivity.MusicListType.recommendAlbum, false, false);
        ActivityController<MusicListActivity> albumPage = Robolectric.buildActivity(MusicListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        screens.add(albumPage);
        RecyclerView list = albumPage.get().findViewById(R.id.recyclerview);
        // Track rows start at adapter position 1, so track index 0 is position 1.
        assertTrue(Backend.await(() -> list.findViewHolderForAdapterPosition(index + 1) != null));
        Taps.tap(list, list.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.content));
        Intent play = shadowOf(albumPage.get()).getNextStartedActivity();
        // The album page is paused and stopped as when the player covers it; it stays in screens
        // for tearDown.
        albumPage.pause().stop();
        ActivityController<NewMusicPadActivity> pad = Robolectric.buildActivity(NewMusicPadActivity.class, play).setup();
        // Put first so tearDown destroys the player before the album page.
        screens.add(0, pad);
        // The track tap started the music service; Services.get hands back that instance.
        service = Services.get(MusicService.class);
        return pad.get();
    }

    private static View popup() {
        // Popups are found through the application, taking the one shown last.
        return shadowOf(AppContext.getInstance()).getLatestPopupWindow().getContentView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs a database call off the main thread, as Room asks, and waits for it. */
    static void onWorker(Runnable call) {
        Thread worker = new Thread(call);
        worker.start();
        try {
            // Blocks until the database call ends; an interrupt restores the flag and returns
            // early.
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
