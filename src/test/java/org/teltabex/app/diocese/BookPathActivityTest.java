/*
 * Opens a diocese book through the in-app link router and checks its list of texts. Tapping a text
 * opens NewsDetailedActivity with the text, book and diocese ids. That text is then kept at the
 * top of the book under a "recently used" header, which survives closing and reopening the book.
 * Header rows open nothing, a kept text can be removed from a long-press menu, a text asked for
 * under the wrong book loads no page, and sharing builds both the book's URL and the text's URL.
 * Taps are real touch events sent to the RecyclerView, so the list's own click and long-click
 * handling runs.
 */
package org.teltabex.app.diocese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.common.Constants;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;
import org.teltabex.app.share.ShareCardActivity;

/** A diocese's book, its texts, the last read ones kept, and sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BookPathActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void aBookOpensItsTextsAndKeepsTheLastRead() {
        // route resolves the link through TransportActivity and returns the intent for the screen
        // it opens.
        Intent open = DioceseMainActivityTest.route("teltabex://org/book?org_id=1&id=1");
        assertEquals(BookPathActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<BookPathActivity> controller = Robolectric.buildActivity(BookPathActivity.class, open).setup();
        BookPathActivity book = controller.get();
        RecyclerView rows = book.findViewById(R.id.recyclerview);
        // Six rows on the first open, before anything has been read.
        assertTrue(Backend.await(() -> rows.getChildCount() == 6));
        assertEquals("堂区祈祷手册", book.getTitle().toString());
        // The book's segment bar shows two entries.
        assertEquals(2, ((RecyclerView) book.findViewById(R.id.segment)).getChildCount());
        assertEquals("晚间省察", text(rows, 2));

        tap(rows, 2, false);
        Intent read = shadowOf(book).getNextStartedActivity();
        assertEquals(NewsDetailedActivity.class.getName(), read.getComponent().getClassName());
        // The book and diocese ids come from the link (org_id=1, id=1), and 1003 is the tapped
        // text's id.
        assertEquals(1003L, read.getLongExtra("id", 0));
        assertEquals(1, read.getIntExtra("book_id", 0));
        assertEquals(1, read.getIntExtra("org_id", 0));
        // The text read heads the list under "recently used".
        assertEquals("最近使用", text(rows, 0));
        // After the tap, the list has the header at position 0 and the read text at 1, and the
        // other rows move down.
        assertEquals("晚间省察", text(rows, 1));

        NewsDetailedActivity page = Robolectric.buildActivity(NewsDetailedActivity.class, read).setup().get();
        // The page's HTML arrives after a request, so the loaded data is polled for.
        assertTrue(Backend.await(() -> shadowOf(page.mWebView).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(page.mWebView).getLastLoadDataWithBaseURL().data.contains("求你宽恕我的过失"));
        assertEquals("晚间省察", page.getTitle().toString());
        shadowOf(page).clickMenuItem(R.id.menu_share);
        // The text's share URL ends with the book's module and ids plus content_id 1003.
        assertTrue(ShareCardActivity.shareModel.shareURL.endsWith("m=org&module=book&org_id=1&id=1&content_id=1003"));

        book.findViewById(R.id.program_share).performClick();
        // The book's share URL is index.php on Constants.SERVER with the same query, minus
        // content_id.
        assertEquals(Constants.SERVER + "/index.php?m=org&module=book&org_id=1&id=1", ShareCardActivity.shareModel.shareURL);
        assertEquals("堂区祈祷手册", ShareCardActivity.shareModel.title);

        // Opened again, the book still shows what was read last.
        controller.pause().stop().destroy();
        BookPathActivity again = Robolectric.buildActivity(BookPathActivity.class, open).setup().get();
        RecyclerView rowsAgain = again.findViewById(R.id.recyclerview);
        // 8 rows: the 6 original rows, plus the recent header, plus the read text.
        assertTrue(Backend.await(() -> rowsAgain.getChildCount() == 8));
        assertEquals("晚间省察", text(rowsAgain, 1));
    }

    @Test
    public void headersOpenNothingAndAReadTextCanBeLetGo() {
        Intent open = DioceseMainActivityTest.route("teltabex://org/book?org_id=2&id=3");
        BookPathActivity book = Robolectric.buildActivity(BookPathActivity.class, open).setup().get();
        RecyclerView rows = book.findViewById(R.id.recyclerview);
        // Book 3 of diocese 2 shows three rows, and row 0 is a header.
        assertTrue(Backend.await(() -> rows.getChildCount() == 3));
        tap(rows, 0, false);
        assertNull(shadowOf(book).getNextStartedActivity());

        tap(rows, 1, false);
        assertEquals(3002L, shadowOf(book).getNextStartedActivity().getLongExtra("id", 0));
        // 3 rows plus the new header and the read text gives 5 items.
        assertEquals(5, rows.getAdapter().getItemCount());
        // A long press on the read text, now at position 1 under its header.
        tap(rows, 1, true);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(R.id.action_delete).isVisible());
        // The menu's listener is called directly with the delete item, just as a click on that
        // item would call it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_delete));
        Backend.await(() -> true);
        // Removing the only kept text also removes its header, which brings the count back to 3.
        assertEquals(3, rows.getAdapter().getItemCount());

        // A text of another book is none of this one's: the page stays blank.
        NewsDetailedActivity.openBookDiocese(book, 1002, 3, 2);
        NewsDetailedActivity page = Robolectric.buildActivity(NewsDetailedActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
        // A wall-clock wait of 1.5 s, which gives the page time to load anything before the check
        // that it loaded nothing.
        long until = System.currentTimeMillis() + 1500;
        Backend.await(() -> System.currentTimeMillis() > until);
        assertNull(shadowOf(page.mWebView).getLastLoadDataWithBaseURL());
    }

    private static String text(RecyclerView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.text)).getText().toString();
    }

    /** A tap or a long press on a row of the list, as a finger gives it. */
    private static void tap(RecyclerView list, int position, boolean longPress) {
        View child = list.getChildAt(position);
        // getLeft and getTop are relative to the list, which holds for rows that are its direct
        // children. The tap lands in the row's centre.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // A long press holds about one second between DOWN and UP. The time is measured on the
            // wall clock, not by SystemClock.
            long until = System.currentTimeMillis() + 1000;
            Backend.await(() -> System.currentTimeMillis() > until);
        }
        long up = SystemClock.uptimeMillis();
        // UP comes at least 50 ms after DOWN even if uptimeMillis has not moved, so the gesture
        // never has zero length.
        list.dispatchTouchEvent(MotionEvent.obtain(now, Math.max(up, now + 50), MotionEvent.ACTION_UP, x, y, 0));
        Backend.await(() -> true);
    }
}
