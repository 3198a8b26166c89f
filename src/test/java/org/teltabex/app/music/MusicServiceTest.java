/*
 * Tests background music playback through real screens. play opens an album page from a given
 * screen, taps a track and builds the player it starts, then keeps the MusicService those screens
 * bound. The tests drive that service through the mini-player, the foreground notification,
 * media-key broadcasts, audio focus and its own calls. Every controller opened goes into screens
 * so that tearDown can destroy it; tearDown then stops services, empties the play history and
 * resets the static play-to-end flag, since all of these outlive a test.
 */
package org.teltabex.app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.Services;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.database.DbManager;
import org.teltabex.app.database.entity.HistoryEntity;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.more.widget.filemanger.HistoryRecoderManager;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.Taps;
import org.teltabex.app.newMusic.NewMusicPadActivity;
import org.teltabex.app.provider.EnumManager;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.SettingsStoreUtils;

/** Playback in the background: the service, its notification, media keys and the mini-player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MusicServiceTest {
    /**
     * play puts the album page and the player at the front, so the screen a test starts from ends
     * up last.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set by play; null until a test has played something.
     */
    private MusicService service;

    @Before
    public void setUp() throws Exception {
        Backend.use();
        // A static flag that lasts beyond one test; set here so every test starts with a sleep
        // timer that stops at once.
        SettingsStoreUtils.currentMusicIsNeedPlayFinished = false;
    }

    @After
    public void tearDown() {
        // Destroying the screens first releases them before the services they use are stopped.
        screens.forEach(ActivityController::destroy);
        Services.stopAll();
        // Played tracks go into the history, so it is emptied to keep one test's plays out of the
        // next test's checks.
        onWorker(() -> DbManager.getInstance().getHistoryDao().clearAll()); // the player's history
        SettingsStoreUtils.currentMusicIsNeedPlayFinished = false;
    }

    @Test
    public void playbackGoesOnBehindOtherScreensWithItsNotificationKeysAndMiniPlayer() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(main);
        // Plays the second track of album 1.
        play(main.get(), 1, 1);
        assertTrue(Backend.await(() -> service.isPlaying() && service.getCurrentMusicInfo() != null));

        // Back on the main screen, the mini-player shows the track.
        for (int i = 0; i < screens.size() - 1; i++) {
            screens.get(i).pause().stop();
        }
        // Restarting and resuming the main screen is what lets its mini-player pick up the track
        // now playing.
        main.restart().start().resume();
        // The mini-player's views may not be there until it has been filled in, hence the null
        // check inside the wait.
        assertTrue(Backend.await(() -> main.get().findViewById(R.id.text_track_name) != null
                && "光照亮我的路".equals(text(main.get().findViewById(R.id.text_track_name)))));
        assertEquals("晨光圣咏团", text(main.get().findViewById(R.id.text_artist_name)));

        // The notification's buttons, pressed as the notification shade sends them.
        View notification = notificationView();
        assertEquals("光照亮我的路", text(notification.findViewById(R.id.notification_base_line_one)));
        assertEquals("晨光颂赞", text(notification.findViewById(R.id.notification_base_line_two)));
        // Next moves on from the tapped track to the one with track key 3.
        notification.findViewById(R.id.notification_base_next).performClick();
        assertTrue(Backend.await(() -> service.isPlaying() && service.getPlayingItem().getTrackKey() == 3));
        // The play button toggles, so pressing it during playback pauses it.
        notification.findViewById(R.id.notification_base_play).performClick();
        assertTrue(Backend.await(() -> !service.isPlaying()));

        // A headset's play key resumes it.
        Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // A single ACTION_DOWN of the play/pause key, sent as a broadcast in the form a headset's
        // button produces.
        key.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        RuntimeEnvironment.getApplication().sendBroadcast(key);
        assertTrue(Backend.await(() -> service.isPlaying()));

        // The mini-player pauses, and a tap on it opens the player.
        main.get().findViewById(R.id.controller_pause).performClick();
        assertTrue(Backend.await(() -> !service.isPlaying()));
        // Tapping the body of the mini-player opens the full player screen.
        main.get().findViewById(R.id.rlayout).performClick();
        assertEquals(NewMusicPadActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        // Played tracks are kept in the history as the player's own items, and in the day's file.
        List<HistoryEntity> rows = new ArrayList<>();
        // Room refuses queries on the main thread, so the history is read on a worker.
        onWorker(() -> rows.addAll(DbManager.getInstance().getHistoryDao().getHistoryByType(1)));
        // Content id 2 is the track tapped at index 1 at the start of the test.
        HistoryEntity first = rows.stream().filter(row -> row.contentId.equals("2")).findFirst().orElse(null);
        assertNotNull(first);
        MusicItem stored = new Gson().fromJson(first.content, MusicItem.class);
        assertEquals("光照亮我的路", stored.getTitle());
        // The stored item keeps the track's audio address.
        assertTrue(stored.getTrackId().endsWith("/api/v2/audio/tone/2.wav"));
        // The file history is keyed by date, so it is read under today's key.
        String today = DateUtils.getDateFormatter(new Date(), "yyyy-MM-dd");
        assertTrue(HistoryRecoderManager.readHistoryMusicData().get(today).stream()
                .anyMatch(track -> track.trackMetaJson().id == 2 && "晨光颂赞".equals(track.albumMetaItemJson().name)));
    }

    @Test
    public void thePlayModeDecidesWhatFollowsATrack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 3 is the last of the album's four tracks.
        play(host, 1, 3); // the last of four
        assertTrue(Backend.await(() -> service.isPlaying()));

        // Previous wraps from the first track to the last, next from the last to the first.
        service.playNext(true);
        assertTrue(Backend.await(() -> service.isPlaying() && service.getSongPosn() == 0));
        service.playPrev();
        assertTrue(Backend.await(() -> service.isPlaying() && service.getSongPosn() == 3));

        // In order, once: after the last track the first is loaded and left paused.
        service.setPlayMode(EnumManager.PlayMode.LIST);
        assertTrue(Backend.await(() -> service.getSongPosn() == 0 && service.getCurrentMusicInfo() != null
                && service.getCurrentMusicInfo().trackMetaJson().id == 1, 30));
        assertTrue(Backend.await(() -> !service.isPlaying(), 30));

        // One track: it stops at its end.
        service.setPlayMode(EnumManager.PlayMode.SINGLE);
        service.setSong(1);
        service.playSong();
        // Position 1 is track 1, the one set just before.
        assertTrue(Backend.await(() -> service.isPlaying() && service.getSongPosn() == 1));
        assertTrue(Backend.await(() -> !service.isPlaying(), 30));
        assertEquals(1, service.getSongPosn());
        // A position of at least 5000 shows the track played to its end, the same line the
        // sleep-timer test draws.
        assertTrue(service.getCurrentPosition() >= 5000);
    }

    @Test
    public void theSleepTimerFocusLossAndCloseStopTheMusic() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        play(host, 1, 0);
        assertTrue(Backend.await(() -> service.isPlaying()));

        // A timer of 1 stops playback before the track can reach a position of 5000.
        service.setSleepTimer(true, 1);
        assertTrue(Backend.await(() -> !service.isPlaying()));
        assertTrue(service.getCurrentPosition() < 5000);

        // Set to let the track end, the timer stops the music at the end of the track instead.
        SettingsStoreUtils.currentMusicIsNeedPlayFinished = true;
        // Noted so the test can show that the timer later stops on this same track.
        int track = service.getSongPosn();
        service.playSong();
        assertTrue(Backend.await(() -> service.isPlaying()));
        service.setSleepTimer(true, 1);
        assertTrue(Backend.await(() -> !service.isPlaying(), 30));
        // With the play-to-end flag set, the timer waited for the end of the track: the position
        // stays on the same track and has passed 5000.
        assertEquals(track, service.getSongPosn());
        assertTrue(service.getCurrentPosition() >= 5000);

        // Another app taking the sound pauses it.
        service.playNext(true);
        assertTrue(Backend.await(() -> service.isPlaying()));
        AudioManager audio = (AudioManager) host.getSystemService(Context.AUDIO_SERVICE);
        // Calls the focus listener that the service registered in its last request, as the system
        // does when another app takes the audio.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertTrue(Backend.await(() -> !service.isPlaying()));

        // The notification's close button stops it and takes the notification away.
        service.playSong();
        assertTrue(Backend.await(() -> service.isPlaying()));
        notificationView().findViewById(R.id.notification_base_collapse).performClick();
        assertTrue(Backend.await(() -> !service.isPlaying()));
        // Closing from the notification pauses playback and also takes the service out of the
        // foreground.
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    /** Opens the album's page from the screen and taps the track at the index, which opens the player. */
    private void play(Activity from, long album, int index) {
        // MusicListActivity.start launches the album page from the given screen; its intent is
        // taken and built by hand below.
        MusicListActivity.start(from, album, MusicListActivity.MusicListType.recommendAlbum, false, false);
        ActivityController<MusicListActivity> albumPage = Robolectric.buildActivity(MusicListActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        // Put at the front of screens, so the screen the test started from moves towards the end.
        screens.add(0, albumPage);
        RecyclerView list = albumPage.get().findViewById(R.id.recyclerview);
        // Adapter positions are one past the track index, so track 3 is at position 4.
        assertTrue(Backend.await(() -> list.findViewHolderForAdapterPosition(index + 1) != null));
        // Taps the row's content view and not the whole row, as a touch on the track would.
        Taps.tap(list, list.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.content));
        Intent player = shadowOf(albumPage.get()).getNextStartedActivity();
        screens.add(0, Robolectric.buildActivity(NewMusicPadActivity.class, player).setup());
        // The player screen has bound the service by now, so its running instance is taken here.
        service = Services.get(MusicService.class);
    }

    /** The service's notification as the shade shows it; its buttons send their PendingIntents. */
    private View notificationView() {
        // The last notification the service posted in the foreground.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        Context app = RuntimeEnvironment.getApplication();
        // Inflates the notification's RemoteViews as the shade would; the handler makes each
        // button send its PendingIntent and report the click as handled by returning true.
        return notification.contentView.apply(app, new FrameLayout(app), (view, pending, response) -> {
            try {
                pending.send();
            } catch (Exception e) {
                // PendingIntent.send throws a checked exception that the handler cannot declare,
                // so it is wrapped in an unchecked one and the test fails.
                throw new IllegalStateException(e);
            }
            return true;
        });
    }

    private static String text(View view) {
        // Callers pass views they know are TextViews; the cast fails the test otherwise.
        return ((TextView) view).getText().toString();
    }

    /** Runs a database call off the main thread, as Room asks, and waits for it. */
    private static void onWorker(Runnable call) {
        // A new thread keeps the database call off the main thread that Robolectric runs the test
        // on.
        Thread worker = new Thread(call);
        worker.start();
        try {
            // join waits, so the caller reads results the worker finished writing.
            worker.join();
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so that an interrupt while waiting is not lost.
            Thread.currentThread().interrupt();
        }
    }
}
