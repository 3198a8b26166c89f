/*
 * Books reminders for live broadcasts in the system calendar and keeps a matching local list of
 * CalendarEventJson records under the storage key live_subscribe_list. addCalendarEvent finds or
 * creates a calendar through checkAndAddCalendarAccount, inserts an event and a five-minute alert,
 * then records it locally and reports the reservation to the server. deleteCalendarEvent removes
 * the stored URI from the provider and the list. updateLocationLiveList prunes and refreshes the
 * local list from fresh live data. Provider queries and inserts need the calendar permissions that
 * isPermission checks, and the alertActionView overloads supply the styled confirmation dialogs.
 */
package org.teltabex.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.fragment.maincard.LiveHomeModeJson;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.LiveEvent;
import org.teltabex.app.model.LiveTrack;
import org.teltabex.app.model.LiveV2;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.provider.PlanListFileManager;

public class CalendarReminderUtils {
    
    /**
     * Calendars table of the system calendar provider; both the account lookup and the account
     * insert go through it.
     */
    private static final String CALENDER_URL = "content://com.android.calendar/calendars";

    /**
     * Returns true only when both read and write calendar permission are granted; otherwise it
     * shows the prompt dialog and returns false at once, without waiting for the user, whose OK
     * opens the system permission screen.
     */
    public static boolean isPermission(Activity mContext) {
        if (ContextCompat.checkSelfPermission(AppContext.getInstance(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(AppContext.getInstance(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {

            alertActionView(mContext, (holder, data, which) -> {
                SettingsStoreUtils.openSystemPermissionActivity(mContext);
            });
            return false;
        }
        return true;
    }

    /**
     * Fixed permission prompt: OK calls the listener with which 0, while Cancel only closes the
     * dialog and never reaches the listener.
     */
    public static void alertActionView(Context mContext, OnButtonItemClickListener listener) {
        // Both button labels are coloured through a span over their full length, which works
        // because the builder's button setters accept a CharSequence.
        SpannableString okTitle = new SpannableString(mContext.getString(android.R.string.ok));
        okTitle.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, okTitle.length(), 0);
        SpannableString cancelTitle = new SpannableString(mContext.getString(android.R.string.cancel));
        cancelTitle.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, cancelTitle.length(), 0);
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("获取日历权限提示")
                .setMessage("允许访问日历，用于用户预约提醒")
                .setCancelable(true)
                .setNegativeButton(cancelTitle, (mDialog, which) -> mDialog.cancel())
                .setPositiveButton(okTitle, (mDialog, which) -> {
                    listener.onClickItem(null, null, 0);
                })
                .create();
        // Buttons are fetched in the show listener because the dialog creates them only when it is
        // shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                // Button text colour is changed only for the day theme; the night theme keeps the
                // default.
                if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                    positiveButton.setTextColor(R.color.bg_black);
                    negativeButton.setTextColor(R.color.bg_black);
                }
            }
        });
        dialog.show();
    }

    /**
     * General two-button dialog: negative reports which 0 and positive which 1 to the listener,
     * and the listener runs before the dialog is cancelled.
     */
    public static void alertActionView(Context mContext, OnButtonItemClickListener listener, String title, String message, String negative, String positive) {
        SpannableString okTitle = new SpannableString(positive);
        okTitle.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, okTitle.length(), 0);
        SpannableString cancelTitle = new SpannableString(negative);
        cancelTitle.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, cancelTitle.length(), 0);
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(cancelTitle, (mDialog, which) -> {
                    listener.onClickItem(null, null, 0);
                    mDialog.cancel();
                })
                .setPositiveButton(okTitle, (mDialog, which) -> {
                    listener.onClickItem(null, null, 1);
                    mDialog.cancel();
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                    positiveButton.setTextColor(R.color.bg_black);
                    negativeButton.setTextColor(R.color.bg_black);
                }
            }
        });
        dialog.show();
    }

    /**
     * Same dialog with the platform's standard Cancel and OK labels.
     */
    public static void alertActionView(Context mContext, OnButtonItemClickListener listener, String title, String message) {
        alertActionView(mContext, listener, title, message, mContext.getString(android.R.string.cancel), mContext.getString(android.R.string.ok));
    }

    /**
     * Syncs the stored reservations with fresh live data in two passes and saves the result; it
     * returns without saving when liveV2 is null or nothing is stored.
     */
    public static void updateLocationLiveList(LiveV2 liveV2) {
        if (liveV2 == null) {
            return;
        }
        List<LiveEvent> events = liveV2.getEvents();
        PlanListFileManager manager = new PlanListFileManager(AppContext.getInstance());
        Object object = manager.readObjects("live_subscribe_list");
        // Anything other than a List leaves the stored file untouched.
        if (!(object instanceof List)) {
            return;
        }
        List<CalendarEventJson> array = (List<CalendarEventJson>) object;
        if (array.isEmpty()) {
            return;
        }
        // The first pass iterates this copy because records are removed from array inside the
        // loop, which would break a for-each over array itself.
        List<CalendarEventJson> old = List.copyOf(array);
        for (CalendarEventJson ptr : old) {
            // exist is overwritten on every track compared, so it ends true only through the
            // labelled break on a match; with no events or tracks it stays false and the record is
            // dropped. Example: stored ids 7 and 9 against tracks 7 and 12 keep 7 and remove 9.
            boolean exist = false;
            A:
            for (LiveEvent event : events) {
                for (LiveTrack track : event.getTracks()) {
                    // Track ids are turned into strings to compare with the stored liveId text.
                    exist = ptr.liveId.equals("" + track.getId());
                    if (exist) {
                        break A;
                    }
                }
            }
            if (!exist) {
                // remove relies on CalendarEventJson.equals, so it drops the first record with
                // this liveId.
                array.remove(ptr);
            }
        }
        // Second pass: each surviving record takes playback, reserve count and duration from its
        // matching track and is re-serialised in place.
        for (CalendarEventJson json : array) {
            B:
            for (LiveEvent event : events) {
                for (LiveTrack track : event.getTracks()) {
                    if (json.liveId.equals("" + track.getId())) {
                        LiveHomeModeJson liveJson = json.liveJson();
                        liveJson.playback = track.getPlayback();
                        liveJson.reversCount = track.getReserveCount();
                        liveJson.durationTime = track.getDuration();
                        json.updateJsonValue(liveJson);
                        break B;
                    }
                }
            }
        }
        manager.savePlansObject(array, "live_subscribe_list");
    }

    /**
     * Returns the stored list, or a new empty list when the stored object is not a List; callers
     * add or remove on it and save it back under the same key.
     */
    public static List<CalendarEventJson> searchLocationFileList() {
        PlanListFileManager manager = new PlanListFileManager(AppContext.getInstance());
        Object object = manager.readObjects("live_subscribe_list");
        List<CalendarEventJson> array = new ArrayList<>();
        if (object instanceof List) {
            array = (List<CalendarEventJson>) object;
        }
        return array;
    }


    /**
     * Appends without checking for an existing liveId, so the same live can be stored twice; a
     * null json changes nothing.
     */
    public static void saveLocationCalendarList(CalendarEventJson json) {
        List<CalendarEventJson> list = searchLocationFileList();
        if (json != null) {
            list.add(json);
            PlanListFileManager manager = new PlanListFileManager(AppContext.getInstance());
            manager.savePlansObject(list, "live_subscribe_list");
        }
    }

    /**
     * Linear scan of a freshly read list; true on the first record whose liveId equals the
     * argument.
     */
    public static boolean haveLiveJsonId(String liveId) {
        for (CalendarEventJson json : searchLocationFileList()) {
            if (json.liveId.equals(liveId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as haveLiveJsonId but returns the first matching record, or null when none
     * matches.
     */
    public static CalendarEventJson findJsonByLiveId(String liveId) {
        for (CalendarEventJson json : searchLocationFileList()) {
            if (json.liveId.equals(liveId)) {
                return json;
            }
        }
        return null;
    }

    /**
     * Returns a calendar id to write events into: an existing one when any calendar is found,
     * otherwise it inserts this app's calendar and queries again; -1 when both fail.
     */
    private static int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * Queries every calendar with no selection and returns the _ID of the first row, whichever
     * account owns it, or -1 when there is no cursor or no row.
     */
    private static int checkCalendarAccount(Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null, null, null, null);
        try {
            if (null == cursor) {
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            // Closing in finally releases the cursor on each return path.
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Inserts a local calendar owned by this app and returns the new row id, or -1 when the
     * provider returns no URI.
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        String accountName = "reminders@calendar.example";
        String accountType = "org.teltabex.app";
        final String CALENDERS_NAME = "name";
        final String CALENDERS_ACCOUNT_NAME = "account_name";
        final String CALENDERS_ACCOUNT_TYPE = "account_type";
        final String CALENDERS_DISPLAY_NAME = "calendar_displayName";
        final String CALENDERS_VISIBLE = "visible";
        final String CALENDERS_COLOR = "calendar_color";
        final String CALENDERS_LEAVEL = "calendar_access_level";
        final String CALENDERS_TIMEZONE = "calendar_timezone";
        final String CALENDERS_OWNER_ACCOUNT = "ownerAccount";
        final String CALENDERS_VAN = "canOrganizerRespond";
        String name = AppContext.getInstance().getResources().getString(R.string.app_name);

        value.put(CALENDERS_NAME, name);
        value.put(CALENDERS_ACCOUNT_NAME, accountName);
        value.put(CALENDERS_ACCOUNT_TYPE, accountType);
        value.put(CALENDERS_DISPLAY_NAME, name);
        value.put(CALENDERS_VISIBLE, 1);
        value.put(CALENDERS_COLOR, Color.BLUE);
        value.put(CALENDERS_LEAVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CALENDERS_TIMEZONE, timeZone.getID());
        value.put(CALENDERS_OWNER_ACCOUNT, accountName);
        value.put(CALENDERS_VAN, 0);
        Uri calendarUri = Uri.parse(CALENDER_URL);
        // The URI marks the caller as a sync adapter and names the account, which must equal the
        // account name and type inserted above for the provider to accept the row.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CALENDERS_ACCOUNT_NAME, accountName)
                .appendQueryParameter(CALENDERS_ACCOUNT_TYPE, accountType).build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * Writes a live into the calendar and, when both json.id and json.eventId are not -1, records
     * it locally and reports the reservation; each early return stops before any later step.
     */
    public static void addCalendarEvent(Context context, LiveHomeModeJson json) {
        if (context == null) {
            return;
        }
        int id = checkAndAddCalendarAccount(context);
        if (id <0) {
            return;
        }
        // Start and end are epoch milliseconds taken from the live's begin and end Date values.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(json.liveDateTime());
        long estart = mCalendar.getTime().getTime();
        mCalendar.setTime(json.liveEndTime());
        long eend = mCalendar.getTime().getTime();

        ContentValues valueEvents = new ContentValues();
        valueEvents.put(CalendarContract.Events.TITLE, json.title);
        valueEvents.put(CalendarContract.Events.DESCRIPTION, json.getDateContent());
        valueEvents.put(CalendarContract.Events.CALENDAR_ID, id);
        valueEvents.put("customAppUri", json.configShareUrl());
        valueEvents.put(CalendarContract.Events.DTSTART, estart);
        valueEvents.put(CalendarContract.Events.DTEND, eend);
        valueEvents.put(CalendarContract.Events.HAS_ALARM, 1);
        valueEvents.put("customAppUri", json.configShareUrl());
        // The event time zone is fixed whatever the device zone; DTSTART and DTEND stay absolute
        // milliseconds either way.
        valueEvents.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        valueEvents.put("customAppPackage", AppContext.getInstance().getPackageName());
        Uri eventUri = context.getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), valueEvents);
        if (eventUri == null) {
            return;
        }
        ContentValues valueReminders = new ContentValues();
        valueReminders.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        // Alert fires five minutes before DTSTART.
        valueReminders.put(CalendarContract.Reminders.MINUTES, 5);
        valueReminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri reminderUri = context.getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), valueReminders);
        if (reminderUri == null) {
            return;
        }
        if (json.id != -1 && json.eventId != -1) {
            CalendarEventJson calendarJson = new CalendarEventJson();
            // The reminder row's URI, not the event's, is stored as eventId; deleteCalendarEvent
            // later deletes and matches on this same string.
            calendarJson.eventId = reminderUri.toString();
            calendarJson.liveId = "" + json.id;
            calendarJson.jsonModel = json.jsonValue();
            saveLocationCalendarList(calendarJson);
            // Server reservation is fire-and-forget on the io scheduler; onErrorResumeNext turns
            // any error into an empty stream so no error reaches the subscriber.
            ApiManager.getInstence().getDataService().reserveCurrentLiveId(json.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(Observable.empty())
                    .subscribe();
            Toast.makeText(context, "预约信息已添加至日历", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system calendar's insert screen prefilled with a title and text; this app writes
     * nothing itself and keeps no local record.
     */
    public static void openSystemCalendar(Context context, String title, String msg) {
        Intent calIntent = new Intent(Intent.ACTION_INSERT);
        calIntent.setData(CalendarContract.Events.CONTENT_URI);
        Calendar calendar = Calendar.getInstance();
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.getTimeInMillis());
        // End is 10000 ms, ten seconds, after the begin time taken now.
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendar.getTimeInMillis() + 10000);
        calIntent.putExtra(CalendarContract.Events.TITLE, title); // 要提醒的事件
        calIntent.putExtra(CalendarContract.Events.DESCRIPTION, msg);
        calIntent.putExtra(CalendarContract.Events.DTSTART, calendar.getTimeInMillis() + 100);
        calIntent.putExtra("customAppPackage", context.getPackageName());
        // NEW_TASK lets a non-activity Context start the screen; EXCLUDE_FROM_RECENTS keeps it out
        // of the recents list.
        calIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(calIntent);
    }

    /**
     * Deletes the given provider URI, then drops the first local record with the same eventId and
     * saves; if no record matches, the file is not rewritten.
     */
    public static void deleteCalendarEvent(Context context, String eventId) {
        if (context == null) {
            return;
        }
        context.getContentResolver().delete(Uri.parse(eventId), null, null);
        List<CalendarEventJson> list = searchLocationFileList();
        for (CalendarEventJson json : list) {
            if (json.eventId.equals(eventId)) {
                list.remove(json);
                PlanListFileManager manager = new PlanListFileManager(AppContext.getInstance());
                manager.savePlansObject(list, "live_subscribe_list");
                // Breaking right after remove avoids continuing a for-each over a list just
                // modified.
                break;
            }
        }
    }

}
