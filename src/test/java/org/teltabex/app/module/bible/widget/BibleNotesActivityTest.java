/*
 * Exercises the list screen for notes and marks, and the note editor, under Robolectric against
 * the local backend, with the Bible text reloaded before each test. Notes and marks are both kept
 * through FileNoteManger and told apart by the number the tests pass it, 1 for notes and 2 for
 * marks, while the boolean "type" extra picks which one the list screen shows. The first test
 * writes a note in the editor, brings it into the list with a pause and resume, and deletes it
 * from a row's popup. The second stores marks directly and checks sorting, the book filter,
 * opening the reader and deleting by long press. Rows are tapped by real touch events, so the
 * list's own touch handling runs.
 */
package org.teltabex.app.module.bible.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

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
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.module.bible.note.FileNoteManger;
import org.teltabex.app.module.bible.note.NewBibleNoteModel;
import org.teltabex.app.provider.BibleManager;

/** Notes and marks, their list and the note editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BibleNotesActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
        // Reloads the Bible text so verse text and book names can be looked up in the assertions.
        BibleManager.getInstance().reload();
    }

    /**
     * Builds a bare model for one verse, with the book number in template, the chapter in chapter
     * and the verse in section; book 50 shows as 若望福音 and book 1 as 创 below.
     */
    private static NewBibleNoteModel verse(int book, int chapter, int verse) {
        NewBibleNoteModel model = new NewBibleNoteModel();
        model.template = book;
        model.chapter = chapter;
        model.section = verse;
        return model;
    }

    /** Taps the list's row at the position, as a finger does. */
    private static void tapRow(RecyclerView list, int position) {
        // The row must already be laid out; findViewByPosition gives null for an unbound position,
        // and the test then fails here.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Down and up come at the same point only 50 ms apart, well under the long-press timeout,
        // so together they count as a tap.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        Backend.await(() -> true);
    }

    @Test
    public void writeANoteThenFindEditAndDeleteItInTheList() {
        // A true "type" opens the notes list, which starts empty: a placeholder text and a count
        // of 0 in the title.
        ActivityController<BibleNotesActivity> controller = Robolectric.buildActivity(BibleNotesActivity.class,
                new Intent(AppContext.getInstance(), BibleNotesActivity.class).putExtra("type", true)).setup();
        BibleNotesActivity notes = controller.get();
        TextView empty = notes.findViewById(R.id.placeText);
        assertEquals("暂无笔记", empty.getText().toString());
        assertEquals("我的笔记(0)", notes.getTitle().toString());

        // The reader opens the editor for the verse.
        EditBibleNoteActivity.startActivity(notes, verse(50, 1, 5));
        // The editor is built from the intent its own startActivity put on the list's queue, as if
        // the reader had opened it.
        ActivityController<EditBibleNoteActivity> editing = Robolectric.buildActivity(EditBibleNoteActivity.class,
                shadowOf(notes).getNextStartedActivity()).setup();
        EditBibleNoteActivity editor = editing.get();
        assertEquals("若望福音 1:5", ((TextView) editor.findViewById(R.id.title)).getText().toString());
        // Pressing done with no content is refused with a toast, and the editor stays open.
        editor.findViewById(R.id.done).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        ((EditText) editor.findViewById(R.id.note_content)).setText("光不被黑暗吞没。");
        editor.findViewById(R.id.done).performClick();
        assertTrue(editor.isFinishing());
        // A saved note finishes the editor with result code 11.
        assertEquals(11, shadowOf(editor).getResultCode());

        // No result is delivered to the list here; the pause and resume cycle is what brings the
        // new note into it.
        controller.pause().resume();
        RecyclerView list = notes.findViewById(R.id.recyclerview);
        // The list fills after the resume, so the row is awaited before the title and row texts
        // are read.
        Backend.await(() -> list.getChildCount() == 1);
        assertEquals("我的笔记(1)", notes.getTitle().toString());
        View row = list.getLayoutManager().findViewByPosition(0);
        // The row shows the book's short name with chapter and verse, while the header shows the
        // full name of the book being listed.
        assertEquals("若 1:5", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("光不被黑暗吞没。", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals("若望福音", ((TextView) notes.findViewById(R.id.bible_title)).getText().toString());

        // A tap shows a popup with the verse's text and a delete action; deleting clears both the
        // stored type 1 notes and the adapter.
        tapRow(list, 0);
        PopupWindow popup = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("光在黑暗中照耀，黑暗不能胜过它。",
                ((TextView) popup.getContentView().findViewById(R.id.bible_content)).getText().toString().trim());
        popup.getContentView().findViewById(R.id.delete).performClick();
        assertTrue(FileNoteManger.readAllBibleNotes(notes, 1).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void marksAreSortedFilteredByBookOpenTheReaderAndAreDeletedFromTheirMenu() {
        // John is saved before Genesis, so a list that starts with Genesis shows that marks are
        // sorted by book, not by save order.
        FileNoteManger.saveModelIfAdd(AppContext.getInstance(), verse(50, 2, 5), 2);
        FileNoteManger.saveModelIfAdd(AppContext.getInstance(), verse(1, 1, 3), 2);
        // A mark on a foreword line is kept but never listed.
        FileNoteManger.saveModelIfAdd(AppContext.getInstance(), verse(1, 0, 1), 2);
        BibleNotesActivity marks = Robolectric.buildActivity(BibleNotesActivity.class,
                new Intent(AppContext.getInstance(), BibleNotesActivity.class).putExtra("type", false)).setup().get();
        RecyclerView list = marks.findViewById(R.id.recyclerview);
        // Three marks are stored, but only two rows appear: the title counts all three, and the
        // chapter 0 mark is left out of the list.
        Backend.await(() -> list.getChildCount() == 2);
        assertEquals("我的划线(3)", marks.getTitle().toString());
        View first = list.getLayoutManager().findViewByPosition(0);
        // Genesis 1:3 comes first even though it was saved second.
        assertEquals("创 1:3", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("天主说：“要有光。”于是就有了光。", ((TextView) first.findViewById(R.id.content)).getText().toString().trim());

        // Filtered by a book picked in the catalogue.
        marks.findViewById(R.id.filter).performClick();
        // The filter opens the book catalogue, and its answer is delivered with template 50 as the
        // chosen book.
        Intent pick = shadowOf(marks).getNextStartedActivity();
        assertEquals(BibleListActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(marks).receiveResult(pick, 11111, new Intent().putExtra("template", 50));
        // Only the mark on John 2:5 remains after filtering.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("若望福音", ((TextView) marks.findViewById(R.id.bible_title)).getText().toString());

        Backend.await(() -> list.getChildCount() == 1);
        // Tapping the mark opens the reader, and its position extra is 2, the same number as the
        // mark's chapter.
        tapRow(list, 0);
        Intent read = shadowOf(marks).getNextStartedActivity();
        assertEquals(BibleReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(2, read.getIntExtra("position", -1));

        // A long press offers to delete the mark.
        View row = list.getLayoutManager().findViewByPosition(0);
        // Holds the finger down on the main looper's clock for the long-press timeout plus 100 ms
        // before lifting it, so the press counts as long.
        long down = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // The long-press menu is a popup whose content view is a ListView of menu items.
        ListView menu = (ListView) shadowOf(AppContext.getInstance()).getLatestPopupWindow().getContentView();
        assertEquals(1, menu.getAdapter().getCount()); // marks are not edited
        assertEquals("删除", ((MenuItem) menu.getAdapter().getItem(0)).getTitle().toString());
        // Deleting from the menu empties the filtered list, while storage keeps the other two
        // marks, including the unlisted chapter 0 one.
        menu.performItemClick(null, 0, 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(2, FileNoteManger.readAllBibleNotes(marks, 2).size());
    }
}
