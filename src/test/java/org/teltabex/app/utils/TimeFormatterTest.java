/*
 * Checks TimeFormatter's parsing of server times, which are fixed to Beijing time, and its
 * relative labels for prayer times. The first test moves the default zone to show that parsing
 * does not depend on the device clock's zone. The second test builds times around now and around
 * today's midnight. Each test restores the zone it found.
 */
package org.teltabex.app.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's Beijing times and the relative times the lists show. */
@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {
    /**
     * Read when JUnit creates the instance for each test, so this holds the zone from before that
     * test changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void beijingTimesAreTheSameMomentOnAnyDeviceClock() {
        // Uses a device zone far from Beijing. 19:30 in Beijing (UTC+8) must come out as 11:30 UTC
        // whatever the default zone is.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        Date date = TimeFormatter.parseDateTimeBeijing("2024-03-05 19:30:00");
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals("2024-03-05 11:30", utc.format(date));
        // Text that does not parse gives null.
        assertEquals(null, TimeFormatter.parseDateTimeBeijing("not a time"));
    }

    @Test
    public void prayerTimesReadRelativeToNow() {
        long now = System.currentTimeMillis();
        // Twenty seconds ago reads as "刚刚".
        assertEquals("刚刚", TimeFormatter.formatPrayTime(new Date(now - 20_000)));
        // Runs only when more than ten minutes have passed since midnight, because a time five
        // minutes ago must still fall on today. The extra second makes 301000 ms, or five whole
        // minutes.
        if (now - startOfToday() > 10 * 60_000) {
            assertEquals("5分钟前", TimeFormatter.formatPrayTime(new Date(now - 5 * 60_000 - 1000)));
        }
        Calendar yesterday = Calendar.getInstance();
        // One hour before today's midnight is 23:00 yesterday.
        yesterday.setTimeInMillis(startOfToday() - 3_600_000);
        assertEquals("昨天 23:00", TimeFormatter.formatPrayTime(yesterday.getTime()));
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.MONTH, Calendar.MARCH);
        lastYear.set(Calendar.DAY_OF_MONTH, 5);
        // A day in the previous year shows as year-month-day, with its own year.
        assertEquals(new SimpleDateFormat("yyyy", Locale.US).format(lastYear.getTime()) + "-03-05",
                TimeFormatter.formatPrayTime(lastYear.getTime()));
    }

    /**
     * Midnight at the start of today in the default zone.
     */
    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
