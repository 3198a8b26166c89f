/*
 * Drives the download flow against the test backend: each test plays a track from an album page,
 * taps the player's menu row that queues it for download, and then checks the downloads screen,
 * the downloads database and the file on disk. The helpers share state through fields. play() sets
 * player and service, and menu(), tapMenuRow() and openDownloads() read player, so play() comes
 * first in every test that uses them. ShadowDownloads.held pauses a download so that its running
 * row can be seen or cancelled. tearDown resets it, destroys every opened screen, stops the
 * services and clears the player's history.
 */
package org.teltabex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.HandlerThread;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.Services;
import org.teltabex.app.ShadowDownloads;
import org.teltabex.app.database.DbManager;
import org.teltabex.app.database.MusicDownloadHelper;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.music.MusicDownloadService;
import org.teltabex.app.music.MusicService;
import org.teltabex.app.musicv2.Taps;
import org.teltabex.app.newMusic.NewMusicPadActivity;
import org.teltabex.app.provider.EnumManager;

/** Downloading a track from the player, the downloads screen and a downloaded album. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DownloadActivityTest {
    /**
     * Screens are kept newest first, so tearDown destroys each screen before the one that started
     * it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private MusicService service;
    private NewMusicPadActivity player;

    @Before
    public void setUp() throws Exception {
        // Puts the test backend in place; tests that call Backend.stop() rely on tearDown calling
        // this again.
        Backend.use();
        // The toast throttle is static, so it would hold over from the test before, as in one process.
        Field lastToast = MusicDownloadService.class.getDeclaredField("lastToastTime");
        lastToast.setAccessible(true);
        // Setting the static field to zero makes the first download toast of this test pass the
        // throttle, which the toast assertions rely on.
        lastToast.setLong(null, 0);
    }

    @After
    public void tearDown() throws Exception {
        // Reset here as well, so a test that failed while holding does not leave later downloads
        // stuck.
        ShadowDownloads.held = false;
        screens.forEach(ActivityController::destroy);
        Services.stopAll();
        Backend.use();
        // The history is cleared on a separate thread.
        Thread worker = new Thread(() -> DbManager.getInstance().getHistoryDao().clearAll()); // the player's history
        worker.start();
        // Joining makes sure the clearing is done before the next test starts.
        worker.join();
    }

    @Test
    public void aTrackDownloadedFromThePlayerIsListedByAlbumAndPlaysWithoutTheServer() {
        // Album 1, track index 0, which play() taps at adapter position 1.
        play(1, 0);
        // Before any download, menu row 1 offers the download.
        assertEquals("下载", menuRow(1));
        ShadowDownloads.held = true; // until the downloads screen has shown it running
        tapMenuRow(1);
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());

        DownloadActivity downloads = openDownloads();
        RecyclerView downloading = downloads.findViewById(R.id.downloading_list);
        RecyclerView downloaded = downloads.findViewById(R.id.downloaded_list);
        // The running row is bound only after the service has reported it, so the test waits for
        // it.
        assertTrue(Backend.await(() -> downloading.findViewHolderForAdapterPosition(0) != null));
        assertEquals("清晨我要歌唱", text(downloading.findViewHolderForAdapterPosition(0).itemView, R.id.download_title));
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.text_downloading_title).getVisibility());
        // Releasing the hold lets the download finish and move from the running list to the
        // downloaded list.
        ShadowDownloads.held = false;

        assertTrue(Backend.await(() -> downloaded.findViewHolderForAdapterPosition(0) != null));
        // Once the download is done, the running list holds no rows.
        assertEquals(0, downloading.getAdapter().getItemCount());
        assertEquals("晨光颂赞", text(downloaded.findViewHolderForAdapterPosition(0).itemView, R.id.text_album_name));
        assertEquals(View.GONE, downloads.findViewById(R.id.text_empty).getVisibility());

        // The album's songs play from the phone, with the server gone.
        downloaded.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview).performClick();
        // The card click started DownloadAlbumActivity, and the activity is built from that
        // recorded intent.
        DownloadAlbumActivity album = open(DownloadAlbumActivity.class, shadowOf(downloads).getNextStartedActivity());
        ListView songs = album.findViewById(R.id.song_list);
        // populateItems lays out the ListView's children so that getChildAt(0) returns the song's
        // row.
        shadowOf(songs).populateItems();
        assertEquals(1, songs.getCount());
        assertEquals("清晨我要歌唱", text(songs.getChildAt(0), R.id.textview_title));
        // Playback is stopped first, so the later isPlaying check can only pass once the song has
        // started again from the album list.
        player.findViewById(R.id.player_view).performClick();
        assertTrue(Backend.await(() -> !service.isPlaying()));
        Backend.stop();
        songs.getChildAt(0).performClick();
        // A queue of exactly one song shows that playing from the album replaced the player's
        // earlier queue.
        assertTrue(Backend.await(() -> service.isPlaying() && service.getSongList().size() == 1));
        assertEquals("清晨我要歌唱", service.getPlayingItem().getTitle());
    }

    @Test
    public void aRunningDownloadCanBeCancelled() {
        // Track index 1 of album 1.
        play(1, 1);
        ShadowDownloads.held = true; // so that it cannot end before it is cancelled
        tapMenuRow(1);
        DownloadActivity downloads = openDownloads();
        RecyclerView downloading = downloads.findViewById(R.id.downloading_list);
        assertTrue(Backend.await(() -> downloading.findViewHolderForAdapterPosition(0) != null));
        // The track is kept so that its file and database row can be checked after the cancel.
        MusicItem track = service.getPlayingItem();

        downloading.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_cancel).performClick();
        // The cancel button asks first; the positive button confirms the deletion.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除该下载吗？已下载的文件也会一并删除。", text(confirm.findViewById(android.R.id.message)));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.await(() -> downloading.getAdapter().getItemCount() == 0));
        ShadowDownloads.held = false;

        // Long enough for the download to have ended, had it gone on.
        long until = System.currentTimeMillis() + 3000;
        // Backend.await is used only as a timed wait here, so its result is not asserted.
        Backend.await(() -> System.currentTimeMillis() > until);
        // After the wait, nothing has reached the downloaded list, the file is gone and there is
        // no database row.
        assertEquals(0, ((RecyclerView) downloads.findViewById(R.id.downloaded_list)).getAdapter().getItemCount());
        assertFalse(track.getItemFile().exists());
        assertNull(downloaded(track));
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.text_empty).getVisibility());
    }

    @Test
    public void aDownloadedSongIsNotFetchedAgainAndCanBeDeleted() {
        // Track index 2, not held, so the download runs straight to its end.
        play(1, 2);
        tapMenuRow(1);
        MusicItem track = service.getPlayingItem();
        assertTrue(Backend.await(() -> downloaded(track) != null));
        assertTrue(track.getItemFile().exists());

        // Once the track is downloaded, the same menu row shows the downloaded label, and tapping
        // it only shows a toast.
        assertEquals("已经下载", menuRow(1));
        tapMenuRow(1);
        assertEquals("已经下载", ShadowToast.getTextOfLatestToast());

        // The album page is opened directly with the track's album and artist keys, without
        // passing through the downloads screen.
        Intent open = new Intent(player, DownloadAlbumActivity.class);
        open.putExtra(DownloadAlbumActivity.ALBUM_KEY, track.getAlbumKey());
        open.putExtra(DownloadAlbumActivity.ARTIST_KEY, track.getArtistKey());
        DownloadAlbumActivity album = open(DownloadAlbumActivity.class, open);
        ListView songs = album.findViewById(R.id.song_list);
        shadowOf(songs).populateItems();
        // The delete button of the only row opens a confirmation, which the next line accepts.
        songs.getChildAt(0).findViewById(R.id.button_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.await(() -> songs.getAdapter().getCount() == 0));
        assertFalse(track.getItemFile().exists());
        assertNull(downloaded(track));
    }

    @Test
    public void aDownloadThatFailsIsNotKeptAsDownloaded() {
        play(1, 0);
        MusicItem track = service.getPlayingItem();
        Backend.stop(); // no network: the download fails
        tapMenuRow(1);
        // The download service started by the tap.
        MusicDownloadService downloader = Services.get(MusicDownloadService.class);
        // isStoppedBySelf tells that the service has finished its work, failed or not.
        assertTrue(Backend.await(() -> shadowOf(downloader).isStoppedBySelf())); // it has ended
        assertNull(downloaded(track));
        // The menu still offers the download, since nothing was stored.
        assertEquals("下载", menuRow(1));
        DownloadActivity downloads = openDownloads();
        assertEquals(0, ((RecyclerView) downloads.findViewById(R.id.downloaded_list)).getAdapter().getItemCount());
    }

    @Test
    public void theDownloadsScreenLeavesNoProgressThreadRunning() {
        // Threads already alive are noted so that those left by earlier tests are not counted.
        Set<Thread> before = progressThreads();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Two downloads screens are open at once, to check that neither leaves its thread behind.
        ActivityController<DownloadActivity> first = Robolectric.buildActivity(DownloadActivity.class, new Intent(host, DownloadActivity.class)).setup();
        ActivityController<DownloadActivity> second = Robolectric.buildActivity(DownloadActivity.class, new Intent(host, DownloadActivity.class)).setup();
        Backend.await(() -> true);
        first.destroy();
        second.destroy();
        // The test waits because the threads may end a little after the screens are destroyed.
        assertTrue(Backend.await(() -> before.containsAll(progressThreads())));
    }

    /** The live threads the download service polls progress on (unnamed handler threads). */
    private static Set<Thread> progressThreads() {
        // Any unnamed HandlerThread counts, and the set taken before the test absorbs those that
        // belong to something else.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof HandlerThread && thread.getName().isEmpty())
                .collect(Collectors.toSet());
    }

    /** Opens album's page and taps the track at the index, which opens the player and plays it. */
    private void play(long album, int index) {
        // A plain activity serves as the context that MusicListActivity.start needs; its shadow
        // records the intent started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MusicListActivity.start(host, album, MusicListActivity.MusicListType.recommendAlbum, false, false);
        MusicListActivity albumPage = open(MusicListActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView list = albumPage.findViewById(R.id.recyclerview);
        // Track index i sits at adapter position i + 1, for example index 2 at position 3.
        assertTrue(Backend.await(() -> list.findViewHolderForAdapterPosition(index + 1) != null));
        Taps.tap(list, list.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.content));
        // The tap starts the player, which is built from the album page's recorded intent.
        player = open(NewMusicPadActivity.class, shadowOf(albumPage).getNextStartedActivity());
        service = Services.get(MusicService.class);
        // The track repeats, so that the player is still on it however long its download takes.
        service.setPlayMode(EnumManager.PlayMode.SINGLE_LOOP);
        // The test waits for both playback and the current music info, so the menu rows reflect
        // the playing track.
        assertTrue(Backend.await(() -> service.isPlaying() && service.getCurrentMusicInfo() != null));
    }

    private DownloadActivity openDownloads() {
        return open(DownloadActivity.class, new Intent(player, DownloadActivity.class)); // as the More tab does
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume before it is returned.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(0, screen);
        return screen.get();
    }

    /** The title of the row of the player's menu (more_action). */
    private String menuRow(int index) {
        // The rows are read by adapter position, so index 1 is the popup's second row.
        return text(menu().findViewHolderForAdapterPosition(index).itemView, R.id.name);
    }

    private void tapMenuRow(int index) {
        menu().findViewHolderForAdapterPosition(index).itemView.performClick();
        // The test waits after the tap so that what the row started can take effect before the
        // caller checks it.
        Backend.await(() -> true);
    }

    private RecyclerView menu() {
        PopupWindow shown = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        // An open popup is reused; if it is closed or has never been shown, more_action opens it
        // again.
        if (shown == null || !shown.isShowing()) {
            player.findViewById(R.id.more_action).performClick();
        }
        // Read again after the possible click, so the rows come from the popup now showing.
        RecyclerView rows = shadowOf(AppContext.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.content);
        Backend.await(() -> true);
        return rows;
    }

    /** The stored row of the track in the downloads database, or null. */
    private static MusicItem downloaded(MusicItem track) {
        // A new helper is opened on the same file name and version for each lookup and closed
        // afterwards, so each call sees the rows stored at that moment.
        MusicDownloadHelper db = new MusicDownloadHelper(AppContext.getInstance(), "music_download.db", null, 1);
        MusicItem row = db.getItemByTrackId(track.getTrackId());
        db.close();
        return row;
    }

    private static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    private static String text(View view) {
        // The cast throws if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
