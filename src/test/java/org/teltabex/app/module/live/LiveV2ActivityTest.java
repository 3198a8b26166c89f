/*
 * Runs the live screen under Robolectric against the local backend, whose schedule supplies the
 * live and replay tracks the screen lists. open() builds the screen, takes the list fragment
 * hosted in R.id.frame and waits until that fragment has picked a track. The tests then work
 * through that fragment, the ExoPlayer behind the player view, popups, dialogs, toasts and
 * broadcast receivers. Every test that touches the screen calls open() first, because that is the
 * only place the live and list fields are set. Messages sent to the hosts are counted in the
 * server's store, and one test parses a schedule from JSON alone to check which track is picked.
 */
package org.teltabex.app.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.EmptyScreenActivity;
import org.teltabex.app.model.LiveV2;
import org.teltabex.app.model.StreamChannel;
import org.teltabex.app.module.login.LoginActivity;
import org.teltabex.app.share.ShareCardActivity;
import org.teltabex.app.utils.TimeFormatter;

/** Watching the live streams (live, replay, casting) and writing to the hosts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LiveV2ActivityTest {
    /**
     * Local backend; its store is read to count the messages sent to the hosts.
     */
    private BackendServer server;
    /**
     * Set only by open(), so it is null in a test that has not called it.
     */
    private LiveV2Activity live;
    private LiveListFragment list;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
    }

    /** Opens the screen as the home card does and waits for the live track the server has now. */
    private void open() {
        Application app = RuntimeEnvironment.getApplication();
        live = Robolectric.buildActivity(LiveV2Activity.class, new Intent(app, LiveV2Activity.class)).setup().get();
        list = (LiveListFragment) live.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Waits until the fragment has picked the track the server's schedule makes current.
        assertTrue(Backend.await(() -> list.getSelectedTrack() != null));
    }

    /**
     * Reads the player from the view on every call rather than keeping a reference.
     */
    private Player player() {
        return ((PlayerView) live.findViewById(R.id.player_view)).getPlayer();
    }

    /**
     * Builds each row from the adapter rather than from the laid-out list, so rows that are not on
     * screen are searched too; the first row whose status button has the text wins, and no match
     * fails the test.
     */
    private View rowButton(String text) {
        ListView tracks = list.getView().findViewById(R.id.list_track);
        for (int i = 0; i < tracks.getAdapter().getCount(); i++) {
            View row = tracks.getAdapter().getView(i, null, tracks);
            TextView button = row.findViewById(R.id.button_status);
            if (text.equals(button.getText().toString())) {
                return button;
            }
        }
        throw new AssertionError("no track with " + text);
    }

    @Test
    public void theLiveTrackPlaysItsStreamAReplayItsRecordingAndACastGoesToTheDevice() {
        open();
        TrackItem now = list.getSelectedTrack();
        // The picked track is live at the current time, and its title carries the live prefix.
        assertTrue(now.isLiving(new Date()));
        assertEquals("正在直播：" + now.getTitle(), ((TextView) list.getView().findViewById(R.id.play_track_title)).getText().toString());
        // Playback starts on the first channel's HLS address; picking item 1 in the definitions
        // list switches the media to the second channel.
        String channel = now.getLive().getStream().getChannels()[0].getHls();
        assertEquals(channel, player().getCurrentMediaItem().playbackProperties.uri.toString());
        ListView definitions = live.findViewById(android.R.id.list);
        assertEquals("高清", ((StreamChannel) definitions.getAdapter().getItem(1)).getName());
        definitions.performItemClick(null, 1, 1);
        assertEquals(now.getLive().getStream().getChannels()[1].getHls(), player().getCurrentMediaItem().playbackProperties.uri.toString());
        live.findViewById(R.id.share_h).performClick();
        // Idling the main looper lets the share work run before the static share model is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在直播：" + now.getTitle(), ShareCardActivity.shareModel.title);
        assertTrue(ShareCardActivity.shareModel.shareURL.contains("m=live&id=" + now.getId() + "&"));

        // Pressing a replay button selects that track and plays its recording, whose address ends
        // with a replay file named after the track id.
        rowButton("回放").performClick();
        TrackItem replay = list.getSelectedTrack();
        assertTrue(replay.getPlayback().endsWith("/live/hls/replay-" + replay.getId() + ".m3u8"));
        assertEquals(replay.getPlayback(), player().getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals("正在回放：" + replay.getTitle(), ((TextView) list.getView().findViewById(R.id.play_track_title)).getText().toString());

        // Casting opens a device picker popup; choosing the first device shows a toast, closes the
        // picker and stops local playback.
        live.findViewById(R.id.btn_cast).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView devices = picker.getContentView().findViewById(R.id.recyclerview);
        // The device list fills asynchronously; the wait's result is not checked, and an empty
        // list fails at getChildAt(0).
        Backend.await(() -> devices.getChildCount() > 0);
        assertEquals("Simulated TV (stand-in)", ((TextView) devices.getChildAt(0).findViewById(R.id.name)).getText().toString());
        devices.getChildAt(0).findViewById(R.id.cell).performClick();
        assertEquals("正在链接【Simulated TV (stand-in)】", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isShowing());
        assertFalse(player().getPlayWhenReady()); // the device plays it now
    }

    @Test
    public void withOnlyReplaysNoTrackIsPickedAndAnEventWithoutTracksAddsNoneToTheHomeList() {
        // In this schedule the "now" time falls after both events have ended; one event has null
        // tracks and the other has a single replay track.
        LiveV2 live = new Gson().fromJson("{\"now\":\"2026-01-02 12:00:00\",\"events\":["
                + "{\"id\":1,\"title\":\"晚祷\",\"endTime\":\"2026-01-01 21:00:00\",\"tracks\":null},"
                + "{\"id\":2,\"title\":\"弥撒\",\"endTime\":\"2026-01-01 11:00:00\",\"tracks\":[{\"id\":21,"
                + "\"title\":\"圣道礼仪\",\"beginTime\":\"2026-01-01 09:00:00\",\"playback\":\"replay-21.m3u8\"}]}]}", LiveV2.class);
        // Nothing is live at the parsed "now", so no track is picked, and only the event that has
        // a track adds an entry to the home list.
        assertNull(live.searchLiveItem(TimeFormatter.parseDateTimeBeijing(live.getNow())));
        assertEquals(1, live.searchHomeListData().size());
    }

    @Test
    public void pictureInPictureWhereTheDeviceHasIt() {
        open();
        // Playback must be running before picture-in-picture is asked for.
        assertTrue(Backend.await(() -> player().isPlaying()));
        live.findViewById(R.id.btn_rotate).performClick();
        // Without the system feature the button is refused with a toast; once the package manager
        // reports the feature, the same button enters picture-in-picture.
        assertEquals("不支持开启画中画", ShadowToast.getTextOfLatestToast());
        assertFalse(live.isInPictureInPictureMode());

        shadowOf(live.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        live.findViewById(R.id.btn_rotate).performClick();
        assertTrue(live.isInPictureInPictureMode());
    }

    @Test
    public void writingToTheHostsNeedsLoginAndFiveCharacters() {
        open();
        // While logged out, the input button shows a login dialog, and its positive button starts
        // the login screen after the looper runs.
        live.findViewById(R.id.input_h).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("登录账号，与主持人互动", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());

        Backend.login();
        // The event id comes from the selected track's live event, and stored messages are matched
        // against it.
        long eventId = list.getSelectedTrack().getLive().getId();
        live.findViewById(R.id.input_h).performClick();
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText text = input.getContentView().findViewById(R.id.input_text);
        // Trimmed, the text is only two characters, below the five the test requires, so a toast
        // refuses it and nothing reaches the server.
        text.setText("  阿们  ");
        input.getContentView().findViewById(R.id.button_send).performClick();
        assertEquals(live.getString(R.string.live_send_min), ShadowToast.getTextOfLatestToast());
        assertEquals(0, messages(eventId));

        // This text is eleven characters long, so it is sent; the popup closes once it is, and
        // exactly one matching message is stored.
        text.setText("愿主降福每一位观看的人");
        input.getContentView().findViewById(R.id.button_send).performClick();
        assertTrue(Backend.await(() -> !input.isShowing()));
        assertEquals(1, messages(eventId));
    }

    /**
     * Counts stored live messages that belong to the event and carry exactly the text the test
     * sends; each match adds 1, so a message sent twice counts 2.
     */
    private int messages(long eventId) {
        int count = 0;
        for (JsonElement e : server.store.list("live_messages")) {
            count += e.getAsJsonObject().get("liveEventId").getAsLong() == eventId
                    && "愿主降福每一位观看的人".equals(e.getAsJsonObject().get("message").getAsString()) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void theScreenComingOnOpensTheBlankPage() {
        open();
        // Android hands a receiver the context that registered it (Robolectric its base context).
        Intent screenOn = new Intent(Intent.ACTION_SCREEN_ON);
        // Nothing delivers the broadcast on its own here, so every receiver registered for
        // screen-on is called directly.
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(screenOn)) {
            receiver.onReceive(live, screenOn);
        }
        assertEquals(EmptyScreenActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }
}
