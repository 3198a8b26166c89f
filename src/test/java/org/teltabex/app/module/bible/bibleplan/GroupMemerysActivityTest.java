/*
 * Drives the reading-group screens end to end under Robolectric against the local backend server,
 * then checks both the widgets and the server's stored rows. Each test logs in as user 101, opens
 * screens by starting activities, and pushes the Intents they start into new activities, following
 * one user path at a time. Every page load and click goes through the server, so assertions wait
 * with Backend.await before reading views or store rows. The member and texts helpers read group
 * memberships and list rows, while PlanScreens handles menus, popups and alert answers shared with
 * the plan tests.
 */
package org.teltabex.app.module.bible.bibleplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.module.transport.widget.TransportActivity;
import org.teltabex.app.musicv2.Taps;

/**
 * Reading groups. Seed: user 101 leads 堂区读经小组 (plan 创世之初, started yesterday) with
 * 若瑟 (manager, days 1–2 read), 德兰 (none) and 伯多禄 (day 1); 若瑟 leads 青年读经团 (plan 七日读经).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class GroupMemerysActivityTest {
    /**
     * Captured when the test object is built, before setUp replaces the default zone, so tearDown
     * can put the JVM back as it was for the next test class.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // Kept so assertions can read the server's stored rows directly instead of going through
        // the app.
        server = Backend.use();
        Backend.login();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Backend.stop();
    }

    /**
     * Scans every membership row for one matching both the group and the user and returns the
     * first hit. It returns null when there is none, which is how the tests prove a member was
     * removed or has not joined yet.
     */
    private JsonObject member(int groupId, int userId) {
        synchronized (server.store.list("plan_records")) { // the stand-in's lock for the plan kinds
            for (JsonElement e : server.store.list("group_members")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("readingGroupId").getAsInt() == groupId && m.get("userId").getAsInt() == userId) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * Lays the list out first so every row is attached, then collects the chosen text in child
     * order. Rows without that view are skipped, so an index counts only rows that have it: index
     * 3 is the fourth titled row.
     */
    private static List<String> texts(RecyclerView list, int id) {
        PlanScreens.layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Plan 3 joined alone, its page, and the group form from its menu. */
    private View openGroupForm(WYBiblePlanDetialActivity[] page) {
        // Joins plan 3 alone from its link page; the record must exist before the plan page can
        // show the create-group entry.
        WYBiblePlanLookActivityTest.openLink(3).findViewById(R.id.commit).performClick();
        assertTrue(Backend.await(() -> PlanScreens.reading(server, 101, 3) != null));
        // The one-slot array hands the plan page back to the caller, which later reads the Intents
        // that page starts, while the form view is the return value.
        page[0] = WYBiblePlanDetialActivityTest.open(3).get();
        PlanScreens.menu(page[0], "更多");
        PlanScreens.popupEntry("创建读经小组");
        // The create-group form is shown as a popup window, so the latest one taken after the menu
        // entry is the form.
        PopupWindow form = shadowOf(AppContext.getInstance()).getLatestPopupWindow();
        // Without a layout pass the form's rows are not attached and field() would get no view.
        PlanScreens.layout(form.getContentView());
        return form.getContentView();
    }

    /**
     * Rows are taken by adapter position: row 0 is the group name, row 2 the leader's nickname and
     * row 3 the description.
     */
    private static EditText field(View form, int row) {
        RecyclerView rows = form.findViewById(R.id.recycler_view);
        return PlanScreens.row(rows, row).findViewById(R.id.input_text);
    }

    @Test
    public void createsAGroupForMyPlanAndInvitesToIt() {
        WYBiblePlanDetialActivity[] page = new WYBiblePlanDetialActivity[1];
        View form = openGroupForm(page);
        // The nickname row starts filled with the logged-in user's own name.
        assertEquals("玛利亚", field(form, 2).getText().toString());
        field(form, 0).setText("若望查经班");
        field(form, 3).setText("每周一起读若望福音");
        form.findViewById(R.id.commit).performClick();
        // The toast shows only after the server answers, so this waits rather than reading it at
        // once.
        assertTrue(Backend.await(() -> "读经小组已创建".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject record = PlanScreens.reading(server, 101, 3);
        // The plan record carries the new group's id, which then leads to the group row and the
        // membership.
        int groupId = record.get("readingGroupId").getAsInt();
        JsonObject group = server.store.byId("groups", groupId);
        assertEquals("若望查经班", group.get("name").getAsString());
        // The creator's membership gets role 2, the role the leader tests rely on.
        assertEquals(2, member(groupId, 101).get("role").getAsInt());

        // The invite page: the leader, the group, the plan, and a share of its card.
        Intent invite = shadowOf(page[0]).getNextStartedActivity();
        // After creation the plan page moves on to the invite page for the new group.
        assertEquals(InviteMemeryPageActivity.class.getName(), invite.getComponent().getClassName());
        // Built from the Intent the plan page started, so it gets the same extras the app passed.
        InviteMemeryPageActivity screen = Robolectric.buildActivity(InviteMemeryPageActivity.class, invite).setup().get();
        TextView leader = screen.findViewById(R.id.name);
        assertTrue(Backend.await(() -> "玛利亚".equals(leader.getText().toString())));
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        assertEquals("若望查经班", ((TextView) PlanScreens.row(rows, 0).findViewById(R.id.value)).getText().toString());
        // Row 2 of the invite list is the plan card, showing plan 3's title.
        assertEquals("若望福音入门", ((TextView) PlanScreens.row(rows, 2).findViewById(R.id.plan_title)).getText().toString());
        TextView button = screen.findViewById(R.id.commit);
        assertEquals("邀请成员", button.getText().toString());
        button.performClick();
        // The invite button opens a share popup, not a new activity.
        assertTrue(shadowOf(AppContext.getInstance()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theGroupFormRefusesANameTooLongOrEmpty() {
        WYBiblePlanDetialActivity[] page = new WYBiblePlanDetialActivity[1];
        View form = openGroupForm(page);
        // Nothing typed yet: an empty name hits the lower bound of the 1–12 rule.
        form.findViewById(R.id.commit).performClick();
        assertEquals("请输入1～12个字符的小组名称", ShadowToast.getTextOfLatestToast());
        // This name has 15 characters, so it breaks the upper bound and gets the same toast.
        field(form, 0).setText("一个名字超过十二个字的读经小组");
        form.findViewById(R.id.commit).performClick();
        assertEquals("请输入1～12个字符的小组名称", ShadowToast.getTextOfLatestToast());
        field(form, 0).setText("查经班");
        // With a valid name, emptying the nickname trips the separate 1–6 nickname rule.
        field(form, 2).setText("");
        form.findViewById(R.id.commit).performClick();
        assertEquals("请输入1～6个字符的名称", ShadowToast.getTextOfLatestToast());
        // A condition that never holds, so the wait runs out and any request the clicks might have
        // sent has time to land before the store is checked.
        Backend.await(() -> false);
        // Group id 0 on the record means reading without a group; the store still has only the two
        // seeded groups.
        assertEquals(0, PlanScreens.reading(server, 101, 3).get("readingGroupId").getAsInt());
        assertEquals(2, server.store.list("groups").size());
    }

    @Test
    public void joinsAGroupFromItsLinkAfterAskingToRestartThePlanReadAlone() {
        // Reading 七日读经 alone already.
        WYBiblePlanLookActivity look = WYBiblePlanLookActivityTest.openLink(4);
        // Starts plan 4 alone, so joining its group later must first restart this reading.
        look.findViewById(R.id.commit).performClick();
        assertTrue(Backend.await(() -> PlanScreens.reading(server, 101, 4) != null
                && shadowOf(look).peekNextStartedActivity() != null)); // the plan page it opens
        // Takes the plan page Intent off the queue so the next getNextStartedActivity reads the
        // route started by the link.
        shadowOf(look).getNextStartedActivity();

        // The link goes through TransportActivity, which routes group 2 to the invite page.
        TransportActivity.openActivity(AppContext.getInstance(), "teltabex://group/2");
        Intent route = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        TransportActivity transport = Robolectric.buildActivity(TransportActivity.class, route).setup().get();
        Intent page = shadowOf(transport).getNextStartedActivity();
        assertEquals(InviteMemeryPageActivity.class.getName(), page.getComponent().getClassName());
        InviteMemeryPageActivity invite = Robolectric.buildActivity(InviteMemeryPageActivity.class, page).setup().get();
        TextView limited = invite.findViewById(R.id.limited);
        // Group 2 is seeded with its leader and one member, so the page reports two people.
        assertTrue(Backend.await(() -> "已有2人加入".equals(limited.getText().toString())));
        assertEquals("若瑟", ((TextView) invite.findViewById(R.id.name)).getText().toString());
        TextView join = invite.findViewById(R.id.commit);
        assertEquals("加入小组", join.getText().toString());

        join.performClick();
        // The first alert asks for the nickname to use in the group.
        PlanScreens.answer("小玛");
        // A second alert follows, asking to restart the plan already being read alone; until it is
        // confirmed no membership is written.
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog().isShowing()));
        assertNull(member(2, 101));
        // Confirming with no text presses the positive button, so the join goes through.
        PlanScreens.answer(null);
        assertTrue(Backend.await(invite::isFinishing));
        assertEquals(WYBiblePlanDetialActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        assertEquals("小玛", member(2, 101).get("nickname").getAsString());
        JsonObject record = PlanScreens.reading(server, 101, 4);
        assertEquals(2, record.get("readingGroupId").getAsInt());
        // The plan restarts inside the group, so the days read alone are dropped.
        assertEquals(0, record.getAsJsonArray("readItems").size());

        // A member leaves the group from its settings, and the plan with it.
        WYBiblePlanDetialActivity plan = WYBiblePlanDetialActivityTest.open(4).get();
        PlanScreens.menu(plan, "更多");
        PlanScreens.popupEntry("读经小组：青年读经团");
        // The menu entry carries the group's name and opens its settings screen.
        GroupCenterSetActivity center = Robolectric.buildActivity(GroupCenterSetActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().get();
        // A plain member's settings offer leaving; the leader's offer dissolving.
        assertEquals("退出读经小组", ((TextView) center.findViewById(R.id.plan_operation)).getText().toString());
        center.findViewById(R.id.plan_operation).performClick();
        // Leaving asks the user to type back the code shown in the alert's title.
        PlanScreens.answer(codeShown());
        assertTrue(Backend.await(center::isFinishing));
        assertNull(member(2, 101));
        // Leaving the group also ends the member's reading record, so no active record remains.
        assertNull(PlanScreens.reading(server, 101, 4));
    }

    @Test
    public void theLeaderSeesWhoReadEachDayAndRemovesAMember() {
        // Plan 1 is read in the seeded group that user 101 leads.
        WYBiblePlanDetialActivity plan = WYBiblePlanDetialActivityTest.open(1).get();
        RecyclerView planRows = plan.findViewById(R.id.table_list);
        View groupRow = PlanScreens.rowWithText(planRows, R.id.group_name, "堂区读经小组");
        // Tapping the group's name on the plan row opens the day's reading status.
        Taps.tap(planRows, groupRow.findViewById(R.id.group_name));
        Intent started = shadowOf(plan).getNextStartedActivity();
        assertEquals(GroupMemerysActivity.class.getName(), started.getComponent().getClassName());
        GroupMemerysActivity status = Robolectric.buildActivity(GroupMemerysActivity.class, started).setup().get();
        RecyclerView rows = status.findViewById(R.id.recyclerview);
        // Four rows, one per seeded member, once the group has loaded.
        assertTrue(Backend.await(() -> texts(rows, R.id.tv_title).size() == 4));
        // The plan started yesterday, so today is day 2.
        assertEquals("第2天读经", status.getTitle().toString());
        // Those yet to read come first.
        assertEquals("若瑟", texts(rows, R.id.tv_title).get(3));
        assertEquals("已读", texts(rows, R.id.read_state_text).get(3));
        assertEquals("已读2天", texts(rows, R.id.tv_content).get(3));
        assertEquals("未读", texts(rows, R.id.read_state_text).get(0));
        // Going back to day 1, the manager, user 101 and the member who read day 1 count as read:
        // three rows.
        status.findViewById(R.id.day_pre).performClick();
        assertTrue(Backend.await(() -> texts(rows, R.id.read_state_text).stream().filter("已读"::equals).count() == 3));
        assertEquals("第1天", ((TextView) status.findViewById(R.id.show_date)).getText().toString());

        // The group's settings, its members, and 德兰 removed by the leader.
        PlanScreens.menu(plan, "更多");
        PlanScreens.popupEntry("读经小组：堂区读经小组");
        Intent settings = shadowOf(plan).getNextStartedActivity();
        assertEquals(GroupCenterSetActivity.class.getName(), settings.getComponent().getClassName());
        GroupCenterSetActivity center = Robolectric.buildActivity(GroupCenterSetActivity.class, settings).setup().get();
        assertEquals("解散读经小组", ((TextView) center.findViewById(R.id.plan_operation)).getText().toString());
        RecyclerView centerRows = center.findViewById(R.id.recyclerview);
        // Row 0 of the settings list opens the full member list.
        Taps.tap(centerRows, PlanScreens.row(centerRows, 0));
        GroupMemerysActivity members = Robolectric.buildActivity(GroupMemerysActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        RecyclerView memberRows = members.findViewById(R.id.recyclerview);
        assertTrue(Backend.await(() -> texts(memberRows, R.id.tv_title).size() == 4));
        // The leader's row comes first, marked with the leader's role.
        assertEquals("组长", texts(memberRows, R.id.role).get(0));
        // Lets the list finish loading before a row is tapped.
        Backend.await(() -> false);
        Taps.tap(memberRows, PlanScreens.rowWithText(memberRows, R.id.tv_title, "德兰"));
        PlanScreens.popupEntry("移除成员");
        // Removal is a plain confirm with no text to type.
        PlanScreens.answer(null);
        assertTrue(Backend.await(() -> texts(memberRows, R.id.tv_title).size() == 3));
        // 伯多禄 renamed; a name longer than six characters is refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tap(memberRows, PlanScreens.rowWithText(memberRows, R.id.tv_title, "伯多禄"));
        PlanScreens.popupEntry("修改昵称");
        // Eight characters, over the six-character nickname limit.
        PlanScreens.answer("伯多禄宗徒之长老");
        assertTrue(Backend.await(() -> "请输入1～6个字符的名称".equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tap(memberRows, PlanScreens.rowWithText(memberRows, R.id.tv_title, "伯多禄"));
        PlanScreens.popupEntry("修改昵称");
        PlanScreens.answer("彼得");
        assertTrue(Backend.await(() -> texts(memberRows, R.id.tv_title).contains("彼得")));
        // User 103 is the member removed above: the membership is gone and the plan record stays
        // with group id 0, so that user keeps reading alone.
        assertNull(member(1, 103));
        assertEquals(0, PlanScreens.reading(server, 103, 1).get("readingGroupId").getAsInt());
    }

    @Test
    public void dissolvingTakesTheCodeShownAndClosesThePlanPage() {
        WYBiblePlanDetialActivity plan = WYBiblePlanDetialActivityTest.open(1).get();
        // Opens the leader's settings for group 1 directly instead of going through the plan menu.
        GroupCenterSetActivity.startAction(plan, "堂区读经小组", 1, 1, true);
        GroupCenterSetActivity center = Robolectric.buildActivity(GroupCenterSetActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().get();
        center.findViewById(R.id.plan_operation).performClick();
        // Picks a code that surely differs from the one shown, so the dissolve must be refused and
        // the group kept.
        PlanScreens.answer("000000".equals(codeShown()) ? "111111" : "000000");
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.store.byId("groups", 1));

        center.findViewById(R.id.plan_operation).performClick();
        // The shown code is accepted, and the group, its memberships and the leader's group link
        // all go away.
        PlanScreens.answer(codeShown());
        assertTrue(Backend.await(center::isFinishing));
        assertNull(server.store.byId("groups", 1));
        assertNull(member(1, 102));
        assertEquals(0, PlanScreens.reading(server, 101, 1).get("readingGroupId").getAsInt());
        // The plan page that opened the settings closes as well.
        assertTrue(Backend.await(plan::isFinishing));
    }

    @Test
    public void tapsBeforeTheGroupHasLoadedDoNothing() {
        // The plan page is open when the connection drops; its group row opens the day's status.
        WYBiblePlanDetialActivity plan = WYBiblePlanDetialActivityTest.open(1).get();
        RecyclerView planRows = plan.findViewById(R.id.table_list);
        View groupRow = PlanScreens.rowWithText(planRows, R.id.group_name, "堂区读经小组");
        // Stopping the server before the tap means the status page opened below can never load the
        // group.
        Backend.stop();
        Taps.tap(planRows, groupRow.findViewById(R.id.group_name));
        GroupMemerysActivity status = Robolectric.buildActivity(GroupMemerysActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().get();
        TextView day = status.findViewById(R.id.show_date);
        String dayShown = day.getText().toString();
        // Waits one round for the group request to fail before tapping.
        Backend.await(() -> false, 1); // the group's request fails
        status.findViewById(R.id.day_pre).performClick();
        // With no group loaded the title keeps its default and the day arrow changes nothing.
        assertEquals("读经进度", status.getTitle().toString());
        assertEquals(dayShown, day.getText().toString());

        // The group's link opens the invite page; joining waits for the group it names.
        TransportActivity.openActivity(AppContext.getInstance(), "teltabex://group/2");
        TransportActivity transport = Robolectric.buildActivity(TransportActivity.class,
                shadowOf(AppContext.getInstance()).getNextStartedActivity()).setup().get();
        InviteMemeryPageActivity invite = Robolectric.buildActivity(InviteMemeryPageActivity.class,
                shadowOf(transport).getNextStartedActivity()).setup().get();
        // Lets the invite page's request fail first, so joining has no group to act on.
        Backend.await(() -> false, 1);
        TextView join = invite.findViewById(R.id.commit);
        assertEquals("加入小组", join.getText().toString());
        join.performClick();
        // After the click nothing appears: no nickname alert, no toast and no started screen.
        Backend.await(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(invite).getNextStartedActivity());
    }

    /** The code the latest alert asks to type back ("验证码：123456"). */
    private static String codeShown() {
        // Reads the title of the latest alert, which shows the code after the 验证码： prefix;
        // removing that prefix leaves the code alone.
        Dialog alert = ShadowDialog.getLatestDialog();
        TextView title = alert.findViewById(androidx.appcompat.R.id.alertTitle);
        return title.getText().toString().replace("验证码：", "");
    }
}
