package org.teltabex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.common.Constants;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;
import org.teltabex.app.module.transport.widget.TransportActivity;
import org.teltabex.app.utils.BibleSetProgressBar;

/** Web pages by address or by content, and the font size of the pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WebViewActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void aPageOpensByItsAddressOrItsContent() {
        // The keyword is already percent-encoded, so the loaded URL must come back exactly as
        // written, not encoded a second time.
        String url = Constants.EASTER_SERVER + "/hybrid/search/v1?keyword=" + "%E9%9D%92%E5%B9%B4";
        // URL-safe Base64 without line wrapping keeps '+', '/' and line breaks out of the link
        // path. The router must decode it back to exactly url.
        TransportActivity.openActivity(AppContext.getInstance(),
                "teltabex://url/" + Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
        // openActivity only queues the router's intent on the application context, and the test
        // builds the router from that intent.
        Intent intent = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        TransportActivity transport = Robolectric.buildActivity(TransportActivity.class, intent).setup().get();
        Intent page = shadowOf(transport).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(url, shadowOf(web.mWebView).getLastLoadedUrl());

        Intent content = new Intent(AppContext.getInstance(), WebViewActivity.class);
        content.putExtra("content", "<p>愿你平安</p>");
        content.putExtra("title", "问候");
        web = Robolectric.buildActivity(WebViewActivity.class, content).setup().get();
        // Lets pending work run before the data handed to loadDataWithBaseURL is read.
        Backend.await(() -> true);
        assertEquals("<p>愿你平安</p>", shadowOf(web.mWebView).getLastLoadDataWithBaseURL().data);
        assertEquals("问候", web.getTitle().toString());
    }

    @Test
    public void theFontBarSetsTheSizeOfThePages() {
        Intent intent = new Intent(AppContext.getInstance(), NewsDetailedActivity.class);
        intent.putExtra("id", 2L);
        NewsDetailedActivity news = Robolectric.buildActivity(NewsDetailedActivity.class, intent).setup().get();
        // Before any size is chosen, a news page opens at a text zoom of 100.
        assertEquals(100, news.mWebView.getSettings().getTextZoom());

        shadowOf(news).clickMenuItem(R.id.fontset);
        PopupWindow popup = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        // drag takes its positions from bar.getWidth(), so this waits until the popup has been
        // laid out and has a width.
        Backend.await(() -> popup.getContentView().getWidth() > 0);
        BibleSetProgressBar bar = popup.getContentView().findViewById(R.id.seekbarFontSize);
        // The right end of the bar gives the largest zoom, 230, and the left end at x 0 gives back
        // 100.
        drag(bar, bar.getWidth());
        assertEquals(230, news.mWebView.getSettings().getTextZoom());
        drag(bar, 0);
        assertEquals(100, news.mWebView.getSettings().getTextZoom());

        // The next page opens at the size chosen last.
        drag(bar, bar.getWidth() / 2);
        int zoom = news.mWebView.getSettings().getTextZoom();
        // The midpoint must give some size strictly between the two ends. The exact value is not
        // fixed.
        assertTrue(zoom > 100 && zoom < 230);
        NewsDetailedActivity next = Robolectric.buildActivity(NewsDetailedActivity.class, intent).setup().get();
        // This is a new activity built from the same intent, so it can only get the zoom from a
        // stored setting.
        assertEquals(zoom, next.mWebView.getSettings().getTextZoom());
    }

    private static void drag(BibleSetProgressBar bar, float x) {
        // DOWN and UP at the same x, with y at 10 and UP 50 ms later, make a tap at that x. The
        // bar takes its value from where the tap lands.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }
}
