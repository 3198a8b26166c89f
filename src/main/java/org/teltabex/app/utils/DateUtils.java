/*
 * Converts between Date values and the display strings shown for publish times and live tracks.
 * Every method uses Calendar.getInstance and SimpleDateFormat with the default locale and time
 * zone, so results follow the device settings. All day comparisons go through dayNumber, which
 * maps an instant to a whole local day, and each relative label is chosen from the difference of
 * two such numbers. A new SimpleDateFormat is created on every call, so no formatter state is
 * shared between threads.
 */
package org.teltabex.app.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, parsing and day arithmetic in the device's time zone.
 */
public class DateUtils {

    /**
     * The format used when a caller passes none: the 14-character "yyyyMMddHHmmss" of the times
     * stored with notes and collections, which their readers check for and compare as strings.
     */
    public static final String DEFAULT_FORMAT = "yyyyMMddHHmmss";

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0 and Saturday (7) to
     * index 6.
     */
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Formats a date; a null date means now and a null format means DEFAULT_FORMAT.
     */
    public static String getDateFormatter(Date date, String format) {
        if (date == null) {
            date = new Date();
        }
        if (TextUtils.isEmpty(format)) {
            format = DEFAULT_FORMAT;
        }
        // A pattern with an invalid letter makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, and nothing here catches it.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Parses a date string; a null format means DEFAULT_FORMAT. Returns null for a null or
     * unparsable string.
     */
    public static Date convertDateStringFormatter(String dateString, String format) {
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }
        if (TextUtils.isEmpty(format)) {
            format = DEFAULT_FORMAT;
        }
        try {
            // parse reads from the start of the string and ignores any trailing text, so
            // "2024-03-05 10:00:00" parsed with "yyyy-MM-dd" still gives March 5.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Re-formats a date string from one format to another, e.g. "2024-03-05 10:00:00" with
     * "yyyy-MM-dd HH:mm:ss" and "yyyy年MM月dd日" gives "2024年03月05日". An unparsable string is
     * returned as it is.
     */
    public static String convertDateFormater(String dateString, String fromFormat, String toFormat) {
        Date date = convertDateStringFormatter(dateString, fromFormat);
        if (date == null) {
            return dateString;
        }
        return getDateFormatter(date, toFormat);
    }

    /**
     * The date moved by amount units of the Calendar field (e.g. Calendar.HOUR_OF_DAY, -12).
     */
    public static Date addDateForAmount(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        // A null date counts from now, the same as in getDateFormatter.
        calendar.setTime(date == null ? new Date() : date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * Calendar days from the second date to the first, ignoring the time of day: tomorrow against
     * today gives 1, yesterday -1, and two times on the same day 0.
     */
    public static int machesDays(Date date, Date from) {
        if (date == null || from == null) {
            return 0;
        }
        // The count is in whole local days, not elapsed time. For example, 00:10 on March 6
        // against 23:50 on March 5 gives 1 even though only 20 minutes lie between them.
        return (int) (dayNumber(date) - dayNumber(from));
    }

    /**
     * Relative time for a publish time ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"): "刚刚",
     * "5分钟前", "3小时前", "今天", "昨天", "前天", then "03月05日" within the year and
     * "2023年03月05日" before it. Unparsable text is returned as it is, null as "".
     */
    public static String getTimerForPushblishTimer(String publishTime) {
        if (TextUtils.isEmpty(publishTime)) {
            return "";
        }
        String text = publishTime.trim();
        // Any text longer than the 10 characters of "yyyy-MM-dd" is treated as carrying a time.
        boolean hasTime = text.length() > 10;
        Date date = convertDateStringFormatter(text, hasTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
        if (date == null && hasTime) {
            // a time that is not in the default form still gives its day
            date = convertDateStringFormatter(text.substring(0, 10), "yyyy-MM-dd");
            hasTime = false;
        }
        if (date == null) {
            return publishTime;
        }
        Date now = new Date();
        // now is passed first, so past publish days count up: a time from yesterday gives 1.
        int days = machesDays(now, date);
        if (days == 0) {
            // 60000 is the number of milliseconds in a minute. For example, 150 minutes ago gives
            // 150, and 150 / 60 = 2 gives "2小时前", because integer division drops the remainder.
            long minutes = (now.getTime() - date.getTime()) / 60000;
            // A date without a time parses as midnight, so its minutes would count from midnight.
            // A later time today gives negative minutes. Both cases show only the day.
            if (!hasTime || minutes < 0) {
                return "今天";
            }
            if (minutes < 1) {
                return "刚刚";
            }
            if (minutes < 60) {
                return minutes + "分钟前";
            }
            return (minutes / 60) + "小时前";
        }
        // Days after today give negative counts and fall through to the date formats below.
        if (days == 1) {
            return "昨天";
        }
        if (days == 2) {
            return "前天";
        }
        if (isSameYear(now, date)) {
            return getDateFormatter(date, "MM月dd日");
        }
        return getDateFormatter(date, "yyyy年MM月dd日");
    }

    /**
     * Title of a live track in the list: the day relative to today and the start time, e.g.
     * "今天 19:30", "明天 08:00", "昨天 20:00", otherwise "03月05日 19:30".
     */
    public static String machesDaysLiveCellTitle(Date beginTime) {
        if (beginTime == null) {
            return "";
        }
        // Beyond the range -1..2, relativeDayName falls back to the "MM月dd日" pattern, so the date
        // appears before the time.
        return relativeDayName(beginTime, "MM月dd日") + " " + getDateFormatter(beginTime, "HH:mm");
    }

    /**
     * Header of the live list for the day of the first visible track, e.g. "今天 12月14日 星期一",
     * "明天 12月15日 星期二", or "12月20日 星期日" for other days.
     */
    public static String machesDaysLiveHeaderTitle(Date beginTime) {
        if (beginTime == null) {
            return "";
        }
        String day = getDateFormatter(beginTime, "MM月dd日") + " " + weekName(beginTime);
        // beginTime is passed first, so future days count up and tomorrow gives 1.
        int days = machesDays(beginTime, new Date());
        // This is the same range that relativeDayName names, so that method never reaches its
        // default here with the null format.
        if (days >= -1 && days <= 2) {
            return relativeDayName(beginTime, null) + " " + day;
        }
        return day;
    }

    /**
     * "昨天", "今天", "明天" or "后天" for dates near today, otherwise the date in the given format.
     */
    private static String relativeDayName(Date date, String otherwise) {
        // The argument order makes tomorrow +1, the opposite of getTimerForPushblishTimer, where
        // yesterday is +1.
        int days = machesDays(date, new Date());
        switch (days) {
            case -1:
                return "昨天";
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            default:
                return getDateFormatter(date, otherwise);
        }
    }

    private static String weekName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static boolean isSameYear(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR);
    }

    /**
     * Days since the epoch of the local calendar day, so daylight-saving shifts don't matter.
     */
    private static long dayNumber(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding the zone and daylight offsets in force at that instant turns the milliseconds
        // into local wall-clock time. For example, in UTC+8 local midnight on March 5 is 16:00 UTC
        // on March 4, and adding 8 hours lands it exactly at the start of the local day.
        long local = date.getTime() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        // floorDiv rounds toward negative infinity, so instants before the epoch still fall on the
        // right day, where plain division would round toward zero.
        return Math.floorDiv(local, 86400000L);
    }
}
