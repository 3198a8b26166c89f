/*
 * Tests the verse actions and the annotation popup of the chapter reader. Graphics run natively,
 * so TextView layouts give real positions for touches. openGenesis starts BibleReadActivity the
 * way startRead does and waits until the BibleChapterNewFragment for chapter 1 has text and a
 * layout; that content view is kept in text. touch turns a phrase into screen coordinates and
 * presses there for a given time, and verseAction long-presses a verse and picks an item from the
 * menu that appears. openGenesis sets reader and text, so it must run before touch or verseAction.
 */
package org.teltabex.app.module.bible.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.model.BibleReadingInfo;
import org.teltabex.app.module.bible.note.FileNoteManger;
import org.teltabex.app.module.bible.note.NewBibleNoteModel;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.share.ShareCardActivity;

/** Verse actions and the annotation popup in the reader. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, for touches at a word
public class BibleChapterNewFragmentTest {
    private BackendServer server;
    /**
     * Set by openGenesis; the note files and the started intents are read through it.
     */
    private BibleReadActivity reader;
    /**
     * The chapter's content view; touch needs its text and a computed layout.
     */
    private TextView text;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        BibleManager.getInstance().reload();
    }

    /** Genesis 1 in the reader, as startRead opens it. */
    private void openGenesis() {
        BibleReadActivity.startRead(AppContext.getInstance(), 1, 1, 1);
        Intent intent = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        reader = Robolectric.buildActivity(BibleReadActivity.class, intent).setup().get();
        // The chapter fragment is a child of the fragment tagged bible_fragment. The wait ends
        // only when the chapter 1 page has both text and a layout, because touch uses the layout
        // to map offsets to coordinates.
        Backend.await(() -> {
            Fragment bible = reader.getSupportFragmentManager().findFragmentByTag("bible_fragment");
            for (Fragment f : bible.getChildFragmentManager().getFragments()) {
                if (f instanceof BibleChapterNewFragment && ((BibleChapterNewFragment) f).getCurrentChapter() == 1
                        && f.getView() != null) {
                    text = f.getView().findViewById(R.id.content);
                    return text.getText().length() > 0 && text.getLayout() != null;
                }
            }
            return false;
        });
        assertNotNull(text);
    }

    /** Touches the text at the first character of the given words (pressing as long as asked). */
    private void touch(String words, long pressMillis) {
        // Precondition: the words must appear in the chapter text, since the layout lookups below
        // need a real offset.
        int offset = text.getText().toString().indexOf(words);
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        // Layout positions are relative to the text area, so the padding is added. The extra 2
        // pixels put the touch inside the first character rather than on its left edge, and y is
        // the middle of that line.
        float x = layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft() + 2;
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
        // The down and up events share this down time, as they do in a single gesture.
        long down = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The press lasts at least pressMillis of wall-clock time before the up event; 1000 ms is
        // used as a long press and 50 ms as a tap.
        long until = System.currentTimeMillis() + pressMillis;
        Backend.await(() -> System.currentTimeMillis() > until);
        text.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Lets the work that follows the up event run before the caller checks popups.
        Backend.await(() -> true);
    }

    /** Long-presses a verse and picks an action of the menu shown above it. */
    private void verseAction(String words, int action) {
        touch(words, 1000);
        // The verse menu is the latest popup window shown in the app.
        PopupWindow menu = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(action).performClick();
        Backend.await(() -> true);
    }

    @Test
    public void copyMarkAndNoteAVerse() {
        openGenesis();
        verseAction("天主说", R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text starts with the verse and its reference and also holds a link that
        // carries template, chapter and section.
        assertTrue(copied, copied.startsWith("天主说：“要有光。”于是就有了光。(创世纪 1:3)\n"));
        assertTrue(copied, copied.contains("m=bible&template=1&chapter=1&section=3"));

        // Share opens its own popup and sets the share model's title to the verse reference.
        verseAction("天主说", R.id.share);
        PopupWindow share = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        assertNotNull(share.getContentView().findViewById(R.id.more_action));
        assertEquals("创世纪 1:3", ShareCardActivity.shareModel.title);
        share.dismiss();

        verseAction("天主说", R.id.mark);
        // Marking stores exactly one note under kind 2, for section 3.
        assertEquals(1, FileNoteManger.readAllBibleNotes(reader, 2).size());
        assertEquals(3, FileNoteManger.readAllBibleNotes(reader, 2).get(0).section);
        // The menu now offers to take the mark off again.
        touch("天主说", 1000);
        PopupWindow menu = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        assertEquals("取消标记", ((TextView) menu.getContentView().findViewById(R.id.mark_text)).getText().toString());
        menu.getContentView().findViewById(R.id.mark).performClick();
        assertTrue(FileNoteManger.readAllBibleNotes(reader, 2).isEmpty());

        verseAction("起初", R.id.write_note);
        // Writing a note starts the editor from the reader, with the touched verse passed as
        // model_key; the phrase lies in section 1.
        Intent edit = shadowOf(reader).getNextStartedActivity();
        assertEquals(EditBibleNoteActivity.class.getName(), edit.getComponent().getClassName());
        NewBibleNoteModel note = (NewBibleNoteModel) edit.getSerializableExtra("model_key");
        assertEquals(1, note.template);
        assertEquals(1, note.chapter);
        assertEquals(1, note.section);
    }

    @Test
    public void reportingAnErrorNeedsAnAccountAndAReason() {
        openGenesis();
        verseAction("大地", R.id.feedback);
        // Signed out, the feedback action only shows a dialog asking the user to sign in.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("为方便您及时接收反馈进度，请登录账号。",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.dismiss();

        Backend.login();
        verseAction("大地", R.id.feedback);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing this reason shows the input field. An empty submit keeps the form open and
        // shows a toast.
        form.findViewById(R.id.cuobiezi).performClick();
        EditText input = form.findViewById(R.id.input);
        assertEquals(View.VISIBLE, input.getVisibility());
        form.findViewById(R.id.ok).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());

        input.setText("“混沌”的“沌”字");
        JsonArray rows = server.store.list("feedback");
        // The size is taken before the submit because the row is added asynchronously; the new row
        // is then found at index before.
        int before = rows.size();
        form.findViewById(R.id.ok).performClick();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.await(() -> rows.size() == before + 1));
        JsonObject row = rows.get(before).getAsJsonObject();
        // The stored content joins the chosen reason's label and the typed text with a space.
        assertEquals("有错别字 “混沌”的“沌”字", row.get("content").getAsString());
        assertTrue(row.get("selectText").getAsString().startsWith("大地还是空虚混沌"));
        assertEquals(9, row.get("businessType").getAsInt());
        assertEquals(101, row.get("userId").getAsInt());
        // The selected text and the extend field both point at section 2, the verse that was
        // touched.
        assertTrue(row.get("extend").getAsString().contains("template=1&chapter=1&section=2"));
    }

    @Test
    public void anAnnotationOpensItsPopupWhoseReferencesOpenTheReader() {
        openGenesis();
        // A short 50 ms touch on the circled marker opens the annotation popup, not the verse
        // menu.
        touch("①", 50);
        PopupWindow window = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        TextView title = window.getContentView().findViewById(R.id.text_title);
        TextView note = window.getContentView().findViewById(R.id.text_annotation);
        assertEquals("创1:3①", title.getText().toString());
        assertEquals("“天主说”：天主以话语创造万物，参见若1:3。话一出口，事就成了。", note.getText().toString());

        Spanned spanned = (Spanned) note.getText();
        // The note must hold exactly one clickable span, and it must cover the reference text.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("若1:3", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        // Calling onClick directly, with no touch, must start a new reader from the current one.
        links[0].onClick(note);
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertEquals(BibleReadActivity.class.getName(), next.getComponent().getClassName());
        // The new reader's intent carries position 1 and reading info with template 50 and section
        // 3.
        assertEquals(1, next.getIntExtra("position", -1));
        BibleReadingInfo info = next.getParcelableExtra("reading_info");
        assertEquals(50, info.getTemplate());
        assertEquals(3, info.getCurrentSection());
    }
}
