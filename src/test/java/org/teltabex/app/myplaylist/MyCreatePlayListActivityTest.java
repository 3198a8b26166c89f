/*
 * Exercises the user's song sheets through real screens. The play helper opens an album page and
 * taps a track so the player starts. The tests then reach the sheet picker either from the
 * player's more menu or directly, create a sheet or seed one through SongSheetManger, add the
 * playing track, and check the sheet's page. Every screen built through open goes into screens, so
 * tearDown can destroy them newest first. It then stops services and wipes the history and sheets,
 * leaving the next test an empty store.
 */
package org.teltabex.app.myplaylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.music.MusicService;
import org.teltabex.app.musicv2.Taps;
import org.teltabex.app.newMusic.NewMusicPadActivity;

/** The user's own song sheets: adding the playing track to a new sheet, and the sheet's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MyCreatePlayListActivityTest {
    /**
     * Controllers are added at index 0, so forEach in tearDown destroys the most recently opened
     * screen first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.use();
        // Clearing before each test means the picker starts with no sheets. The empty-state text
        // checked in the first test depends on that.
        SongSheetManger.clearAllData();
    }

    @After
    public void tearDown() throws Exception {
        screens.forEach(ActivityController::destroy);
        Services.stopAll();
        // The history wipe runs on a separate thread and is joined, so it has finished before the
        // sheets are cleared and the next test starts.
        Thread worker = new Thread(() -> DbManager.getInstance().getHistoryDao().clearAll()); // the player's history
        worker.start();
        worker.join();
        SongSheetManger.clearAllData();
    }

    @Test
    public void thePlayingTrackGoesIntoANewSheetWhichPlaysFromItsPage() {
        // Track index 1 of album 1 is the one that later shows up as "光照亮我的路" in the sheet's
        // queue.
        NewMusicPadActivity player = play(1, 1);
        player.findViewById(R.id.more_action).performClick();
        // The more menu is a popup window. It is found through the application's shadow, and its
        // rows are in the list with id R.id.content.
        RecyclerView menu = shadowOf(AppContext.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.content);
        Backend.await(() -> true);
        assertEquals("添加歌单", text(menu.findViewHolderForAdapterPosition(0).itemView, R.id.name));
        // Row 0, "添加歌单", opens the sheet picker for the playing track.
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();

        ActivityController<MyCreatePlayListActivity> pick = open(MyCreatePlayListActivity.class, shadowOf(player).getNextStartedActivity());
        assertEquals("添加到歌单", pick.get().getTitle().toString());
        // With no sheets stored, the picker shows this placeholder text.
        assertEquals("还没有歌单，点击“新建”创建一个", text(pick.get(), R.id.place_text));

        // A new sheet needs a name.
        pick.get().findViewById(R.id.button_add).performClick();
        ActivityController<EditSongAcivity> edit = open(EditSongAcivity.class, shadowOf(pick.get()).getNextStartedActivity());
        // The picker is paused and stopped while the editor is in front, as it would be on a
        // device. It is brought back on a later line so its list is shown again after the sheet is
        // saved.
        pick.pause().stop();
        edit.get().findViewById(R.id.save_btn).performClick();
        // Saving with an empty name shows this toast, and the editor stays open.
        assertEquals("请输入歌单名称", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.get().findViewById(R.id.name)).setText("晨祷");
        ((EditText) edit.get().findViewById(R.id.edit)).setText("每天清晨听的歌");
        edit.get().findViewById(R.id.save_btn).performClick();
        assertEquals("歌单已创建", ShadowToast.getTextOfLatestToast());
        // A named save shows a confirmation and finishes the editor. The description entered here
        // appears later on the sheet's page.
        assertTrue(edit.get().isFinishing());

        pick.restart().start().resume();
        RecyclerView sheets = pick.get().findViewById(R.id.my_play_list);
        assertTrue(Backend.await(() -> sheets.findViewHolderForAdapterPosition(0) != null));
        assertEquals("晨祷", text(sheets.findViewHolderForAdapterPosition(0).itemView, R.id.text_title));
        // The new sheet is still empty here; the track is only added by the tap below.
        assertEquals("0首", text(sheets.findViewHolderForAdapterPosition(0).itemView, R.id.album_count));
        sheets.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a sheet in the picker adds the track, shows the sheet's name in the toast, and
        // finishes the picker.
        assertEquals("已添加到歌单“晨祷”", ShadowToast.getTextOfLatestToast());
        assertTrue(pick.get().isFinishing());

        // The sheet's page, from my sheets, lists and plays the track.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Called with null instead of a track. Here a tap on a sheet opens the sheet's page rather
        // than adding to it.
        MyCreatePlayListActivity.startActivity(host, null);
        MyCreatePlayListActivity mine = open(MyCreatePlayListActivity.class, shadowOf(host).getNextStartedActivity()).get();
        RecyclerView mySheets = mine.findViewById(R.id.my_play_list);
        assertTrue(Backend.await(() -> mySheets.findViewHolderForAdapterPosition(0) != null));
        // The count now reflects the one track added above.
        assertEquals("1首", text(mySheets.findViewHolderForAdapterPosition(0).itemView, R.id.album_count));
        mySheets.findViewHolderForAdapterPosition(0).itemView.performClick();
        MySheetMainPageActivity page = open(MySheetMainPageActivity.class, shadowOf(mine).getNextStartedActivity()).get();
        assertEquals("每天清晨听的歌", text(page, R.id.info));
        assertEquals("共1首", text(page, R.id.list_cout));
        RecyclerView tracks = page.findViewById(R.id.recycler_view);
        // Adapter position 1 is the first track row; position 0 is taken by another row.
        assertTrue(Backend.await(() -> tracks.findViewHolderForAdapterPosition(1) != null));
        page.findViewById(R.id.playall).performClick();
        Intent playing = shadowOf(page).getNextStartedActivity();
        assertEquals(NewMusicPadActivity.class.getName(), playing.getComponent().getClassName());
        ArrayList<MusicItem> queue = playing.getParcelableArrayListExtra(NewMusicPadActivity.listKey);
        assertEquals("光照亮我的路", queue.get(0).getTitle());
        // Play-all sends the whole sheet, which here is the single added track.
        assertEquals(1, queue.size());
    }

    @Test
    public void aTrackIsAddedOnceAndCanBeTakenOutOfTheSheet() {
        // Plays track index 2 of album 1, a different track from the first test.
        NewMusicPadActivity player = play(1, 2);
        MusicItem track = Services.get(MusicService.class).getPlayingItem();
        // The sheet "安静" is created directly in the store. The string passed last is used below as
        // its id for adding, reading and checking the track.
        SongSheetManger.operationSheets(AppContext.getInstance(), new MySongSheetV2Json("安静", "", "", "1717200000000"), SongSheetManger.OperationAction.add);
        SongSheetManger.operationSongItemBySheet(AppContext.getInstance(), track, "1717200000000", SongSheetManger.OperationAction.add);

        // Opens the picker with the playing track, which the seeded sheet already holds.
        MyCreatePlayListActivity.startActivity(player, track);
        MyCreatePlayListActivity pick = open(MyCreatePlayListActivity.class, shadowOf(player).getNextStartedActivity()).get();
        RecyclerView sheets = pick.findViewById(R.id.my_play_list);
        assertTrue(Backend.await(() -> sheets.findViewHolderForAdapterPosition(0) != null));
        sheets.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("歌单中已有这首歌", ShadowToast.getTextOfLatestToast());
        // A second add of the same track is refused with a toast, and the sheet still holds one
        // item.
        assertEquals(1, SongSheetManger.readItemSheetList(AppContext.getInstance(), "1717200000000").size());

        // The only stored sheet is at index 0 of readSongSheetFiles.
        MySheetMainPageActivity.startActivity(pick, SongSheetManger.readSongSheetFiles(AppContext.getInstance()).get(0));
        MySheetMainPageActivity page = open(MySheetMainPageActivity.class, shadowOf(pick).getNextStartedActivity()).get();
        RecyclerView tracks = page.findViewById(R.id.recycler_view);
        assertTrue(Backend.await(() -> tracks.findViewHolderForAdapterPosition(1) != null));
        tracks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more_action).performClick();
        RecyclerView menu = shadowOf(AppContext.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.content);
        Backend.await(() -> true);
        // The menu's last row is expected to be "删除".
        View delete = menu.findViewHolderForAdapterPosition(menu.getAdapter().getItemCount() - 1).itemView;
        assertEquals("删除", text(delete, R.id.name));
        delete.performClick();
        assertEquals("已从歌单中删除", ShadowToast.getTextOfLatestToast());
        // After the delete, the page's count text drops to zero and the stored list for that sheet
        // id is empty.
        assertEquals("共0首", text(page, R.id.list_cout));
        assertTrue(SongSheetManger.readItemSheetList(AppContext.getInstance(), "1717200000000").isEmpty());
    }

    /** Opens the album's page and taps the track at the index, which opens the player. */
    private NewMusicPadActivity play(long album, int index) {
        // Helper steps: start the album page, wait for the row, tap it with Taps, then build the
        // player from the intent the album page started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MusicListActivity.start(host, album, MusicListActivity.MusicListType.recommendAlbum, false, false);
        MusicListActivity albumPage = open(MusicListActivity.class, shadowOf(host).getNextStartedActivity()).get();
        RecyclerView list = albumPage.findViewById(R.id.recyclerview);
        // Track rows start at adapter position 1, so the track at index i sits at position i + 1.
        assertTrue(Backend.await(() -> list.findViewHolderForAdapterPosition(index + 1) != null));
        // Taps.tap is used because a plain performClick on this content view is not what the list
        // reads.
        Taps.tap(list, list.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.content));
        NewMusicPadActivity player = open(NewMusicPadActivity.class, shadowOf(albumPage).getNextStartedActivity()).get();
        MusicService service = Services.get(MusicService.class);
        // Waits until the service reports a current item from the requested album, so the caller
        // acts on the track that was tapped.
        assertTrue(Backend.await(() -> service.getCurrentMusicInfo() != null && service.getPlayingItem().getAlbumKey() == album));
        return player;
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume. Keeping the controller lets a
        // test pause or restart that screen and lets tearDown destroy it.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(0, screen);
        return screen;
    }

    /**
     * Reads a TextView's text by id from a whole screen.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The same lookup scoped to one row, used for list and menu items.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
