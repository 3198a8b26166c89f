/*
 * Drives the Bible book-and-chapter catalogue the way a user does: the reader opens it, a book row
 * is tapped, the pager moves to that book's chapters, and a chapter row is tapped. The helpers
 * share one pattern: scroll a row into view, wait through Backend.await until the RecyclerView has
 * laid it out, then read it or send it a real down/up touch pair. Two routes are checked. Opened
 * plainly, the catalogue starts a new reader. Opened for a result, it finishes and returns the
 * book and chapter to the reader that asked.
 */
package org.teltabex.app.module.bible.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.model.BibleReadingInfo;
import org.teltabex.app.provider.BibleManager;

/** The book and chapter catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BibleListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from Backend.use() and a reloaded BibleManager, so book data from
        // earlier tests is not carried over.
        Backend.use();
        BibleManager.getInstance().reload();
    }

    /** The list of the catalogue's page (0 books, 1 chapters). */
    private static RecyclerView page(BibleListActivity list, int page) {
        // A one-slot array lets the lambda below hand back the view it found, since a lambda
        // cannot assign a local variable.
        RecyclerView[] found = new RecyclerView[1];
        Backend.await(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                // Fragments are matched by the page number in their arguments, not by their order
                // in the manager. The wait only ends once that fragment's list has at least one
                // child, so callers always get a list with rows already on screen.
                if (f.getView() != null && f.getArguments().getInt("arg_param_position") == page) {
                    found[0] = f.getView().findViewById(R.id.recycler_view);
                    return found[0].getChildCount() > 0;
                }
            }
            // No fragment for this page has a view yet, so waiting continues.
            return false;
        });
        return found[0];
    }

    /** Scrolls the row at the position into view and taps it. */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // findViewByPosition returns null until a layout pass places the row after scrolling, so
        // the tap must wait for it.
        Backend.await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        // getLeft and getTop are relative to the list, which is the coordinate space
        // dispatchTouchEvent on the list expects. Aiming at the centre keeps the touch clear of
        // row edges.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, read as a tap and not a drag or long press,
        // so the list's item touch handling fires as it would for a finger.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The condition is true at once, so this call only gives Backend.await its turn before
        // returning, letting the tap's effects land before the caller checks them.
        Backend.await(() -> true);
    }

    /**
     * Starts the reader at 1, 1, 1 from the application context, then builds the activity from the
     * intent Robolectric recorded for that start.
     */
    private static BibleReadActivity openReader() {
        BibleReadActivity.startRead(AppContext.getInstance(), 1, 1, 1);
        BibleReadActivity reader = Robolectric.buildActivity(BibleReadActivity.class,
                shadowOf(AppContext.getInstance()).getNextStartedActivity()).setup().get();
        // Returns only once the title view exists and shows text, which is taken to mean the
        // reader has loaded its content.
        Backend.await(() -> reader.findViewById(R.id.title) != null
                && ((TextView) reader.findViewById(R.id.title)).getText().length() > 0);
        return reader;
    }

    /**
     * Uses the same scroll-then-wait sequence as tap, but reads the text of a child view by id
     * instead of touching the row.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        Backend.await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void pickABookThenAChapterToRead() {
        // The reader's bottom bar opens the catalogue.
        BibleReadActivity reader = openReader();
        // Clicking the mulu view records a start of the catalogue on the reader's shadow. That
        // intent is then used to build the catalogue.
        reader.findViewById(R.id.mulu).performClick();
        Intent intent = shadowOf(reader).getNextStartedActivity();
        BibleListActivity list = Robolectric.buildActivity(BibleListActivity.class, intent).setup().get();
        RecyclerView books = page(list, 0);
        assertEquals(75, books.getAdapter().getItemCount()); // 73 books under two headers
        // Row 0 is the first header, and its count of 46 puts the second header at row 47. Row 48
        // is therefore the first book after it, and row 51 is its fourth book, which is book 46 +
        // 4 = 50.
        assertEquals("旧约(46)", rowText(books, 0, R.id.tv_title));
        // John is the 50th book, after the New Testament header.
        tap(books, 51);

        ViewPager pager = list.findViewById(R.id.view_pager);
        // Picking a book switches the pager from page 0 (books) to page 1 (chapters) by itself.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView chapters = page(list, 1);
        assertEquals(22, chapters.getAdapter().getItemCount());
        // Row 0 of the chapter list is this foreword entry, so row n is chapter n. Tapping row 2
        // below therefore asks for chapter 2, which the extras confirm.
        assertEquals("引言", rowText(chapters, 0, R.id.chapter_name));
        tap(chapters, 2);

        Intent read = shadowOf(list).getNextStartedActivity();
        assertEquals(BibleReadActivity.class.getName(), read.getComponent().getClassName());
        // The plain route passes the place as one parcelable under "reading_info", not as separate
        // int extras.
        BibleReadingInfo info = read.getParcelableExtra("reading_info");
        assertEquals(50, info.getTemplate());
        assertEquals(2, info.getChapter());
    }

    @Test
    public void theReadersBookPickerReturnsThePlaceToTheReader() {
        BibleReadActivity reader = openReader();
        // The action-bar item starts the catalogue for a result, so the intent is taken from the
        // started-for-result record and not the plain one.
        shadowOf(reader).clickMenuItem(R.id.bible_actionbar_template);
        Intent pick = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertEquals(BibleListActivity.class.getName(), pick.getComponent().getClassName());

        BibleListActivity list = Robolectric.buildActivity(BibleListActivity.class, pick).setup().get();
        // With no header before the first books, book n sits at row n, so row 23 is template 23.
        tap(page(list, 0), 23); // the Psalms
        tap(page(list, 1), 2);
        // Opened for a result, the catalogue finishes with RESULT_OK and the template and chapter
        // extras instead of starting a reader itself.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent place = shadowOf(list).getResultIntent();
        assertEquals(23, place.getIntExtra("template", -1));
        assertEquals(2, place.getIntExtra("chapter", -1));

        // The result is fed back under the same intent that started the picker. The reader then
        // starts a fresh reader at position 2, which is the picked chapter, and finishes itself.
        shadowOf(reader).receiveResult(pick, Activity.RESULT_OK, place);
        Intent read = shadowOf(reader).getNextStartedActivity();
        assertEquals(BibleReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(2, read.getIntExtra("position", -1));
        assertTrue(reader.isFinishing());
    }
}
