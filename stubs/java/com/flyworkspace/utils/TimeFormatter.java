/* Stand-in for the flyworkspace utils library (not served): date text helper. */
package com.flyworkspace.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates as shown in the app's Chinese UI, in the default time zone.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /**
     * The date at {@code millis} as year, month and day, e.g. "2024年03月05日".
     */
    public static String formatDateYYYYMMDD(long millis) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(millis));
    }

    /**
     * The weekday of {@code date} in Chinese, e.g. "星期二".
     */
    public static String getWeekFormat(Date date) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(date);
    }
}
