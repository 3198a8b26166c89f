/*
 * Opens articles in the news detail screen under Robolectric against the local backend, by routing
 * app links through NewsListActivityTest.route and building the activity from the resulting
 * intent. The checks look at what the screen hands its WebView: the HTML loaded with a base URL,
 * the URLs it loads and the JavaScript it evaluates. They also look at the "js" interface the
 * screen registers, whose methods are called by reflection the way the page's script would call
 * them, and at the options menu, toasts, reading history and favourites. Every test relies on
 * setUp having started the backend; article 9999 is one the tests treat as gone.
 */
package org.teltabex.app.module.news.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.dialog.WechatPayPopupWindow;
import org.teltabex.app.diocese.model.ArticleEntityModel;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.more.widget.filemanger.HistoryRecoderManager;
import org.teltabex.app.module.transport.widget.TransportActivity;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.newMusic.NewMusicPadActivity;

/** Reading an article, its tags, favourite and history, and the page's pay button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NewsDetailedActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void anArticleShowsAsAPageAndCanBeKept() {
        // The article is fetched before the page is built, so the HTML is awaited first.
        NewsDetailedActivity news = open("teltabex://news/14");
        ShadowWebView web = shadowOf(news.mWebView);
        assertTrue(Backend.await(() -> web.getLastLoadDataWithBaseURL() != null));
        // The page must be a complete document: the title, the body, the tag link, a call into
        // js.wxpay() and a newline after the closing html tag.
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html.startsWith("<!DOCTYPE html>"));
        assertTrue(html.contains("<h3 class=\"title\">家庭晚祷：一起读一段福音</h3>"));
        assertTrue(html.contains("每晚十分钟，全家人轮流读一段福音"));
        assertTrue(html.contains("m=news&c=tag&tagid=5\">#家庭"));
        assertTrue(html.contains("js.wxpay()"));
        assertTrue(html.endsWith("</html>\n"));
        assertEquals("家庭晚祷：一起读一段福音", news.getTitle().toString());

        // Read, it is in the day's history.
        boolean inHistory = false;
        // History is grouped by day, and an entry with id 14 under any day counts.
        for (List<ArticleEntityModel> day : HistoryRecoderManager.readHistoryAritcleData().values()) {
            for (ArticleEntityModel item : day) {
                inHistory |= item.id == 14;
            }
        }
        assertTrue(inHistory);

        // A tag of the page opens that tag's list.
        web.getWebViewClient().shouldOverrideUrlLoading(news.mWebView, "https://www.news.example/index.php?m=news&c=tag&tagid=5");
        // The URL hook was called directly, as a tap on the tag link would call it; the screen
        // answers by starting TransportActivity with an app uri built from tag id 5.
        Intent tag = shadowOf(news).getNextStartedActivity();
        assertEquals(TransportActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("teltabex://newstag//5", tag.getStringExtra("uri"));

        // The favourite item keeps it, and a second tap lets it go.
        Menu menu = shadowOf(news).getOptionsMenu();
        // The favourite item is the last item in the menu.
        MenuItem favourite = menu.getItem(menu.size() - 1);
        assertEquals("收藏", favourite.getTitle().toString());
        shadowOf(news).clickMenuItem(favourite.getItemId());
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        ArticleEntityModel kept = new ArticleEntityModel();
        kept.id = 14;
        // The favourite is checked through a model built from id 14 alone.
        assertTrue(CollectionDataManager.containItem(new CollectionItemModel(kept)));
        Backend.await(() -> true);
        // The menu is read again after it has had time to refresh, and the item's title now offers
        // removal; a second click removes the favourite.
        assertEquals("取消收藏", shadowOf(news).getOptionsMenu().findItem(favourite.getItemId()).getTitle().toString());
        shadowOf(news).clickMenuItem(favourite.getItemId());
        assertFalse(CollectionDataManager.containItem(new CollectionItemModel(kept)));
    }

    @Test
    public void anArticleThatIsGoneLeavesThePageBlank() {
        NewsDetailedActivity news = open("teltabex://news/9999");
        // No event marks a page that never loads, so the test just waits two seconds; the deadline
        // is fixed once, outside the lambda, so rechecks do not move it.
        long until = System.currentTimeMillis() + 2000;
        Backend.await(() -> System.currentTimeMillis() > until);
        assertNull(shadowOf(news.mWebView).getLastLoadDataWithBaseURL());
        Menu menu = shadowOf(news).getOptionsMenu();
        assertFalse(menu.findItem(R.id.menu_share).isVisible());
        // Only two items remain, the share item among them and hidden.
        assertEquals(2, menu.size()); // no favourite item
    }

    @Test
    public void thePayButtonOfThePageGetsItsLabelAndOpensThePaySheet() throws Exception {
        NewsDetailedActivity news = open("teltabex://news/2");
        WebView webView = news.mWebView;
        assertTrue(Backend.await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null));
        // The screen registers its bridge under the name "js"; its methods are reached by
        // reflection, with access forced, the way the page's script would call them.
        Object js = shadowOf(webView).getJavascriptInterface("js");
        assertNotNull(js);
        Method update = js.getClass().getDeclaredMethod("updatePayInfo");
        update.setAccessible(true);
        update.invoke(js);
        Backend.await(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        // updatePayInfo answers by evaluating setPayCount in the page with a count of 1 and the
        // button's label.
        assertEquals("setPayCount(1,'支持')", shadowOf(webView).getLastEvaluatedJavascript());

        Method pay = js.getClass().getDeclaredMethod("wxpay");
        pay.setAccessible(true);
        pay.invoke(js);
        Backend.await(() -> true);
        // wxpay shows the pay sheet as a popup.
        assertTrue(shadowOf(AppContext.getInstance()).getLatestPopupWindow() instanceof WechatPayPopupWindow);
    }

    @Test
    public void aTrackOfThePageOpensThePlayerUnlessThePageIsLeftFirst() throws Exception {
        ActivityController<NewsDetailedActivity> page = Robolectric.buildActivity(NewsDetailedActivity.class,
                NewsListActivityTest.route("teltabex://news/2")).setup();
        NewsDetailedActivity news = page.get();
        Object js = shadowOf(news.mWebView).getJavascriptInterface("js");
        Method openTrack = js.getClass().getDeclaredMethod("openTrack", String.class);
        openTrack.setAccessible(true);
        // openTrack takes a JSON string holding the track id, and the player screen is started
        // with a one-item list.
        openTrack.invoke(js, "{\"trackid\":\"1\"}");
        assertTrue(Backend.await(() -> shadowOf(news).peekNextStartedActivity() != null));
        Intent player = shadowOf(news).getNextStartedActivity();
        assertEquals(NewMusicPadActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.<MusicItem>getParcelableArrayListExtra(NewMusicPadActivity.listKey).size());

        // Left before the track's answer: nothing opens, and the app does not crash.
        openTrack.invoke(js, "{\"trackid\":\"1\"}");
        // The screen is destroyed straight after the second call, before the track's answer can
        // come back.
        page.pause().stop().destroy();
        // A crash would leave a file named "crash" in the app's files dir; the test waits, with a
        // limit of 3, for that file to appear, then asserts it never did and that no screen was
        // started.
        File crashes = new File(AppContext.getInstance().getFilesDir(), "crash");
        Backend.await(crashes::exists, 3);
        assertFalse(crashes.exists());
        assertNull(shadowOf(news).getNextStartedActivity());
    }

    @Test
    public void aLinkToAnAppThatIsNotInstalledLeavesThePageOpen() {
        NewsDetailedActivity news = open("teltabex://news/3");
        // With activity checks on, starting an intent that no activity resolves throws, so the URL
        // hook itself has to deal with a link to an app that is not installed.
        shadowOf(AppContext.getInstance()).checkActivities(true); // no app here handles weixin://
        WebView webView = news.mWebView;
        // The hook returns true, claiming the URL, and the screen stays open.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://dl/chat"));
        assertFalse(news.isFinishing());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-night-xxhdpi")
    public void atNightThePageTakesTheNightColours() {
        NewsDetailedActivity news = open("teltabex://news/3");
        ShadowWebView web = shadowOf(news.mWebView);
        // Finishing any page, here about:blank, makes the screen inject a nightMode function
        // through a javascript: URL and then evaluate a call to it.
        web.getWebViewClient().onPageFinished(news.mWebView, "about:blank");
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:window.nightMode=function(){"));
        assertEquals("nightMode()", web.getLastEvaluatedJavascript());
    }

    /**
     * Checks that the link routes to this screen before building it, so a routing change fails
     * here rather than in a later assertion.
     */
    private static NewsDetailedActivity open(String uri) {
        Intent intent = NewsListActivityTest.route(uri);
        assertEquals(NewsDetailedActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewsDetailedActivity.class, intent).setup().get();
    }
}
