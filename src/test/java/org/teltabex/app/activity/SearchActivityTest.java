/*
 * Tests the Bible search screen against the Bible data that BibleManager reloads before each test.
 * search types the words, taps the button and waits until the New Testament label gains its
 * bracketed count. The labels then give the number of hits in each testament, and tapping a label
 * switches the expandable list to that testament's verses. A tapped verse opens BibleReadActivity
 * with the verse's template, chapter and section in the reading info.
 */
package org.teltabex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.model.BibleReadingInfo;
import org.teltabex.app.provider.BibleManager;

/** Searching the whole Bible. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
        BibleManager.getInstance().reload();
    }

    private static String text(SearchActivity search, int id) {
        return ((TextView) search.findViewById(id)).getText().toString();
    }

    private static void search(SearchActivity search, String words) {
        ((EditText) search.findViewById(R.id.editSearch)).setText(words);
        search.findViewById(R.id.btn_search).performClick();
        // The New Testament label has no count until a search finishes; it then gains a count in
        // full-width brackets, so the opening bracket marks that the search is done.
        Backend.await(() -> text(search, R.id.new_yue).contains("（"));
    }

    @Test
    public void findsVersesByTestamentAndOpensTheOneTapped() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, "光");
        // Words only: the annotation that mentions light is not a hit.
        assertEquals("新约（2）", text(search, R.id.new_yue));
        assertEquals("旧约（3）", text(search, R.id.old_yue));
        ExpandableListView list = search.findViewById(R.id.search_bible_key);
        // The New Testament is shown first, as a single group holding its two hits.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

        search.findViewById(R.id.old_yue).performClick();
        // Tapping the Old Testament label switches the list to its three hits.
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
        // The group row, then its verses: the second verse is Genesis 1:4.
        Backend.await(() -> list.getChildCount() > 2);
        // Flat position 2 is the second verse, after the group row at position 0 and the first
        // verse at position 1.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        Intent read = shadowOf(search).getNextStartedActivity();
        assertEquals(BibleReadActivity.class.getName(), read.getComponent().getClassName());
        BibleReadingInfo info = read.getParcelableExtra("reading_info");
        // The reading info carries template 1, chapter 1 and current section 4 for the tapped
        // verse.
        assertEquals(1, info.getTemplate());
        assertEquals(1, info.getChapter());
        assertEquals(4, info.getCurrentSection());
    }

    @Test
    public void anEmptySearchDoesNothingAndAnUnknownWordFindsNothing() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.btn_search).performClick();
        // The condition never holds, so the wait runs for its full length and gives any search
        // started by the empty tap time to change the label.
        Backend.await(() -> false);
        // Without a search the label shows no count.
        assertEquals("新约", text(search, R.id.new_yue));

        search(search, "方舟");
        assertEquals("新约（0）", text(search, R.id.new_yue));
        assertEquals("旧约（0）", text(search, R.id.old_yue));
        ExpandableListView list = search.findViewById(R.id.search_bible_key);
        // A search with no hits leaves no groups at all, not an empty group.
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }
}
