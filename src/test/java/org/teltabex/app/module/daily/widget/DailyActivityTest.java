/*
 * Checks the day's-readings screen, which shows the parts of one date as tabs over a ViewPager. It
 * can be reached from the home button, showing today, or from in-app links routed through
 * TransportActivity, which carry a date and optionally a part that picks the first page shown. A
 * date with no readings shows a toast naming the date and no tabs. When the backend is stopped, a
 * refresh from the menu reports a load failure.
 */
package org.teltabex.app.module.daily.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.module.transport.widget.TransportActivity;

/** The day's readings, from the home buttons and from in-app links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DailyActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test as well as before, because the last test calls Backend.stop() and
        // the next test must not start from a stopped backend.
        Backend.use();
    }

    @Test
    public void theHomeButtonOpensTodaysPartsAsTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.textview_daily).performClick();
        DailyActivity daily = Robolectric.buildActivity(DailyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TabLayout tabs = daily.findViewById(R.id.tabs);
        // The tabs appear once loading ends: today has four parts, the first titled "读经一" and the
        // fourth "默想".
        assertTrue(Backend.await(() -> tabs.getTabCount() == 4));
        assertEquals("读经一", tabs.getTabAt(0).getText());
        assertEquals("默想", tabs.getTabAt(3).getText());
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), daily.getTitle().toString());
    }

    @Test
    public void aLinkOpensItsDayAtTheNamedPartOrTheFirst() {
        // Uses the date three days from now, 3 × 86 400 000 ms, so the link path sets the date and
        // not a default of today.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 3 * 86400000L));
        String[] links = {"teltabex://daily//" + date + "//gospel", "teltabex://daily//" + date};
        // Paired by index with links: the "//gospel" link must open page 2, and the link with no
        // part opens page 0.
        int[] shown = {2, 0};
        for (int i = 0; i < links.length; i++) {
            TransportActivity.openActivity(AppContext.getInstance(), links[i]);
            TransportActivity router = Robolectric.buildActivity(TransportActivity.class,
                    shadowOf(AppContext.getInstance()).getNextStartedActivity()).setup().get();
            Intent toDaily = shadowOf(router).getNextStartedActivity();
            assertEquals(DailyActivity.class.getName(), toDaily.getComponent().getClassName());
            DailyActivity daily = Robolectric.buildActivity(DailyActivity.class, toDaily).setup().get();
            ViewPager pager = daily.findViewById(R.id.container);
            assertTrue(Backend.await(() -> pager.getAdapter().getCount() == 4));
            // The link is passed as the assertion message, so a failure shows which case went
            // wrong.
            assertEquals(links[i], shown[i], pager.getCurrentItem());
            assertEquals(date, new SimpleDateFormat("yyyy-MM-dd").format(((Date) toDaily.getSerializableExtra("date"))));
        }
    }

    @Test
    public void aDayWithoutReadingsOrWithoutTheServerSaysSo() {
        // The year 2000 is used as a date that has no readings, so the screen has nothing to show.
        Intent intent = new Intent().putExtra("date", new GregorianCalendar(2000, 0, 1).getTime());
        DailyActivity daily = Robolectric.buildActivity(DailyActivity.class, intent).setup().get();
        assertTrue(Backend.await(() -> "暂无2000年01月01日的内容".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ((TabLayout) daily.findViewById(R.id.tabs)).getTabCount());

        // Backend.stop() runs only after the first load has finished, so only the refresh fails.
        Backend.stop();
        shadowOf(daily).clickMenuItem(R.id.main_actionbar_update);
        assertTrue(Backend.await(() -> "加载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
    }
}
