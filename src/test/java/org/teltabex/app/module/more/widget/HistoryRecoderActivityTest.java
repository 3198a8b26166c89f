/*
 * Checks the history screen, which lists read articles and heard tracks grouped by day. An article
 * gets into the history by opening its page; a track is added straight through
 * HistoryRecoderManager. The screen is then driven with real touch events: a short touch reopens
 * the article, and a long press offers a delete menu. The play tab switches the list to tracks.
 * withText and row search the laid-out views, and readToday reads the stored history directly to
 * confirm that the data changed, not only the view.
 */
package org.teltabex.app.module.more.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.diocese.model.ArticleEntityModel;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.more.widget.filemanger.HistoryRecoderManager;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.newMusic.NewMusicPadActivity;

/** What was read and heard, by day, opened again or taken off the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HistoryRecoderActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
    }

    /**
     * Depth-first search that returns the first TextView whose text starts with the given text, so
     * a title that is longer than the search text still matches; it returns null if nothing
     * matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row showing the text. */
    private static View row(ExpandableListView list, String text) {
        // Only attached children are searched, so a row scrolled off screen or removed by a delete
        // gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Holds a finger down for at least the given number of milliseconds at (20, 20) in the row's
     * coordinates; 10 ms gives a tap, and long-press timeout plus 100 gives a long press.
     */
    private static void touch(View row, long millis) {
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // The wait runs until the clock passes down + millis, so the time between down and up is
        // real elapsed time and not just a value written into the event.
        Backend.await(() -> SystemClock.uptimeMillis() >= down + millis);
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 20, 20, 0));
        // A condition that is already true; the call only lets the app handle the touch before the
        // caller looks at the result.
        Backend.await(() -> true);
    }

    @Test
    public void aReadArticleAndAHeardTrackAreListedUnderToday() {
        // Read: the article page puts it into the history.
        NewsDetailedActivity.open(AppContext.getInstance(), 3L);
        NewsDetailedActivity article = Robolectric.buildActivity(NewsDetailedActivity.class,
                shadowOf(AppContext.getInstance()).getNextStartedActivity()).setup().get();
        // Recording the article happens after the page loads, so the test waits until article 3
        // shows up in the stored history.
        assertTrue(Backend.await(() -> readToday(3)));
        article.finish();
        // Heard: the player keeps the track it loads.
        MusicItem track = new MusicItem();
        track.setTitle("清晨我要歌唱");
        track.setTrackKey(1);
        track.setTrackId(server.root() + "/api/v2/audio/tone/1.wav");
        track.setAlbum("晨光颂赞");
        track.setAlbumKey(1);
        track.setArtist("晨星合唱团");
        HistoryRecoderManager.addHistoryItemModel(MusicDetialJson.createMusicDetialJson(track));

        HistoryRecoderActivity screen = Robolectric.buildActivity(HistoryRecoderActivity.class).setup().get();
        ExpandableListView list = screen.findViewById(R.id.expandlist);
        Backend.await(() -> true);
        assertEquals("历史记录", screen.getTitle().toString());
        // The first group header names the day and the kind of entry; it starts with "今天阅读"
        // because reading is the tab shown first.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.textview_title)).getText().toString().startsWith("今天阅读"));
        View row = row(list, "教区慈善会为山区学校送去冬衣");
        assertNotNull(row);
        // A short touch opens the article again, so the next started activity must be the news
        // page.
        touch(row, 10);
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailedActivity.class.getName(), again.getComponent().getClassName());

        // A long press offers to delete it.
        long apart = SystemClock.uptimeMillis() + ViewConfiguration.getDoubleTapTimeout();
        // Waits out the double-tap timeout so that the long press that follows is not read as the
        // second half of a double tap.
        Backend.await(() -> SystemClock.uptimeMillis() > apart);
        touch(row(list, "教区慈善会为山区学校送去冬衣"), ViewConfiguration.getLongPressTimeout() + 100);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the delete item, just as choosing it from the
        // menu would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_delete));
        assertTrue(ShadowToast.showedToast("删除成功"));
        Backend.await(() -> true);
        assertNull(row(list, "教区慈善会为山区学校送去冬衣"));
        // Checks the stored history as well as the list, so the delete is shown to reach storage.
        assertFalse(readToday(3));

        screen.findViewById(R.id.play).performClick();
        Backend.await(() -> true);
        // After the play tab, the first header reads "今天聆听" and the track that was added is
        // listed.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.textview_title)).getText().toString().startsWith("今天聆听"));
        View heard = row(list, "清晨我要歌唱");
        // The album line combines the album and the artist set on the MusicItem, joined by " By:".
        assertEquals("晨光颂赞 By:晨星合唱团", ((TextView) heard.findViewById(R.id.album)).getText().toString());
        // Clicks the item through the list rather than by touch, which is enough to open the
        // player screen.
        list.performItemClick(heard, list.getPositionForView(heard), 0);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewMusicPadActivity.class.getName(), play.getComponent().getClassName());
    }

    private static boolean readToday(int id) {
        for (List<ArticleEntityModel> day : HistoryRecoderManager.readHistoryAritcleData().values()) {
            // Iterates over a copy of each day's list, so changes to the stored list during the
            // loop cannot throw ConcurrentModificationException.
            for (ArticleEntityModel item : new ArrayList<>(day)) {
                if (item.id == id) {
                    return true;
                }
            }
        }
        return false;
    }
}
