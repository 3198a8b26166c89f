/*
 * Schedules, cancels and posts a daily local reminder. operationAction registers a repeating
 * RTC_WAKEUP alarm whose broadcast PendingIntent, built only by createAlarmIntent, carries a fixed
 * PostMessageJson under "json". cancelOperation rebuilds an equal PendingIntent so the system can
 * match and remove that alarm. configNotificationIndentify turns a message into a notification on
 * CHANNEL_ID, after checking the in-app setting and the system permission. Every post reuses
 * NOTIFICATION_ID, so a new reminder replaces one still showing.
 */
package org.teltabex.app;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;

import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.utils.SettingsStoreUtils;

/**
 * The daily Bible plan reminder: an AlarmManager alarm repeating every day at the chosen time,
 * which AlarmReceiver turns into a local notification.
 */
public class LocationNotificationManager {

    /**
     * The builder below names this channel, and on Android 8 and later a notification is only
     * shown on a channel that exists, so both must use the same id.
     */
    private static final String CHANNEL_ID = "channel_bible_plan";
    /**
     * Shared by the alarm and the notification's tap intent; the same code lets cancelOperation
     * find the alarm set by operationAction.
     */
    private static final int REQUEST_CODE = 2001;
    /**
     * A fixed id means each post replaces the previous reminder instead of adding another.
     */
    private static final int NOTIFICATION_ID = 2001;

    /**
     * False when the user has turned off this app's notifications (or, from Android 13, has not
     * granted the permission).
     */
    public static boolean isAllowNotification() {
        return NotificationManagerCompat.from(AppContext.getInstance()).areNotificationsEnabled();
    }

    /**
     * Schedules the reminder every day at hour:minute, replacing any earlier schedule. A time
     * already past today starts tomorrow.
     */
    public static void operationAction(int hour, int minute) {
        Context context = AppContext.getInstance();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // Starts from the current date and time and overwrites only the clock fields. For example,
        // at 20:00 a request for 08:30 first gives today at 08:30, which is already past, so the
        // next check moves it to tomorrow at 08:30.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Equal to now also counts as past, so the first trigger is never the current instant.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // createAlarmIntent gives the same request code and target each time, so AlarmManager
        // treats this as the same alarm and replaces it instead of adding a second one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, createAlarmIntent(context));
    }

    /**
     * Removes the daily reminder.
     */
    public static void cancelOperation() {
        Context context = AppContext.getInstance();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // Same request code, component and flags as the scheduled one, which is what lets
        // AlarmManager match it.
        PendingIntent pendingIntent = createAlarmIntent(context);
        alarmManager.cancel(pendingIntent);
        // Also cancels the PendingIntent itself, so it no longer exists in the system once the
        // alarm is gone.
        pendingIntent.cancel();
    }

    /**
     * Posts the message as a notification; a tap opens the main screen and routes msg.uri. Nothing
     * is posted without a message, once the reminder has been switched off, or while notifications
     * are not allowed.
     */
    public static void configNotificationIndentify(Context context, PostMessageJson msg) {
        if (msg == null || !SettingsStoreUtils.getIsOpenBiblePlanNotification() || !isAllowNotification()) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // Channels only exist from Android 8. Creating a channel whose id already exists does not
        // add another one, so repeating this on every post still leaves a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "读经计划提醒",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("每天按设定的时间提醒读经");
            nm.createNotificationChannel(channel);
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null uri becomes an empty string, so MainActivity always receives a string extra here.
        intent.putExtra("uri", msg.uri == null ? "" : msg.uri);
        // FLAG_UPDATE_CURRENT rewrites the extras of an existing matching PendingIntent, so a tap
        // always carries the latest message's uri.
        PendingIntent contentIntent = PendingIntent.getActivity(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // BigTextStyle shows the whole content when the notification is expanded. Auto-cancel
        // removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(msg.title)
                .setContentText(msg.content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.content))
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        nm.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * The only place the alarm intent is built, so operationAction and cancelOperation always
     * produce matching PendingIntents.
     */
    private static PendingIntent createAlarmIntent(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Fixed text with an empty uri, so tapping the daily reminder opens the main screen
        // without routing anywhere.
        intent.putExtra("json", new PostMessageJson("读经计划", "今天的读经计划还没有完成，一起来读圣经吧。", ""));
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
