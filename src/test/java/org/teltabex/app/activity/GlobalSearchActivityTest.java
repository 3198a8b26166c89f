/*
 * Tests the global search page under Robolectric by reading what its WebView was last told to
 * load. A search sends the typed word, percent-encoded, as the keyword parameter of the hybrid
 * search address, and the track category adds a type parameter. The history list shows while the
 * field is empty and hides while a result page is shown, with the newest word first. Result links
 * are passed to the page's WebViewClient, and the started intent is followed through
 * TransportActivity to the screen it opens.
 */
package org.teltabex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.adapter.SearchHistoryAdapter;
import org.teltabex.app.common.Constants;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;
import org.teltabex.app.module.transport.widget.TransportActivity;

/** The global search page, its history, and the results opening in the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class GlobalSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void aWordFromTheHomeTabShowsItsResultPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's search icon only starts the search page; its intent is then run as its
        // own activity.
        main.findViewById(R.id.actionbar_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GlobalSearchActivity.class.getName(), intent.getComponent().getClassName());
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, intent).setup().get();
        EditText field = search.findViewById(R.id.editSearch);
        View button = search.findViewById(R.id.btn_search);
        RecyclerView history = search.findViewById(R.id.recyclerview);

        // No word, no search.
        button.performClick();
        // An empty field loads nothing, so the WebView's last URL stays null.
        assertNull(shadowOf(search.mWebView).getLastLoadedUrl());

        field.setText("圣诞");
        button.performClick();
        // The keyword parameter is the typed word percent-encoded as UTF-8, appended to the search
        // server's base address.
        assertEquals(Constants.EASTER_SERVER + "/hybrid/search/v1?keyword=%E5%9C%A3%E8%AF%9E", shadowOf(search.mWebView).getLastLoadedUrl());
        assertEquals(View.GONE, history.getVisibility());

        // The next word replaces the last in the page's address; both are kept, the newest first.
        field.setText("青年");
        // The keyboard's search action searches just as the button does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(shadowOf(search.mWebView).getLastLoadedUrl().endsWith("/hybrid/search/v1?keyword=%E9%9D%92%E5%B9%B4"));
        // Emptying the field is what brings the history list back.
        field.setText("");
        assertEquals(View.VISIBLE, history.getVisibility());
        SearchHistoryAdapter words = (SearchHistoryAdapter) history.getAdapter();
        assertEquals("[青年, 圣诞]", words.getData().toString());

        // A result link opens in the app.
        shadowOf(search.mWebView).getWebViewClient().shouldOverrideUrlLoading(search.mWebView, "teltabex://news//22");
        // The link is handed to the WebViewClient as the page would hand it; the app route goes to
        // TransportActivity, which then starts the news article with id 22 taken from the end of
        // the link.
        Intent result = shadowOf(search).getNextStartedActivity();
        TransportActivity transport = Robolectric.buildActivity(TransportActivity.class, result).setup().get();
        Intent article = shadowOf(transport).getNextStartedActivity();
        assertEquals(NewsDetailedActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(22L, article.getLongExtra("id", 0));
    }

    @Test
    public void theMusicTabSearchesTracksAndHistoryCanBeCleared() {
        Intent intent = new Intent(AppContext.getInstance(), GlobalSearchActivity.class);
        // The track category puts the page in its music mode, which adds type=track to the
        // address.
        intent.putExtra("category", "track");
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, intent).setup().get();
        EditText field = search.findViewById(R.id.editSearch);
        field.setText("平安夜");
        search.findViewById(R.id.btn_search).performClick();
        assertTrue(shadowOf(search.mWebView).getLastLoadedUrl().endsWith("?keyword=%E5%B9%B3%E5%AE%89%E5%A4%9C&type=track"));

        // A word of the history searches again in the page's address.
        field.setText("");
        RecyclerView history = search.findViewById(R.id.recyclerview);
        // The history list fills only after the field is emptied, so the test waits for its first
        // child.
        Backend.await(() -> history.getChildCount() > 0);
        history.getChildAt(0).performClick();
        // A search from the history puts type before keyword, the reverse of the button's order,
        // so only the ending of the URL is compared.
        assertTrue(shadowOf(search.mWebView).getLastLoadedUrl().endsWith("?type=track&keyword=%E5%B9%B3%E5%AE%89%E5%A4%9C"));

        // Its cross takes it out of the history.
        field.setText("");
        Backend.await(() -> history.getChildCount() > 0);
        history.getChildAt(0).findViewById(R.id.iv_clear).performClick();
        Backend.await(() -> true);
        assertEquals(0, history.getAdapter().getItemCount());
        // The stored history is checked as well; it is saved as an empty list.
        assertEquals("[]", org.teltabex.app.utils.SettingsStoreUtils.getSearchHistory(search));
    }
}
