/*
 * Parses time strings into Date instants and formats dates and durations for display. Both parse
 * entry points go through parse. It tries PATTERNS in order with a strict SimpleDateFormat set to
 * the given zone and returns the first match. A new formatter is made on every call, so none is
 * shared between threads.
 */
package org.teltabex.app.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses the server's times and formats times for display.
 *
 * The server sends times as "yyyy-MM-dd HH:mm:ss" on the Beijing clock (UTC+8). A Date is an
 * instant, the same in every zone, so a Beijing string is parsed into the true instant and can be
 * compared with the device clock and formatted in the device's zone.
 */
public class TimeFormatter {

    public static final TimeZone BEIJING = TimeZone.getTimeZone("Asia/Shanghai");

    /**
     * The longer forms come first because parse(String) accepts a match on a leading part of the
     * text: with "yyyy-MM-dd" first, "2024-03-05 19:30:00" would lose its time. A string with an
     * offset such as "+08:00" (XXX) uses that offset instead of the given zone.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Parses a server time given on the Beijing clock, e.g. "2024-03-05 19:30:00" is
     * 2024-03-05 11:30 UTC. Returns null for a null or unparsable string.
     */
    public static Date parseDateTimeBeijing(String text) {
        return parse(text, BEIJING);
    }

    /**
     * Parses a time given on the device's own clock. Returns null for a null or unparsable string.
     */
    public static Date parseDateTime(String text) {
        return parse(text, TimeZone.getDefault());
    }

    /**
     * The moment as a Beijing clock shows it, as an instant: a Date carries no zone, so this is the
     * same moment (a copy), ready to be compared with times from parseDateTimeBeijing.
     */
    public static Date convertDateBeijing(Date date) {
        if (date == null) {
            return null;
        }
        Calendar beijing = Calendar.getInstance(BEIJING);
        beijing.setTimeInMillis(date.getTime());
        return beijing.getTime();
    }

    /**
     * A duration in seconds as "mm:ss", or "h:mm:ss" from one hour up: 95 gives "01:35" and 3725
     * gives "1:02:05".
     */
    public static String formatDuration(long seconds) {
        // A negative duration shows as "00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        // Hours are not padded, so 36000 gives "10:00:00".
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * When a prayer was posted, relative to now: "刚刚", "5分钟前", "3小时前", "昨天 08:30", then
     * "03-05 08:30" within the year and "2023-03-05" before it. A null time gives "".
     */
    public static String formatPrayTime(Date time) {
        if (time == null) {
            return "";
        }
        Date now = new Date();
        // Whole minutes elapsed, truncated, and negative for a time in the future.
        long minutes = (now.getTime() - time.getTime()) / 60000;
        int days = DateUtils.machesDays(now, time);
        // When machesDays gives 0 but the time lies ahead of now, minutes is negative and the date
        // forms below are used.
        if (days == 0 && minutes >= 0) {
            if (minutes < 1) {
                return "刚刚";
            }
            if (minutes < 60) {
                return minutes + "分钟前";
            }
            // Hours are truncated, so 150 minutes gives "2小时前".
            return (minutes / 60) + "小时前";
        }
        if (days == 1) {
            return "昨天 " + format(time, "HH:mm");
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(now);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(time);
        // Years are compared in the device's default zone.
        if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) {
            return format(time, "MM-dd HH:mm");
        }
        return format(time, "yyyy-MM-dd");
    }

    private static String format(Date date, String pattern) {
        // Formats in the device's default zone and locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String text, TimeZone zone) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String value = text.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(zone);
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year.
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        // No pattern matched.
        return null;
    }
}
