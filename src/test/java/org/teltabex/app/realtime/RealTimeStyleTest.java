/*
 * Checks usage counting against the test backend. Opening a diocese's album page should count one
 * album view. Playing the album's first track through a MusicService built here should count a
 * play of that track, its album and its singer. setUp clears the server's hit store so every count
 * starts at zero. Counts are read back through the app's own statisticHits call. tearDown destroys
 * the service if it is still alive and resets the static playing state in AudioServiceWrap.
 */
package org.teltabex.app.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import backend.BackendServer;

import org.teltabex.app.AudioServiceWrap;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.adapter.NewSongAdapter;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.music.MusicService;

/**
 * Usage statistics. Views are reported to statistic/realtime, plays to the old site's play
 * counter; statistic/hits gives back today's counts.
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeStyleTest {
    private BackendServer server;
    /**
     * Null once destroyed inside the test, so tearDown does not destroy it twice.
     */
    private ServiceController<MusicService> music;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        // Empties the server's counts so each expected value is exact.
        server.store.hits.clear();
    }

    @After
    public void tearDown() {
        if (music != null) {
            music.destroy();
        }
        // The service leaves the current item and playing flag in static fields, which would carry
        // into later tests.
        AudioServiceWrap.currentPlayitemMusic = null;
        AudioServiceWrap.isPlayingState = false;
    }

    @Test
    public void viewsAndPlaysAreCountedAndReportedBack() {
        // A diocese's album page counts a view of the album.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MusicListActivity.startDiocese(host, 1, 1);
        MusicListActivity page = Robolectric.buildActivity(MusicListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The view is reported asynchronously, so the album count is polled until it reaches 1.
        assertTrue(Backend.await(() -> hits(1, RealTimeStyle.CountStyle.Album) == 1));

        // Playing its first track counts a play of the track, the album and the singer.
        NewSongAdapter tracks = (NewSongAdapter) ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter();
        // The tracks load from the server after setup, so the list is awaited before the first is
        // taken.
        assertTrue(Backend.await(() -> !tracks.getData().isEmpty()));
        MusicItem first = tracks.getData().get(0);
        music = Robolectric.buildService(MusicService.class).create();
        music.get().setList(new ArrayList<>(tracks.getData()));
        // Index 0 is selected before playSong, so the play is counted for the first track.
        music.get().setSong(0);
        music.get().playSong();
        // Awaited because the play is reported asynchronously; the album and singer counts are
        // read only after this.
        assertTrue(Backend.await(() -> hits((int) first.getTrackKey(), RealTimeStyle.CountStyle.Track) == 1));
        // Destroyed here and set to null so tearDown skips it.
        music.destroy();
        music = null;
        // The album reaches 2: one view from the page plus one from the play.
        assertEquals(2, hits(1, RealTimeStyle.CountStyle.Album));
        assertEquals(1, hits((int) first.getArtistKey(), RealTimeStyle.CountStyle.Singer));
        // The second track was never played, so its count stays 0.
        assertEquals(0, hits((int) tracks.getData().get(1).getTrackKey(), RealTimeStyle.CountStyle.Track));
    }

    /** Today's count of the item, as the app asks statistic/hits for it. */
    private static int hits(int id, RealTimeStyle.CountStyle style) {
        // blockingFirst waits for the first response; todayViews is today's count for that id and
        // style.
        return ApiManager.getInstence().getDataService().statisticHits(id, style.value).blockingFirst().todayViews;
    }
}
