/*
 * Checks the daily plan reminder from switch to notification on the notification settings screen.
 * Turning the switch on stores the setting, adds a time row and schedules a repeating alarm. The
 * test then delivers that alarm by hand, moves it with the time picker and turns it off. `rows`
 * and `toggle` re-lay out the list before every lookup, because each change alters the adapter's
 * rows. A second test covers the case where notifications are blocked.
 */
package org.teltabex.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.AlarmReceiver;
import org.teltabex.app.AppContext;
import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.utils.SettingsStoreUtils;

/** The daily reminder to read the plan, its time, and the notification the alarm posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NotificationSetingActivityTest {
    /**
     * Robolectric shadows these system services, so the tests can read the scheduled alarms and
     * posted notifications straight from them.
     */
    private final AlarmManager alarms = (AlarmManager) AppContext.getInstance().getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    /**
     * Measures and lays the list out again on every call, so rows the adapter has just added or
     * removed exist as child views before findViewByPosition looks for them.
     */
    private static RecyclerView rows(NotificationSetingActivity screen) {
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        rows.measure(0, 0);
        // Uses an area of 1080 by 1000 pixels, which is tall enough to hold both rows.
        rows.layout(0, 0, 1080, 1000);
        return rows;
    }

    private static Switch toggle(NotificationSetingActivity screen) {
        // The switch always sits in row 0, whether or not the time row below it is shown.
        return rows(screen).getLayoutManager().findViewByPosition(0).findViewById(R.id.switch1);
    }

    /** The alarm's broadcast, delivered to AlarmReceiver as the system does at the set time. */
    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Takes the Intent that the alarm's PendingIntent wraps. Robolectric does not deliver
        // alarms when they fall due, so the receiver is called directly after its target is
        // checked.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
        new AlarmReceiver().onReceive(AppContext.getInstance(), intent);
    }

    /**
     * Reads the time in the default zone, so an alarm due at 20:00 local time gives {20, 0}.
     */
    private static int[] hourAndMinute(long time) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(time);
        return new int[]{at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)};
    }

    @Test
    public void theReminderRingsDailyAtItsTimeWithANotification() {
        NotificationSetingActivity screen = Robolectric.buildActivity(NotificationSetingActivity.class).setup().get();
        // Before any change there is only the switch row, and the switch is off.
        assertEquals(1, rows(screen).getAdapter().getItemCount());
        assertFalse(toggle(screen).isChecked());

        // Turning the switch on should store the setting, add the time row and schedule the alarm,
        // all from this one call.
        toggle(screen).setChecked(true);
        assertTrue(SettingsStoreUtils.getIsOpenBiblePlanNotification());
        assertEquals(2, rows(screen).getAdapter().getItemCount());
        TextView time = rows(screen).getLayoutManager().findViewByPosition(1).findViewById(R.id.time);
        // With no time stored, the reminder shows and uses 20:00.
        assertEquals("20:00", time.getText().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // The alarm repeats once a day. Its first trigger is the next 20:00 still to come, which
        // is tomorrow if today's has passed.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(20, hourAndMinute(alarm.triggerAtTime)[0]);
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());

        // The alarm must post a notification whose tap opens MainActivity.
        fire(alarm);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("读经计划", shadowOf(posted).getContentTitle().toString());
        assertEquals("今天的读经计划还没有完成，一起来读圣经吧。", shadowOf(posted).getContentText().toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        // Another time: 7:30 every day.
        rows(screen).getLayoutManager().findViewByPosition(1).findViewById(R.id.cell).performClick();
        // A tap on the time row opens a TimePickerDialog. updateTime followed by the positive
        // button commits 7:30, just as the user would.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // The time is stored and shown as "7:30", with no leading zero on the hour, while the
        // default reads "20:00".
        assertEquals("7:30", SettingsStoreUtils.getBiblePlanNotificationTime());
        assertEquals("7:30", ((TextView) rows(screen).getLayoutManager().findViewByPosition(1).findViewById(R.id.time)).getText().toString());
        // Exactly one alarm remains, so the new time replaces the 20:00 alarm instead of adding a
        // second one.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(7, hourAndMinute(alarm.triggerAtTime)[0]);
        assertEquals(30, hourAndMinute(alarm.triggerAtTime)[1]);

        // Off: no alarm, and one already on its way posts nothing.
        toggle(screen).setChecked(false);
        // Turning the switch off removes the time row and cancels the alarm.
        assertEquals(1, rows(screen).getAdapter().getItemCount());
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        // Clears the first notification so that the count below shows only what this late delivery
        // posts. The receiver has to check the stored setting itself, because the intent still
        // arrives.
        notifications.cancelAll();
        fire(alarm);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void withNotificationsBlockedTheReminderIsNotSet() {
        // When the app may not notify, the switch only shows a toast. No time row or alarm is
        // added.
        shadowOf(notifications).setNotificationsEnabled(false);
        NotificationSetingActivity screen = Robolectric.buildActivity(NotificationSetingActivity.class).setup().get();
        toggle(screen).setChecked(true);
        assertEquals("请在设置打开通知权限", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(screen).getAdapter().getItemCount());
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }
}
