/*
 * Tests the Bible reader against the backend. read starts BibleReadActivity through its own
 * startRead and builds it from the intent that call recorded. page waits until the reader's pager
 * holds a given chapter's page with text, and text reads a page's content view. The tests check
 * the chapter text, title and version label, paging and the saved position, the chapter picker,
 * the empty and unknown cases, and chapter audio with a download. Player-bound screens go in
 * screens, which are destroyed after each test before all services stop.
 */
package org.teltabex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.Services;
import org.teltabex.app.fragment.BibleChaptersDialog;
import org.teltabex.app.module.bible.widget.BibleChapterNewFragment;
import org.teltabex.app.module.bible.widget.BibleFragment;
import org.teltabex.app.music.MusicService;
import org.teltabex.app.provider.BibleManager;

/** Reading a chapter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BibleReadActivityTest {
    /** The screens bound to the player, ended after the test so that nothing plays on. */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Kept for its root URL, against which the playing track's id is checked.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        // Reloaded after Backend.use, so the reload runs against this test's backend.
        BibleManager.getInstance().reload();
    }

    @After
    public void tearDown() {
        // Destroyed in list order, so a screen added at index 0 goes first; the services stop only
        // after the screens that use them.
        screens.forEach(ActivityController::destroy);
        Services.stopAll();
    }

    /** Opens the reader as BibleReadActivity.startRead does from the other screens. */
    static ActivityController<BibleReadActivity> read(int book, int chapter, int verse) {
        // startRead records its intent on the application context, where the next line reads it.
        BibleReadActivity.startRead(AppContext.getInstance(), book, chapter, verse);
        Intent intent = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        // setup runs the activity through create, start and resume, so the screen is live when
        // returned.
        return Robolectric.buildActivity(BibleReadActivity.class, intent).setup();
    }

    /** The page of the given chapter, once its text is shown. */
    static BibleChapterNewFragment page(BibleReadActivity reader, int chapter) {
        BibleChapterNewFragment[] found = new BibleChapterNewFragment[1];
        // Polls until the page exists with its text loaded; the one-element array carries the
        // match out of the lambda.
        Backend.await(() -> {
            Fragment bible = reader.getSupportFragmentManager().findFragmentByTag("bible_fragment");
            for (Fragment f : bible.getChildFragmentManager().getFragments()) {
                // A page counts only when it is the asked chapter, has a view and shows non-empty
                // text, so a still-loading page is passed over.
                if (f instanceof BibleChapterNewFragment && ((BibleChapterNewFragment) f).getCurrentChapter() == chapter
                        && f.getView() != null && text(f).length() > 0) {
                    found[0] = (BibleChapterNewFragment) f;
                    return true;
                }
            }
            return false;
        });
        // If the wait ends without a match, found is still null, and the message names the missing
        // chapter.
        assertNotNull("chapter " + chapter + " shown", found[0]);
        return found[0];
    }

    static String text(Fragment page) {
        return ((TextView) page.getView().findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void readsTheChapterAndPagesOnKeepingTheProgress() {
        // Book 1, chapter 1, verse 3.
        ActivityController<BibleReadActivity> controller = read(1, 1, 3);
        BibleReadActivity reader = controller.get();
        BibleChapterNewFragment first = page(reader, 1);
        assertTrue(text(first).contains("第一章"));
        assertTrue(text(first).contains("3天主说：“要有光。”于是就有了光。①"));
        assertEquals("创  1/50", ((TextView) first.getView().findViewById(R.id.title)).getText().toString());
        assertEquals("思高 ", ((TextView) first.getView().findViewById(R.id.right_label)).getText().toString());

        ViewPager pager = reader.findViewById(R.id.view_pager_bible);
        // Pager items follow chapter numbers, with chapter 0 as the introduction, so item 2 is
        // chapter 2.
        pager.setCurrentItem(2);
        assertTrue(text(page(reader, 2)).contains("第七天"));

        // Pausing is what stores the position, read here straight from the bible preferences.
        controller.pause();
        SharedPreferences last = reader.getSharedPreferences("bible", Context.MODE_PRIVATE);
        assertEquals(1, last.getInt("template", -1));
        // The saved chapter is the one paged to, not the one opened.
        assertEquals(2, last.getInt("chapter", -1));
    }

    @Test
    public void theChapterPickerOpensTheChosenChapter() {
        BibleReadActivity reader = read(50, 1, 1).get();
        BibleChapterNewFragment first = page(reader, 1);
        // The picker is a dialog fragment added to the page's child fragment manager under the tag
        // BibleChapters.
        shadowOf(reader).clickMenuItem(R.id.bible_actionbar_chapter);
        Backend.await(() -> first.getChildFragmentManager().findFragmentByTag("BibleChapters") != null);
        BibleChaptersDialog dialog = (BibleChaptersDialog) first.getChildFragmentManager().findFragmentByTag("BibleChapters");
        GridView grid = dialog.getView().findViewById(R.id.grid_chapters);
        // One cell per chapter of book 50, 22 in all.
        assertEquals(22, grid.getAdapter().getCount());
        // Clicking the cell at position 2 starts a new reader, whose chapter 2 page the test then
        // waits for.
        grid.performItemClick(grid.getChildAt(2), 2, grid.getAdapter().getItemId(2));

        // The picker starts the reader through the application context, so the intent is read
        // there rather than from the first reader.
        Intent next = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        assertEquals(BibleReadActivity.class.getName(), next.getComponent().getClassName());
        BibleReadActivity second = Robolectric.buildActivity(BibleReadActivity.class, next).setup().get();
        assertTrue(text(page(second, 2)).contains("加纳婚宴"));
    }

    @Test
    public void aChapterWithoutTextSaysSoAndAnUnknownBookOpensTheLastReading() {
        // Chapter 4 of book 1 shows only the placeholder message as its whole text.
        assertEquals("暂无本章经文", text(page(read(1, 4, 1).get(), 4)));

        // Book 99 is not in the data; the reader still opens, with the introduction on page 0.
        BibleReadActivity reader = read(99, 1, 1).get();
        assertTrue(text(page(reader, 0)).contains("创世纪引言"));
    }

    @Test
    public void theChapterAudioPlaysOnToTheNextChapterAndDownloadsFromTheStandIn() {
        ActivityController<BibleReadActivity> controller = read(1, 1, 1);
        // Registered so the reader is destroyed after the test and stops driving the player.
        screens.add(controller);
        BibleReadActivity reader = controller.get();
        page(reader, 1);
        reader.findViewById(R.id.play_action).performClick();
        // Not on Wi-Fi here: the reader asks first.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MusicService player = Services.get(MusicService.class);
        // Track key 1 is chapter 1, and its track id is that chapter's audio URL on the backend.
        assertTrue(Backend.await(() -> player.isPlaying() && player.getPlayingItem().getTrackKey() == 1));
        assertEquals(server.root() + "/media/bible/sigao/audio/001/001.mp3", player.getPlayingItem().getTrackId());
        // The longer wait covers chapter 1's audio playing through in real time, since the audio
        // track's head moves with the clock, before the player moves on to track key 2.
        assertTrue(Backend.await(() -> player.isPlaying() && player.getPlayingItem().getTrackKey() == 2, 30));
        // A second tap on the same button stops playback.
        reader.findViewById(R.id.play_action).performClick();
        assertTrue(Backend.await(() -> !player.isPlaying()));

        // Asks to download the chapter, and the dialog's confirm button starts the download.
        shadowOf(reader).clickMenuItem(R.id.bible_actionbar_downloadchapter);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ActivityController<DownloadActivity> downloadsScreen = Robolectric.buildActivity(DownloadActivity.class).setup();
        // Put at the front, so it is destroyed before the reader.
        screens.add(0, downloadsScreen);
        DownloadActivity downloads = downloadsScreen.get();
        RecyclerView downloaded = downloads.findViewById(R.id.downloaded_list);
        // Waits until the downloads list shows its first finished item.
        assertTrue(Backend.await(() -> downloaded.findViewHolderForAdapterPosition(0) != null));
        assertEquals("创世纪", ((TextView) downloaded.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_album_name)).getText().toString());
    }
}
