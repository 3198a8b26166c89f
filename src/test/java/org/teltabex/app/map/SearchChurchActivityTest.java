/*
 * Opens SearchChurchActivity the way the map's search button does and checks its list. With no
 * query, all nine churches come back, nearest to the map's default place first; a submitted
 * keyword narrows the list. The second test checks that a word with no match empties the list, and
 * that a failed request is reported in a toast naming the exception. Waits check the child count
 * as well as the adapter count wherever rows are read, because rows exist only after layout.
 */
package org.teltabex.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.Backend;
import org.teltabex.app.R;

/** The keyword search the map's search button opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SearchChurchActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.use();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the map (no location: it starts from its default place) and taps its search button. */
    private SearchChurchActivity openSearch() {
        // No location is granted, so the map starts from its default place, and distances in the
        // search are measured from there.
        CahMapActivity map = Robolectric.buildActivity(CahMapActivity.class, new Intent(app, CahMapActivity.class)).setup().get();
        map.findViewById(R.id.search_btn).performClick();
        // The search screen's intent is taken from the starts the map recorded and used to build
        // the activity.
        Intent intent = shadowOf(map).getNextStartedActivity();
        return Robolectric.buildActivity(SearchChurchActivity.class, intent).setup().get();
    }

    private static String name(RecyclerView list, int position) {
        // Returns a row only once it is laid out, so callers wait for children first.
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void allChurchesNearestFirstThenTheOnesMatchingAWord() {
        SearchChurchActivity search = openSearch();
        RecyclerView list = search.findViewById(R.id.recyclerview);
        // Nine is the whole list. childCount > 0 ensures row 0 can be read.
        assertTrue(Backend.await(() -> list.getAdapter().getItemCount() == 9 && list.getChildCount() > 0));
        assertEquals("北京圣玛利亚天主堂", name(list, 0));

        SearchView searchView = search.findViewById(R.id.search);
        // Passing true submits the query as the keyboard's search key would, which triggers a new
        // request.
        searchView.setQuery("上海", true);
        assertTrue(Backend.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
        assertEquals("上海圣安德肋天主堂", name(list, 0));
        // The Shanghai church is shown in km because it lies far from the map's default place in
        // Beijing.
        assertTrue(((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.distence)).getText().toString().endsWith("km · 导航"));

        // A row opens the church's details.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.content).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(ChurchSummaryActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the whole ChurchItemModel as a Serializable extra; id 6
        // identifies the matched church.
        assertEquals(6, ((ChurchItemModel) details.getSerializableExtra("modelKey")).id);
    }

    @Test
    public void aWordNothingMatchesEmptiesTheListAndAnUnreachableServerIsToldInAToast() throws Exception {
        SearchChurchActivity search = openSearch();
        RecyclerView list = search.findViewById(R.id.recyclerview);
        assertTrue(Backend.await(() -> list.getAdapter().getItemCount() == 9));
        SearchView searchView = search.findViewById(R.id.search);
        searchView.setQuery("不存在的教堂", true);
        // Only the adapter count is checked, since an empty list has no rows to wait for.
        assertTrue(Backend.await(() -> list.getAdapter().getItemCount() == 0));

        // Stopping the backend makes the next query fail. The toast text containing
        // ConnectException shows that the exception's own text reaches the user.
        Backend.stop();
        try {
            searchView.setQuery("北京", true);
            assertTrue(Backend.await(() -> ShadowToast.getTextOfLatestToast() != null));
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        } finally {
            Backend.use();
        }
    }
}
