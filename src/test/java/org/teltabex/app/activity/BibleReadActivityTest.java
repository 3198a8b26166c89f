package org.teltabex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.fragment.BibleChaptersDialog;
import org.teltabex.app.module.bible.widget.BibleChapterNewFragment;
import org.teltabex.app.module.bible.widget.BibleFragment;
import org.teltabex.app.music.MusicDownloadService;
import org.teltabex.app.provider.BibleManager;

/** J13: reading a chapter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BibleReadActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
        BibleManager.getInstance().reload();
    }

    /** Opens the reader as BibleReadActivity.startRead does from the other screens. */
    static ActivityController<BibleReadActivity> read(int book, int chapter, int verse) {
        BibleReadActivity.startRead(AppContext.getInstance(), book, chapter, verse);
        Intent intent = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        return Robolectric.buildActivity(BibleReadActivity.class, intent).setup();
    }

    /** The page of the given chapter, once its text is shown. */
    static BibleChapterNewFragment page(BibleReadActivity reader, int chapter) {
        BibleChapterNewFragment[] found = new BibleChapterNewFragment[1];
        Backend.await(() -> {
            Fragment bible = reader.getSupportFragmentManager().findFragmentByTag("bible_fragment");
            for (Fragment f : bible.getChildFragmentManager().getFragments()) {
                if (f instanceof BibleChapterNewFragment && ((BibleChapterNewFragment) f).getCurrentChapter() == chapter
                        && f.getView() != null && text(f).length() > 0) {
                    found[0] = (BibleChapterNewFragment) f;
                    return true;
                }
            }
            return false;
        });
        assertNotNull("chapter " + chapter + " shown", found[0]);
        return found[0];
    }

    static String text(Fragment page) {
        return ((TextView) page.getView().findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void readsTheChapterAndPagesOnKeepingTheProgress() {
        ActivityController<BibleReadActivity> controller = read(1, 1, 3);
        BibleReadActivity reader = controller.get();
        BibleChapterNewFragment first = page(reader, 1);
        assertTrue(text(first).contains("第一章"));
        assertTrue(text(first).contains("3天主说：“要有光。”于是就有了光。①"));
        assertEquals("创  1/50", ((TextView) first.getView().findViewById(R.id.title)).getText().toString());
        assertEquals("思高 ", ((TextView) first.getView().findViewById(R.id.right_label)).getText().toString());

        ViewPager pager = reader.findViewById(R.id.view_pager_bible);
        pager.setCurrentItem(2);
        assertTrue(text(page(reader, 2)).contains("第七天"));

        controller.pause();
        SharedPreferences last = reader.getSharedPreferences("bible", Context.MODE_PRIVATE);
        assertEquals(1, last.getInt("template", -1));
        assertEquals(2, last.getInt("chapter", -1));
    }

    @Test
    public void theChapterPickerOpensTheChosenChapter() {
        BibleReadActivity reader = read(50, 1, 1).get();
        BibleChapterNewFragment first = page(reader, 1);
        shadowOf(reader).clickMenuItem(R.id.bible_actionbar_chapter);
        Backend.await(() -> first.getChildFragmentManager().findFragmentByTag("BibleChapters") != null);
        BibleChaptersDialog dialog = (BibleChaptersDialog) first.getChildFragmentManager().findFragmentByTag("BibleChapters");
        GridView grid = dialog.getView().findViewById(R.id.grid_chapters);
        assertEquals(22, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(2), 2, grid.getAdapter().getItemId(2));

        Intent next = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        assertEquals(BibleReadActivity.class.getName(), next.getComponent().getClassName());
        BibleReadActivity second = Robolectric.buildActivity(BibleReadActivity.class, next).setup().get();
        assertTrue(text(page(second, 2)).contains("加纳婚宴"));
    }

    @Test
    public void aChapterWithoutTextSaysSoAndAnUnknownBookOpensTheLastReading() {
        assertEquals("暂无本章经文", text(page(read(1, 4, 1).get(), 4)));

        BibleReadActivity reader = read(99, 1, 1).get();
        assertTrue(text(page(reader, 0)).contains("创世纪引言"));
    }

    @Test
    public void downloadingTheChapterAudioQueuesItsRequest() {
        BibleReadActivity reader = read(23, 1, 1).get();
        page(reader, 1);
        shadowOf(reader).clickMenuItem(R.id.bible_actionbar_downloadchapter);
        // Not on Wi-Fi here: the reader asks first.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await(() -> true);

        Intent download = shadowOf(AppContext.getInstance()).getNextStartedService();
        while (download != null && !MusicDownloadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(AppContext.getInstance()).getNextStartedService(); // the player's own service
        }
        assertNotNull(download);
        Robolectric.buildService(MusicDownloadService.class, download).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) AppContext.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        assertEquals(1, shadow.getRequestCount());
        assertEquals("https://res.media-host.example/media/bible/sigao/audio/023/001.mp3",
                shadowOf(shadow.getRequest(0)).getUri().toString());
    }
}
