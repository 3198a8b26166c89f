package org.teltabex.app.module.transport.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.model.BibleReadingInfo;
import org.teltabex.app.module.transport.presenter.TransportPresenterImpl;
import org.teltabex.app.module.transport.view.TransportView;

/**
 * The router of teltabex:// links. A link from outside the app reaches TransportActivity by its
 * intent filter; then how TransportPresenterImpl reads each kind of link (the pages themselves are
 * tried in their own tests).
 */
@RunWith(RobolectricTestRunner.class)
public class TransportActivityTest {

    @Before
    public void setUp() throws Exception {
        // Sets up the test server before each test, as in the other screen tests.
        Backend.use();
    }

    @Test
    public void aLinkFromOutsideOpensTheMainScreenAndThenItsPage() {
        // Parses into template 50, chapter 3 and section 16, which the reading intent must carry
        // below.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("teltabex://bible/50/3/16"));
        // Resolving against the package manager shows that a link from another app reaches the
        // router through the manifest's intent filter, not because the test named the class.
        ResolveInfo target = AppContext.getInstance().getPackageManager().resolveActivity(view, 0);
        assertEquals(TransportActivity.class.getName(), target.activityInfo.name);

        // With the class set, the intent is explicit, so Robolectric can build the activity with
        // exactly the intent the system would deliver.
        view.setClassName(AppContext.getInstance(), target.activityInfo.name);
        TransportActivity router = Robolectric.buildActivity(TransportActivity.class, view).setup().get();
        Intent read = shadowOf(router).getNextStartedActivity();
        assertEquals(BibleReadActivity.class.getName(), read.getComponent().getClassName());
        BibleReadingInfo info = read.getParcelableExtra("reading_info");
        assertEquals(50, info.getTemplate());
        assertEquals(3, info.getChapter());
        assertEquals(16, info.getCurrentSection());
        // Beneath it the main screen, which no task held yet.
        assertEquals(MainActivity.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
        // The router only dispatches, so it finishes itself once it has started its screens.
        assertTrue(router.isFinishing());
    }

    @Test
    public void everyKindOfLinkIsReadIntoItsPage() {
        // Pairs of a link and the one call it must cause after insertRootMain. The defaults can be
        // read off the table: a bare bible link becomes chapter 0, section 1 and an empty version,
        // a bare church link becomes 0, author/music becomes -10, music/player becomes -1, and
        // org/book without content_id becomes -1. The url, browser and wxapp links carry their
        // payload in base64, so slashes and queries survive as a single path part, and doubled
        // slashes such as news//22 are still read.
        String[][] links = {
                {"teltabex://plan/5", "enterPlanDetial[5]"},
                {"teltabex://group/2", "joinGroupForPlan[2]"},
                {"teltabex://url/" + base64("https://www.example.org/a?b=1"), "openWeb[https://www.example.org/a?b=1]"},
                {"teltabex://browser/" + base64("www.example.org"), "openBrowser[www.example.org]"},
                {"teltabex://news//22", "openNews[22]"},
                {"teltabex://newstag/7", "openNewsTag[7]"},
                {"teltabex://bible/50/3/16?version=ccb", "openBible[50, 3, 16, ccb]"},
                {"teltabex://bible/23", "openBible[23, 0, 1, ]"},
                {"teltabex://daily//2026-12-25//gospel", "openDaily[2026-12-25, gospel]"},
                {"teltabex://liturgic", "openDaily[null, null]"},
                {"teltabex://book", "openLocationFile[null, null, null]"},
                {"teltabex://book/prayer/rosary/joyful", "openLocationFile[prayer, rosary, joyful]"},
                {"teltabex://wxapp/" + base64("{\"username\":\"gh_1\",\"path\":\"pages/index\"}"), "openWxapp[gh_1, pages/index]"},
                {"teltabex://live/3", "openLive[3, true]"},
                {"teltabex://live", "openLive[null, true]"},
                {"teltabex://saint/101", "openSaintActivity[101]"},
                {"teltabex://church", "openChurchActivity[0]"},
                {"teltabex://church/1", "openChurchActivity[1]"},
                {"teltabex://music//song//1//3", "openMusic[3]"},
                {"teltabex://music/rank/list/hot", "openRankType[hot]"},
                {"teltabex://music//album//10", "openAlbum[10]"},
                {"teltabex://music/sheet/2", "openSheetById[2]"},
                {"teltabex://music/player", "openMusic[-1]"},
                {"teltabex://feedback", "openFeedBackList"},
                {"teltabex://biblePlan/1", "openBiblePlan[1]"},
                {"teltabex://author/music", "openSingerHome[-10]"},
                {"teltabex://author/music/3", "openSingerHome[3]"},
                {"teltabex://mySheet", "openMySheet[]"},
                {"teltabex://mySheet/1700000000000", "openMySheet[1700000000000]"},
                {"teltabex://collection", "openCollection"},
                {"teltabex://org?org_id=1", "openDiocesePage[1]"},
                {"teltabex://org/tag?org_id=1&id=2", "openTagForNewsListPage[1, 2]"},
                {"teltabex://org/news?org_id=1&id=105", "openDioceseNewPage[1, 105]"},
                {"teltabex://org/track?org_id=1&id=3", "openDioceseTrackPage[1, 3]"},
                {"teltabex://org/album?org_id=1&id=4", "openDioceseAlbumPage[1, 4]"},
                {"teltabex://org/book?org_id=1&id=1", "openDioceseBookPage[1, 1, -1]"},
                {"teltabex://org/book?org_id=1&id=1&content_id=2", "openDioceseBookPage[1, 1, 2]"},
        };
        for (String[] link : links) {
            // The link itself is the assertion message, so a failure names the link that routed
            // wrongly.
            assertEquals(link[0], List.of("insertRootMain", link[1]), route(link[0]));
        }
    }

    @Test
    public void aLinkThatCannotBeReadLeavesOnTheMainScreenOrNowhere() {
        // Parts that aren't numbers, a missing id, an unknown kind: the main screen.
        for (String link : new String[]{"teltabex://news/abc", "teltabex://saint", "teltabex://org/news?org_id=1",
                "teltabex://music//song//1", "teltabex://plan/x", "teltabex://sermon/1"}) {
            // A link whose id is not a number, that lacks an id or has an unknown kind still gets
            // the root main screen, followed by openMain.
            assertEquals(link, List.of("insertRootMain", "openMain"), route(link));
        }
        // An id of 0 or an album that isn't a number opens nothing more.
        for (String link : new String[]{"teltabex://newstag/0", "teltabex://org?org_id=0", "teltabex://music/album/x"}) {
            // These stop after insertRootMain and open nothing else: an id of 0, or an album part
            // that is not a number.
            assertEquals(link, List.of("insertRootMain"), route(link));
        }
    }

    /** The calls TransportPresenterImpl makes on its view for the link. */
    private static List<String> route(String link) {
        // Holds the calls in the order the presenter makes them.
        List<String> calls = new ArrayList<>();
        // A dynamic proxy stands in for the whole TransportView interface, so each method the
        // presenter calls is recorded without writing a stub for it.
        TransportView view = (TransportView) Proxy.newProxyInstance(TransportView.class.getClassLoader(),
                new Class<?>[]{TransportView.class}, (proxy, method, args) -> {
                    // setPresenter is left out so that the lists hold only routing calls.
                    if (!method.getName().equals("setPresenter")) {
                        // A call with no arguments gets a null args array, which is why it is
                        // recorded as a bare name such as openFeedBackList.
                        calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    }
                    return null;
                });
        // calls is returned as soon as subscribe returns, with no wait, so these tests count on
        // the routing calls being made during subscribe.
        new TransportPresenterImpl(Uri.parse(link), view).subscribe();
        return calls;
    }

    private static String base64(String text) {
        // URL_SAFE uses - and _ in place of + and /, and NO_WRAP leaves out line breaks, so the
        // encoded text never adds a slash or newline to the link's path.
        return Base64.encodeToString(text.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
