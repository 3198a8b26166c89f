/*
 * Checks the saint's-life screen. It is reached through TransportActivity, which turns an in-app
 * link into a start of SaintInfoActivity. The page is ready once the web view exists and has been
 * loaded with data. A missing saint id closes the screen at once. An id that cannot be loaded
 * shows a failure toast and leaves the screen open.
 */
package org.teltabex.app.module.calendar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.module.transport.widget.TransportActivity;

/** A saint's life, from an in-app link (the calendar and the home cards are tried with them). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SaintInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @Test
    public void theLinkOpensTheSaintsLife() {
        // The link is routed in two hops: the application context starts the router, and the
        // router starts the saint screen.
        TransportActivity.openActivity(AppContext.getInstance(), "teltabex://saint/101");
        TransportActivity router = Robolectric.buildActivity(TransportActivity.class,
                shadowOf(AppContext.getInstance()).getNextStartedActivity()).setup().get();
        SaintInfoActivity saint = Robolectric.buildActivity(SaintInfoActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        // Loading is asynchronous, so the test waits for mWebView to exist and for the shadow to
        // record a loadDataWithBaseURL call.
        assertTrue(Backend.await(() -> saint.mWebView != null && shadowOf(saint.mWebView).getLastLoadDataWithBaseURL() != null));
        assertEquals("圣斯德望首位殉道者", saint.getTitle().toString());
        assertTrue(shadowOf(saint.mWebView).getLastLoadDataWithBaseURL().data.contains("教会的第一位殉道者"));
    }

    @Test
    public void noSaintOrAnUnknownOneIsRefused() {
        SaintInfoActivity none = Robolectric.buildActivity(SaintInfoActivity.class, new Intent().putExtra("title", "圣人")).setup().get();
        // Without a "saint_id" extra, the screen finishes during setup, and the title extra alone
        // is not enough.
        assertTrue(none.isFinishing());

        SaintInfoActivity unknown = Robolectric.buildActivity(SaintInfoActivity.class, new Intent().putExtra("saint_id", 999)).setup().get();
        assertTrue(Backend.await(() -> "加载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        // An unknown id ends in the failure toast, but the screen stays open.
        assertTrue(!unknown.isFinishing());
    }
}
