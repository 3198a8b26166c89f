/*
 * Opens MainActivity, switches to the More tab, and checks what the tab shows and where each cell
 * goes, for a signed-in user and for a signed-out one. openTab keeps the activity and the tab's
 * RecyclerView in fields that the other helpers read. Cells are reached in three ways: by clicking
 * their view id, by finding a title with cellOf, and by tapRow, which scrolls and taps like a
 * finger. next() returns the class of the activity that was started, with null meaning nothing was
 * started.
 */
package org.teltabex.app.module.more.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.DownloadActivity;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.activity.SettingsActivity;
import org.teltabex.app.diocese.BookPathActivity;
import org.teltabex.app.feedback.FeedBackListActivity;
import org.teltabex.app.map.CahMapActivity;
import org.teltabex.app.module.about.AboutActivity;
import org.teltabex.app.module.favorite.FavoriteActivity;
import org.teltabex.app.module.login.LoginActivity;
import org.teltabex.app.module.more.widget.model.StuffCountModel;
import org.teltabex.app.module.news.widget.NewsListActivity;
import org.teltabex.app.module.pray.PrayActivity;
import org.teltabex.app.musicv2.Taps;
import org.teltabex.app.share.ShareCardActivity;
import org.teltabex.app.view.bottom.BottomLayout;

/** The More tab, its account row and counts, and where each of its cells leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeMoreFragmentTest {
    /**
     * The test backend; the expected counts are worked out from its store.
     */
    private BackendServer server;
    /**
     * Set by openTab; every helper below needs openTab to have run first.
     */
    private MainActivity main;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        // Both of these are static caches, cleared so that one test's user and counts cannot show
        // up in the next.
        HomeMoreFragment.userinfo = null;
        StuffCountModel.countModel = new StuffCountModel();
    }

    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomLayout) main.findViewById(R.id.bottom_tab)).getChildAt(MainActivity.TAB_MORE).performClick();
        Backend.await(() -> true);
        // The More tab's fragment is looked up by the tag "tab" plus its index, so this breaks if
        // that tag scheme changes.
        rows = main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_MORE).getView().findViewById(R.id.recyclerview);
    }

    private String text(int id) {
        return ((TextView) rows.findViewById(id)).getText().toString();
    }


    /** The cell that shows the text. */
    private View cellOf(String title) {
        // Climbs from the matching text up to its enclosing R.id.cell; a title outside any cell
        // would walk past the root and fail.
        View cell = Backend.withText(rows, title);
        while (cell.getId() != R.id.cell) {
            cell = (View) cell.getParent();
        }
        return cell;
    }

    /** Taps the row titled so, scrolled into view, as a finger does. */
    private void tapRow(String title) {
        // Scrolls to every row whose title matches, with an await after each, so the cell is
        // attached before cellOf searches for it.
        List<HomeMoreItemModel> data = ((MoreTableAdapter) rows.getAdapter()).getData();
        for (int position = 0; position < data.size(); position++) {
            if (title.equals(data.get(position).title)) {
                rows.scrollToPosition(position);
                Backend.await(() -> true);
            }
        }
        // apart from the last tap, so the two don't make a double tap
        long apart = SystemClock.uptimeMillis() + ViewConfiguration.getDoubleTapTimeout();
        Backend.await(() -> SystemClock.uptimeMillis() > apart);
        Taps.tap(rows, cellOf(title));
    }

    private Class<?> next() {
        Backend.await(() -> true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // No intent gives null; an intent with no component, such as an implicit one, gives
        // Intent.class; otherwise it gives the class named in the component.
        return intent == null ? null : intent.getComponent() == null ? Intent.class : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test instead of being reported as a checked
            // error.
            throw new AssertionError(e);
        }
    }

    @Test
    public void theSignedInUserSeesTheirAccountAndCountsAndEachCellLeadsOn() {
        Backend.login();
        int prayers = 0;
        // Counts user 101's prayers in the store; the loop adds 1 for each prayer whose userId is
        // 101, so the count shown on the tab is checked against the server's data.
        for (JsonElement prayer : server.store.prayers()) {
            prayers += prayer.getAsJsonObject().get("userId").getAsInt() == 101 ? 1 : 0;
        }
        // An effectively final copy, since the lambda below cannot capture the loop's variable.
        int myPrayers = prayers;
        openTab();
        assertTrue(Backend.await(() -> text(R.id.aCount).equals(String.valueOf(myPrayers))));
        assertEquals("玛利亚", text(R.id.user_nickname));
        assertEquals("我的代祷", text(R.id.aLabel));
        // The churches cell must show "已收录" followed by the size of the store's church list and
        // "座"; the count arrives later, hence the await.
        assertTrue(Backend.await(() -> Backend.withText(rows, "已收录" + server.store.list("churches").size() + "座") != null));

        rows.findViewById(R.id.a_cell).performClick();
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals(PrayActivity.class, classOf(mine));
        // The prayer cell opens PrayActivity limited to the user's own prayers.
        assertTrue(mine.getBooleanExtra("isMine", false));
        rows.findViewById(R.id.b_cell).performClick();
        assertEquals(FavoriteActivity.class, next());
        rows.findViewById(R.id.c_cell).performClick();
        assertEquals(DownloadActivity.class, next());
        rows.findViewById(R.id.d_cell).performClick();
        assertEquals(HistoryRecoderActivity.class, next());
        main.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class, next());
        cellOf("常用经文").performClick();
        assertEquals(BookPathActivity.class, next());
        cellOf("快搜教堂").performClick();
        assertEquals(CahMapActivity.class, next());

        tapRow("帮助说明");
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsListActivity.class, classOf(help));
        // The help row opens a news list filtered by a fixed tag id, checked here as the exact
        // extra it sends.
        assertEquals(7642, help.getIntExtra("tag_id", 0));
        tapRow("用户反馈");
        assertEquals(FeedBackListActivity.class, next());
        tapRow("分享好友");
        // Sharing starts no activity; it shows a popup window, and the share URL is read from
        // ShareCardActivity's static model.
        PopupWindow share = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        assertTrue(ShareCardActivity.shareModel.shareURL.endsWith("m=goto&t=about&device=android"));
        // The popup is dismissed so it does not cover the next tap.
        share.dismiss();
        tapRow("关于万有真原");
        assertEquals(AboutActivity.class, next());
    }

    @Test
    public void aSignedOutUserIsAskedToLogIn() {
        openTab();
        Backend.await(() -> true);
        // Signed out, the account row shows a prompt in place of a nickname, and the count shows
        // 0.
        assertEquals("请登录", text(R.id.user_nickname));
        assertEquals("0", text(R.id.aCount));

        tapRow("用户反馈");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("为方便您及时接收反馈进度，请登录账号。", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Feedback needs an account, so a dialog asks first and nothing is started until the user
        // answers it.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class, next());

        rows.scrollToPosition(0);
        Backend.await(() -> true);
        View account = rows.findViewById(R.id.user_nickname);
        // Climbs from the nickname to the enclosing R.id.content view, the part of the account row
        // that takes the tap.
        while (account.getId() != R.id.content) {
            account = (View) account.getParent();
        }
        Taps.tap(rows, account);
        assertEquals(LoginActivity.class, next());
    }
}
