/*
 * Exercises the church details screen as the map starts it. Each test opens CahMapActivity with a
 * church id, builds ChurchSummaryActivity from the intent the map started, and waits for the info
 * list in the pager's first page to fill from the test backend. Churches 1 to 4 cover, in turn, a
 * full entry, one with no telephone, one with no valid number, VR cell or weekday masses, and one
 * with no introduction. The tap helper sends down and up events at a cell's centre and then moves
 * the clock past the double-tap timeout. The last test stops the backend and restores it in
 * finally.
 */
package org.teltabex.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.WebViewActivity;
import org.teltabex.app.dialog.WechatPayPopupWindow;
import org.teltabex.app.share.ShareCardActivity;

/** A church's details, as the map opens them for a church link (teltabex://church/{id}). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ChurchSummaryActivityTest {
    /**
     * The application builds the intents and gives access to the shadow's popups and permissions.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.use();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the map with a church id, as TransportActivity does, and then the details it starts. */
    private ChurchSummaryActivity open(int churchId) {
        return opened(churchId).get();
    }

    private ActivityController<ChurchSummaryActivity> opened(int churchId) {
        // The church id goes in the "churchId" extra, and the map itself then starts the details
        // screen.
        Intent intent = new Intent(app, CahMapActivity.class).putExtra("churchId", churchId);
        CahMapActivity map = Robolectric.buildActivity(CahMapActivity.class, intent).setup().get();
        Intent details = shadowOf(map).getNextStartedActivity();
        ActivityController<ChurchSummaryActivity> controller = Robolectric.buildActivity(ChurchSummaryActivity.class, details).setup();
        ChurchSummaryActivity summary = controller.get();
        // The test waits until the info list exists and has children, which means the church has
        // loaded.
        assertTrue(Backend.await(() -> info(summary) != null && info(summary).getChildCount() > 0));
        return controller;
    }

    private static RecyclerView info(ChurchSummaryActivity summary) {
        ViewPager2 pager = summary.findViewById(R.id.view_pager);
        // The list lives in the pager's current page, so this returns null until that page's view
        // exists.
        return pager.findViewById(R.id.recyclerview);
    }

    /** Taps the cell at the adapter position as a finger would (the fragment listens to touches). */
    private static void tap(RecyclerView list, int position) {
        View cell = list.getLayoutManager().findViewByPosition(position);
        // For example, a cell with left 0, width 1080, top 0 and height 300 is tapped at 540, 150.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event at the same point, so it reads as one
        // short tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Backend.await(() -> true);
        // A finger's next tap comes later than a double tap's would, however far the frames moved the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks an entry of the navigation-app popup. */
    private void pickMapApp(int position) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView apps = popup.getContentView().findViewById(R.id.content);
        // The popup is never laid out here, so its list is measured at 1080 wide and at most 2000
        // high; without that, getChildAt returns nothing.
        apps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        apps.layout(0, 0, 1080, 2000);
        apps.getChildAt(position).performClick();
    }

    @Test
    public void detailsShowMassTimesAndLeadToTheVrPageTheIntroAndNavigation() {
        ChurchSummaryActivity summary = open(1);
        assertEquals("圣玛利亚堂", summary.getTitle().toString());
        RecyclerView info = info(summary);
        View banner = info.getLayoutManager().findViewByPosition(0);
        // The banner at position 0 shows the name, diocese and contact.
        assertEquals("北京圣玛利亚天主堂", text(banner, R.id.title));
        assertEquals("北京教区", text(banner, R.id.location));
        assertEquals("联系方式\n010-66112233", text(banner, R.id.contact));

        // Cells: banner, VR, the mass times, navigation.
        assertEquals(4, info.getAdapter().getItemCount());
        // The mass times cell, at position 2, holds its own list of four rows, the Sunday masses
        // first.
        RecyclerView mass = info.getLayoutManager().findViewByPosition(2).findViewById(R.id.mass_info);
        assertEquals(4, mass.getAdapter().getItemCount());
        View sunday = mass.getLayoutManager().findViewByPosition(0);
        assertEquals("主日弥撒", text(sunday, R.id.label));
        assertEquals("07:00、09:00（儿童）、18:00", text(sunday, R.id.value));

        // Position 1 is the VR cell; its page opens in WebViewActivity with the church's id and
        // name.
        tap(info, 1);
        Intent vr = shadowOf(summary).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), vr.getComponent().getClassName());
        assertTrue(vr.getStringExtra("url").endsWith("m=vr&church_id=1"));
        assertEquals("北京圣玛利亚天主堂", vr.getStringExtra("title"));

        // Navigation: Baidu gets its own coordinates; no Google Maps app is installed here.
        assertEquals("北京市西城区槐荫胡同12号", text(info.getLayoutManager().findViewByPosition(3), R.id.value));
        tap(info, 3);
        // Entry 1 of the navigation popup is Baidu, which gets a bdapp direction link with its own
        // coordinates.
        pickMapApp(1);
        Intent baidu = shadowOf(summary).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getDataString(), baidu.getDataString().startsWith("bdapp://map/direction?destination=latlng:39.934"));
        tap(info, 3);
        // Entry 3 is Google Maps; with no such app installed, a toast is shown instead of an
        // intent.
        pickMapApp(3);
        assertEquals("没有安装谷歌地图应用", ShadowToast.getTextOfLatestToast());

        // The second tab shows the introduction.
        ((TabLayout) summary.findViewById(R.id.radio_tabs)).getTabAt(1).select();
        // Both the web view's existence and its loaded data are awaited, because the tab's page is
        // created and filled asynchronously.
        assertTrue(Backend.await(() -> summary.findViewById(R.id.webview_content) != null
                && shadowOf((WebView) summary.findViewById(R.id.webview_content)).getLastLoadDataWithBaseURL() != null));
        String page = shadowOf((WebView) summary.findViewById(R.id.webview_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("圣玛利亚堂建于清末"));

        // Share offers the church's page; donating opens the payment popup.
        summary.findViewById(R.id.share).performClick();
        // Share fills the static ShareCardActivity.shareModel with the church's title and page
        // link.
        assertEquals("北京圣玛利亚天主堂", ShareCardActivity.shareModel.title);
        assertTrue(ShareCardActivity.shareModel.shareURL.endsWith("m=church&id=1"));
        summary.findViewById(R.id.donate_us).performClick();
        // Donating shows the payment popup.
        assertTrue(shadowOf(app).getLatestPopupWindow() instanceof WechatPayPopupWindow);
    }

    @Test
    public void bothPagesShowTheChurchAgainWhenTheScreenIsRebuilt() {
        ActivityController<ChurchSummaryActivity> controller = opened(1);
        ((TabLayout) controller.get().findViewById(R.id.radio_tabs)).getTabAt(1).select();
        // The introduction tab is open before the rebuild, so both pages have saved state.
        assertTrue(Backend.await(() -> controller.get().findViewById(R.id.webview_content) != null));

        // As a turn of the phone does: the pages are rebuilt by the system from their saved state.
        ChurchSummaryActivity rebuilt = controller.recreate().get();
        assertTrue(Backend.await(() -> rebuilt.findViewById(R.id.webview_content) != null
                && shadowOf((WebView) rebuilt.findViewById(R.id.webview_content)).getLastLoadDataWithBaseURL() != null));
        // After the rebuild, the introduction is loaded again with the same text.
        assertTrue(shadowOf((WebView) rebuilt.findViewById(R.id.webview_content)).getLastLoadDataWithBaseURL().data.contains("圣玛利亚堂建于清末"));
        ((TabLayout) rebuilt.findViewById(R.id.radio_tabs)).getTabAt(0).select();
        assertTrue(Backend.await(() -> info(rebuilt) != null && info(rebuilt).getChildCount() > 0));
        // Back on the first tab, the banner shows the church again.
        assertEquals("北京圣玛利亚天主堂", text(info(rebuilt).getLayoutManager().findViewByPosition(0), R.id.title));
    }

    @Test
    public void theBannerDialsTheNumberFoundInTelephoneOrElseContact() {
        ChurchSummaryActivity summary = open(1);
        // Without the permission a dialog leads to the settings instead of dialling.
        tap(info(summary), 0);
        // With CALL_PHONE not granted, a tap on the banner shows a dialog instead of calling.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // Once the permission is granted, the same tap starts ACTION_CALL with the telephone
        // number.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(info(summary), 0);
        Intent call = shadowOf(summary).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-66112233", call.getDataString());

        // Church 2 has no telephone: the banner says so, and the number comes from its contact.
        ChurchSummaryActivity second = open(2);
        // Church 2's banner shows the no-contact text, yet a tap dials the number taken from its
        // contact field.
        assertEquals("暂无联系方式", text(info(second).getLayoutManager().findViewByPosition(0), R.id.contact));
        tap(info(second), 0);
        assertEquals("tel:13812345678", shadowOf(second).getNextStartedActivity().getDataString());
    }

    @Test
    public void aChurchWithoutNumberVrOrIntroSaysSo() {
        ChurchSummaryActivity summary = open(3);
        RecyclerView info = info(summary);
        // No VR cell: banner, mass times, navigation; only the Sunday mass is known.
        assertEquals(3, info.getAdapter().getItemCount());
        RecyclerView mass = info.getLayoutManager().findViewByPosition(1).findViewById(R.id.mass_info);
        assertEquals(1, mass.getAdapter().getItemCount());
        tap(info, 0);
        // A tap on the banner with no usable number only shows a toast.
        assertEquals("没有有效的手机号", ShadowToast.getTextOfLatestToast());

        ChurchSummaryActivity noIntro = open(4);
        ((TabLayout) noIntro.findViewById(R.id.radio_tabs)).getTabAt(1).select();
        assertTrue(Backend.await(() -> noIntro.findViewById(R.id.webview_content) != null
                && shadowOf((WebView) noIntro.findViewById(R.id.webview_content)).getLastLoadDataWithBaseURL() != null));
        // A church without an introduction loads a page that says so.
        assertTrue(shadowOf((WebView) noIntro.findViewById(R.id.webview_content)).getLastLoadDataWithBaseURL().data.contains("还没有介绍"));
    }

    @Test
    public void sharingOrDonatingBeforeTheChurchHasLoadedStartsNothing() throws Exception {
        // The static field is cleared so that a value left by an earlier test cannot hide a share
        // started here.
        ShareCardActivity.shareModel = null;
        // With the backend stopped, the church fetch fails; the finally block brings the backend
        // back.
        Backend.stop();
        try {
            // The map opens the details by the church's id; the fetch fails, so nothing is loaded.
            CahMapActivity map = Robolectric.buildActivity(CahMapActivity.class,
                    new Intent(app, CahMapActivity.class).putExtra("churchId", 1)).setup().get();
            ChurchSummaryActivity summary = Robolectric.buildActivity(ChurchSummaryActivity.class,
                    shadowOf(map).getNextStartedActivity()).setup().get();
            shadowOf(map).clearNextStartedActivities(); // the map's request for the location
            // The test waits for the toast that reports the failed fetch.
            assertTrue(Backend.await(() -> ShadowToast.getTextOfLatestToast() != null));
            summary.findViewById(R.id.share).performClick();
            summary.findViewById(R.id.donate_us).performClick();
            Backend.await(() -> true);
            // Before the church has loaded, share sets no model, donating shows no popup and no
            // activity is started.
            assertNull(ShareCardActivity.shareModel);
            assertNull(shadowOf(app).getLatestPopupWindow());
            assertNull(shadowOf(summary).getNextStartedActivity());
        } finally {
            Backend.use();
        }
    }
}
