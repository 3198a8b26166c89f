/*
 * Drives MainActivity's More tab to open the catechism questions and the prayer book, follows taps
 * down to a TextContentActivity, and checks the HTML loaded into its WebView. A third test reaches
 * the same texts through in-app links handled by TransportActivity. No screen is opened directly:
 * each step takes the intent the previous activity started and builds the next activity from it
 * with Robolectric. find() only walks shown views, so the More tab is selected before any title is
 * searched. The prayer-book test also checks that the last-read document is remembered after the
 * book is destroyed and MainActivity is built again.
 */
package org.teltabex.app.module.lection.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.activity.TextContentActivity;
import org.teltabex.app.diocese.BookPathActivity;
import org.teltabex.app.module.lection.LectionTableActivity;
import org.teltabex.app.module.transport.widget.TransportActivity;
import org.teltabex.app.share.ShareCardActivity;
import org.teltabex.app.utils.PublicFunction;

/** The prayer book, the catechism and its questions, read from the app's assets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LectionActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void theQuestionsOpenFromTheMoreTabAndReadInTheirPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // fromMoreTab returns the started intent unlaunched, so LectionActivity is built with
        // exactly the extras the tab entry gave.
        Intent open = fromMoreTab(main, "要理问答");
        assertEquals(LectionActivity.class.getName(), open.getComponent().getClassName());
        LectionActivity questions = Robolectric.buildActivity(LectionActivity.class, open).setup().get();
        RecyclerView rows = questions.findViewById(R.id.recyclerview);
        // The rows arrive after setup, so the test waits until all nine are attached before
        // reading positions 0, 2 and 7.
        Backend.await(() -> rows.getChildCount() == 9);
        assertEquals("第一卷 信经", text(rows, 0));
        assertEquals("天主是谁？", text(rows, 2));
        assertEquals("第四卷 祈祷", text(rows, 7));

        rows.getChildAt(0).performClick(); // a volume's title opens nothing
        assertNull(shadowOf(questions).getNextStartedActivity());
        // Row 2 is a question; read() builds the TextContentActivity it starts and waits until the
        // WebView has been given data.
        rows.getChildAt(2).performClick();
        TextContentActivity page = read(shadowOf(questions).getNextStartedActivity());
        String html = html(page);
        // Comparing against the header asset itself keeps the check independent of what that
        // header contains.
        assertTrue(html.startsWith(PublicFunction.getTextFromAsset("yaoliwenda/content-header.html")));
        assertTrue(html.contains("答：天主是创造天地万物的主宰"));
        assertEquals("天主是谁？", page.getTitle().toString());
    }

    @Test
    public void thePrayerBookOpensADocumentsTextAndKeepsTheLastRead() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = fromMoreTab(main, "常用经文");
        // The controller is kept so the book can later be paused, stopped and destroyed.
        ActivityController<BookPathActivity> controller = Robolectric.buildActivity(BookPathActivity.class, open).setup();
        BookPathActivity book = controller.get();
        assertEquals(View.GONE, book.findViewById(R.id.program_button).getVisibility());
        RecyclerView rows = book.findViewById(R.id.recyclerview);
        // Seven rows are present before anything is read. After the rosary is read, row 0 becomes
        // a recent-use heading and the rosary moves to row 1, as checked further down.
        Backend.await(() -> rows.getChildCount() == 7);
        assertEquals("常用经文", book.getTitle().toString());
        assertEquals("玫瑰经", text(rows, 5));
        assertEquals(View.VISIBLE, rows.getChildAt(5).findViewById(R.id.arrow).getVisibility());

        // The rosary is a document: its own table, then a text of it.
        tap(rows, rows.getChildAt(5));
        // The row was tapped with real touch events rather than performClick, so the list's own
        // touch handling starts the rosary's table.
        Intent table = shadowOf(book).getNextStartedActivity();
        LectionTableActivity rosary = Robolectric.buildActivity(LectionTableActivity.class, table).setup().get();
        RecyclerView parts = rosary.findViewById(R.id.recyclerview);
        // The table lists three parts; child 1 is opened as a text and child 2's title is checked.
        Backend.await(() -> parts.getChildCount() == 3);
        assertEquals("痛苦奥迹", text(parts, 2));
        parts.getChildAt(1).performClick();
        TextContentActivity page = read(shadowOf(rosary).getNextStartedActivity());
        String html = html(page);
        assertTrue(html.startsWith(PublicFunction.getTextFromAsset("prayer/content-header.html")));
        assertTrue(html.contains("默想天使向玛利亚报喜"));
        // The share menu item fills ShareCardActivity.shareModel, a static field. Its URL ends
        // with the book, item and subitem of the text being read.
        shadowOf(page).clickMenuItem(R.id.menu_share);
        assertTrue(ShareCardActivity.shareModel.shareURL.endsWith("m=book&id=prayer&item=rosary&subitem=joyful"));

        // What was read last heads the book, and once the book is closed the More tab names it.
        assertEquals("最近使用", text(rows, 0));
        assertEquals("玫瑰经", text(rows, 1));
        // MainActivity is rebuilt after the destroy, so its More tab is inflated afresh and shows
        // whatever last-read title was stored.
        controller.pause().stop().destroy();
        MainActivity back = Robolectric.buildActivity(MainActivity.class).setup().get();
        showMoreTab(back);
        View prayers = find(back.getWindow().getDecorView(), "常用经文");
        // The subtitle is reached through the parent of the matched title TextView, because find()
        // only locates views by their text.
        assertEquals("玫瑰经", ((TextView) ((View) prayers.getParent()).findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void aLinkOpensItsTextAndAnUnknownOneNothing() {
        // A link to a rosary part goes through LectionTableActivity before its text, so route() is
        // told to follow that extra hop.
        TextContentActivity joyful = read(route("teltabex://book/prayer/rosary/joyful", LectionTableActivity.class));
        assertTrue(html(joyful).contains("默想玛利亚探访表姐"));
        TextContentActivity question = read(route("teltabex://book/catechism/301", TextContentActivity.class));
        assertTrue(html(question).contains("每个人都按天主的肖像受造"));
        assertEquals("人的尊严", question.getTitle().toString());
        // An unknown question number starts nothing except MainActivity, which next() skips, so
        // route() returns null.
        assertNull(route("teltabex://book/catechism/999", null));
    }

    /** What the in-app link leads to, through the app's router (and a table it opens first). */
    private static Intent route(String uri, Class<? extends Activity> via) {
        // The router takes the link from the "uri" extra. Waiting for isFinishing ensures it has
        // started whatever the link leads to before the intents are read.
        Intent intent = new Intent(AppContext.getInstance(), TransportActivity.class);
        intent.putExtra("uri", uri);
        TransportActivity router = Robolectric.buildActivity(TransportActivity.class, intent).setup().get();
        Backend.await(router::isFinishing);
        Intent next = next(router);
        // Only the table route takes a second hop; any other via, including null, returns the
        // router's first non-MainActivity intent.
        if (via == LectionTableActivity.class) {
            assertEquals(via.getName(), next.getComponent().getClassName());
            Activity table = Robolectric.buildActivity(LectionTableActivity.class, next).setup().get();
            // peekNextStartedActivity waits for the table to start its text without consuming the
            // intent, which next() then takes.
            Backend.await(() -> shadowOf(table).peekNextStartedActivity() != null);
            next = next(table);
        }
        return next;
    }

    private static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Skips every MainActivity intent in the started queue. It returns the first other intent,
        // or null once the queue is empty.
        while (next != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static TextContentActivity read(Intent intent) {
        assertEquals(TextContentActivity.class.getName(), intent.getComponent().getClassName());
        TextContentActivity page = Robolectric.buildActivity(TextContentActivity.class, intent).setup().get();
        // The page's HTML is given to mWebView through loadDataWithBaseURL after setup. read()
        // waits for the shadow to record such a call, and html() returns the data of the latest
        // one.
        Backend.await(() -> shadowOf(page.mWebView).getLastLoadDataWithBaseURL() != null);
        return page;
    }

    private static String html(TextContentActivity page) {
        return shadowOf(page.mWebView).getLastLoadDataWithBaseURL().data;
    }

    /** Taps the More tab's entry with the title and gives the screen it asks for. */
    private static Intent fromMoreTab(MainActivity main, String title) {
        showMoreTab(main);
        View label = find(main.getWindow().getDecorView(), title);
        // The matched text sits inside a cell; climbing parents to the view with id cell gives the
        // view that handles the click.
        while (label.getId() != R.id.cell) {
            label = (View) label.getParent();
        }
        label.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void showMoreTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(4).performClick();
        Backend.await(() -> find(main.getWindow().getDecorView(), "天主教教理") != null);
    }

    private static String text(RecyclerView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.text)).getText().toString();
    }

    /**
     * A depth-first search for a shown TextView whose text equals the string exactly. Hidden
     * subtrees are skipped whole, and the first match in child order wins.
     */
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares against the CharSequence as is, so styled text still matches its
        // plain characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on the child of the list, as a finger gives it. */
    private static void tap(RecyclerView list, View child) {
        // getLeft and getTop are relative to the list, so this is the child's centre in the list's
        // coordinates. For example, a child at top 400 with height 200 gives y = 500.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time, with the up 50 ms later: a short press at one point,
        // which the list treats as a tap. The await afterwards lets the resulting click run.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Backend.await(() -> true);
    }
}
