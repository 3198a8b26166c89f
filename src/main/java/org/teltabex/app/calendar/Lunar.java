/*
 * Works out the lunar date, solar term and festival of one day when the object is built; the
 * getters only format the results. Days are handled as integer Julian day numbers of Beijing
 * dates. newMoonDay turns a lunation number into the Beijing day of that new moon, and sunSector
 * gives the Sun's longitude band at the Beijing midnight that opens a day. convert finds the
 * lunation that holds the day and counts it from the eleventh month before it, shifting by a leap
 * month when needed. solarTermOn compares the Sun's band at the start of this day with its band at
 * the start of the next.
 */
package org.teltabex.app.calendar;

import java.util.Calendar;
import java.util.Date;

/**
 * The Chinese lunar (农历) date of a Gregorian day, with its solar term and festival.
 *
 * The calendar is computed from the sky as it is kept in China, for Beijing time (UTC+8): a month
 * starts on the day of a new moon, the month that holds the winter solstice is the eleventh, and
 * when thirteen months run from one eleventh month to the next, the first of them that holds no
 * principal solar term (中气) is a leap month repeating the number before it. New moons follow
 * Meeus, Astronomical Algorithms ch. 49, and the Sun's apparent longitude ch. 25; the day of the
 * given Date is taken in the device's time zone.
 */
public class Lunar {

    /**
     * Hours ahead of universal time; newMoonDay adds it and sunSector takes it off again.
     */
    private static final double TIME_ZONE = 8.0;
    /**
     * Mean length of a lunation in days; it only seeds the search in newMoonOnOrBefore.
     */
    private static final double SYNODIC_MONTH = 29.530588861;
    /** Julian Ephemeris Day of the mean new moon of 2000-01-06, lunation number k = 0. */
    private static final double NEW_MOON_EPOCH = 2451550.09766;

    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /** Solar terms by the Sun's apparent longitude in steps of 15 degrees, from 0 (春分). */
    private static final String[] SOLAR_TERMS = {"春分", "清明", "谷雨", "立夏", "小满", "芒种",
            "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬",
            "小雪", "大雪", "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰"};
    /** Gregorian festivals as month * 100 + day. */
    private static final int[] SOLAR_FESTIVAL_DAYS = {101, 214, 308, 312, 501, 504, 601, 701, 801,
            910, 1001, 1224, 1225};
    /**
     * Same order as SOLAR_FESTIVAL_DAYS: a match at index i there names festival i here.
     */
    private static final String[] SOLAR_FESTIVALS = {"元旦", "情人节", "妇女节", "植树节", "劳动节",
            "青年节", "儿童节", "建党节", "建军节", "教师节", "国庆节", "平安夜", "圣诞节"};
    /** Lunar festivals as month * 100 + day (not in leap months). */
    private static final int[] LUNAR_FESTIVAL_DAYS = {101, 115, 505, 707, 715, 815, 909, 1208, 1223};
    /**
     * Same order as LUNAR_FESTIVAL_DAYS, matched by index.
     */
    private static final String[] LUNAR_FESTIVALS = {"春节", "元宵节", "端午节", "七夕", "中元节",
            "中秋节", "重阳节", "腊八节", "小年"};

    /**
     * Gregorian month and day, kept only for the festival lookup.
     */
    private final int solarMonth;
    private final int solarDay;
    private int lunarMonth;
    private int lunarDay;
    private boolean leapMonth;
    /**
     * 29 or 30, the number of days from this new moon to the next; it is used to find the last day
     * of the twelfth month.
     */
    private int monthLength;
    /**
     * -1 when no solar term falls on the day.
     */
    private final int termIndex;

    public Lunar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int solarYear = calendar.get(Calendar.YEAR);
        solarMonth = calendar.get(Calendar.MONTH) + 1;
        solarDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Computed once and shared by the date conversion and the term lookup.
        int dayNumber = julianDayNumber(solarYear, solarMonth, solarDay);
        convert(dayNumber, solarYear);
        termIndex = solarTermOn(dayNumber);
    }

    /**
     * Lunar month and day, e.g. "农历冬月廿五" or "农历闰六月初一".
     */
    public String getLunarDateString() {
        // lunarMonth runs from 1 to 12 and indexes the month names, so 11 gives "冬月".
        return "农历" + (leapMonth ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + dayName(lunarDay);
    }

    /**
     * The festival of the day: the Gregorian one (元旦, 国庆节, 圣诞节...) first, otherwise the
     * Chinese lunar one (春节, 端午节, 中秋节, 除夕...), and "" when the day has none.
     */
    public String getSFestivalName() {
        // For example, 25 December gives 1225.
        int solarKey = solarMonth * 100 + solarDay;
        for (int i = 0; i < SOLAR_FESTIVAL_DAYS.length; i++) {
            if (SOLAR_FESTIVAL_DAYS[i] == solarKey) {
                return SOLAR_FESTIVALS[i];
            }
        }
        // The Gregorian check above comes first, so a day in a leap month can still get its
        // Gregorian festival.
        if (leapMonth) {
            return "";
        }
        // The last day of the twelfth month is the 29th or the 30th, so it is found from the
        // month's length rather than from a fixed key.
        if (lunarMonth == 12 && lunarDay == monthLength) {
            return "除夕";
        }
        int lunarKey = lunarMonth * 100 + lunarDay;
        for (int i = 0; i < LUNAR_FESTIVAL_DAYS.length; i++) {
            if (LUNAR_FESTIVAL_DAYS[i] == lunarKey) {
                return LUNAR_FESTIVALS[i];
            }
        }
        return "";
    }

    /**
     * The name of the solar term (节气) that falls on this day, or "" on the other days.
     */
    public String getTermString() {
        return termIndex < 0 ? "" : SOLAR_TERMS[termIndex];
    }

    /**
     * Most names join a tens prefix and a digit: 3 gives "初三", 15 gives "十五" and 21 gives "廿一".
     * The three multiples of ten are spelled out, because that general form would give "十十" for 10
     * and "廿十" for 20.
     */
    private static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[day % 10];
    }

    /**
     * Finds the lunar month holding the day and numbers it from the eleventh months of the
     * surrounding winter solstices.
     */
    private void convert(int dayNumber, int year) {
        // k is the lunation that holds the day; its new-moon day is 初一, so lunarDay starts at 1.
        int k = newMoonOnOrBefore(dayNumber);
        int monthStart = newMoonDay(k);
        monthLength = newMoonDay(k + 1) - monthStart;
        lunarDay = dayNumber - monthStart + 1;

        int k11 = month11(year);
        int kFrom;
        int kTo;
        // If this year's eleventh month starts after the day's month, the day belongs to the span
        // that begins with last year's eleventh month; a day in March, for example, counts from
        // the previous winter.
        if (newMoonDay(k11) > monthStart) {
            kFrom = month11(year - 1);
            kTo = k11;
        } else {
            kFrom = k11;
            kTo = month11(year + 1);
        }
        int diff = k - kFrom;
        // diff 0 is the eleventh month and 1 the twelfth; 2 gives 13, which wraps below to 1, the
        // first month.
        int month = diff + 11;
        leapMonth = false;
        // Thirteen lunations between two eleventh months means that one of them is a leap month,
        // and from it on the numbers run one lower. With leapDiff 8, diff 7 gives month 6, diff 8
        // gives leap month 6 and diff 9 gives month 7.
        if (kTo - kFrom == 13) {
            int leapDiff = leapMonthOffset(kFrom);
            if (diff >= leapDiff) {
                month = diff + 10;
                leapMonth = diff == leapDiff;
            }
        }
        if (month > 12) {
            month -= 12;
        }
        lunarMonth = month;
    }

    /**
     * Lunation number of the eleventh month that starts in the given Gregorian year's winter, the
     * one holding the December solstice.
     */
    private static int month11(int year) {
        // The December solstice falls before 31 December, so the lunation that holds that day
        // either holds the solstice or began after it.
        int k = newMoonOnOrBefore(julianDayNumber(year, 12, 31));
        // A new moon after the solstice (longitude past 270 degrees at its day's start) means the
        // solstice fell in the month before.
        if (sunSector(newMoonDay(k), 30) >= 9) {
            k--;
        }
        return k;
    }

    /**
     * Months after the eleventh month kFrom until the first one whose start and end lie in the same
     * 30-degree sector of solar longitude, that is, a month without a principal term.
     */
    private static int leapMonthOffset(int kFrom) {
        // Principal terms lie on the 30 degree marks, so a month whose start shares a band with
        // the next month's start crosses none of them. If month kFrom + 8 is the first such month,
        // i reaches 9 and 8 is returned.
        int last = sunSector(newMoonDay(kFrom + 1), 30);
        for (int i = 2; i <= 14; i++) {
            int arc = sunSector(newMoonDay(kFrom + i), 30);
            if (arc == last) {
                return i - 1;
            }
            last = arc;
        }
        // 14 is beyond the largest diff of 12 in a thirteen-lunation span, so no month is shifted.
        return 14;
    }

    /**
     * Index into SOLAR_TERMS of the term whose moment falls within this Beijing day, or -1.
     */
    private static int solarTermOn(int dayNumber) {
        // Bands are counted from 0 degrees, in the order of SOLAR_TERMS. If the day opens in band
        // 17 and the next day opens in band 18, the Sun crossed 270 degrees and index 18, "冬至", is
        // returned; the wrap from band 23 to band 0 gives 0.
        int begin = sunSector(dayNumber, 15);
        int end = sunSector(dayNumber + 1, 15);
        return begin == end ? -1 : end;
    }

    private static int newMoonOnOrBefore(int dayNumber) {
        // Starts one lunation past the mean estimate; the loop then steps back until the new
        // moon's Beijing day is not after the given day.
        int k = (int) Math.floor((dayNumber - NEW_MOON_EPOCH) / SYNODIC_MONTH) + 1;
        while (newMoonDay(k) > dayNumber) {
            k--;
        }
        return k;
    }

    /**
     * Julian day number of the Beijing date of new moon number k.
     */
    private static int newMoonDay(int k) {
        double jde = newMoonJde(k);
        // The new-moon moment is in terrestrial time; subtracting deltaT turns it into universal
        // time.
        double jdUt = jde - deltaT(jde) / 86400.0;
        // Julian days begin at noon, so adding 0.5 moves the day boundary to midnight and adding
        // 8/24 moves it to Beijing midnight; flooring then gives the Beijing date's day number.
        return (int) Math.floor(jdUt + 0.5 + TIME_ZONE / 24.0);
    }

    /**
     * Sector (longitude / degrees, rounded down) of the Sun at the Beijing midnight that starts the
     * given day.
     */
    private static int sunSector(int dayNumber, int degrees) {
        // The inverse of newMoonDay: day number N opens at Julian date N - 0.5 in Beijing time,
        // which is 8 hours earlier in universal time.
        double jdUt = dayNumber - 0.5 - TIME_ZONE / 24.0;
        return (int) Math.floor(sunLongitude(jdUt) / degrees);
    }

    /**
     * Julian day number of a Gregorian date (the Julian day that begins at its noon).
     */
    private static int julianDayNumber(int year, int month, int day) {
        // a is 1 for January and February, so the count starts in March and a leap day falls at
        // the end of the count. For 1 January 2000: a = 1, y = 6799 and m = 10, which gives
        // 2451545.
        int a = (14 - month) / 12;
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    /**
     * Moment (JDE, terrestrial time) of the true new moon number k.
     */
    private static double newMoonJde(int k) {
        // 36525 days divided by SYNODIC_MONTH is about 1236.85, so t is k expressed in Julian
        // centuries.
        double t = k / 1236.85;
        double t2 = t * t;
        double t3 = t2 * t;
        double t4 = t3 * t;
        double jde = NEW_MOON_EPOCH + SYNODIC_MONTH * k + 0.00015437 * t2 - 0.000000150 * t3
                + 0.00000000073 * t4;
        double e = 1 - 0.002516 * t - 0.0000074 * t2;
        double m = rad(2.5534 + 29.10535670 * k - 0.0000014 * t2 - 0.00000011 * t3);
        double mp = rad(201.5643 + 385.81693528 * k + 0.0107582 * t2 + 0.00001238 * t3
                - 0.000000058 * t4);
        double f = rad(160.7108 + 390.67050284 * k - 0.0016118 * t2 - 0.00000227 * t3
                + 0.000000011 * t4);
        double om = rad(124.7746 - 1.56375588 * k + 0.0020672 * t2 + 0.00000215 * t3);

        // c adds periodic terms, in days, to the mean moment, and a adds smaller ones after it.
        double c = -0.40720 * Math.sin(mp)
                + 0.17241 * e * Math.sin(m)
                + 0.01608 * Math.sin(2 * mp)
                + 0.01039 * Math.sin(2 * f)
                + 0.00739 * e * Math.sin(mp - m)
                - 0.00514 * e * Math.sin(mp + m)
                + 0.00208 * e * e * Math.sin(2 * m)
                - 0.00111 * Math.sin(mp - 2 * f)
                - 0.00057 * Math.sin(mp + 2 * f)
                + 0.00056 * e * Math.sin(2 * mp + m)
                - 0.00042 * Math.sin(3 * mp)
                + 0.00042 * e * Math.sin(m + 2 * f)
                + 0.00038 * e * Math.sin(m - 2 * f)
                - 0.00024 * e * Math.sin(2 * mp - m)
                - 0.00017 * Math.sin(om)
                - 0.00007 * Math.sin(mp + 2 * m)
                + 0.00004 * Math.sin(2 * mp - 2 * f)
                + 0.00004 * Math.sin(3 * m)
                + 0.00003 * Math.sin(mp + m - 2 * f)
                + 0.00003 * Math.sin(2 * mp + 2 * f)
                - 0.00003 * Math.sin(mp + m + 2 * f)
                + 0.00003 * Math.sin(mp - m + 2 * f)
                - 0.00002 * Math.sin(mp - m - 2 * f)
                - 0.00002 * Math.sin(3 * mp + m)
                + 0.00002 * Math.sin(4 * mp);

        // planetary arguments
        double a = 0.000325 * Math.sin(rad(299.77 + 0.107408 * k - 0.009173 * t2))
                + 0.000165 * Math.sin(rad(251.88 + 0.016321 * k))
                + 0.000164 * Math.sin(rad(251.83 + 26.651886 * k))
                + 0.000126 * Math.sin(rad(349.42 + 36.412478 * k))
                + 0.000110 * Math.sin(rad(84.66 + 18.206239 * k))
                + 0.000062 * Math.sin(rad(141.74 + 53.303771 * k))
                + 0.000060 * Math.sin(rad(207.14 + 2.453732 * k))
                + 0.000056 * Math.sin(rad(154.84 + 7.306860 * k))
                + 0.000047 * Math.sin(rad(34.52 + 27.261239 * k))
                + 0.000042 * Math.sin(rad(207.19 + 0.121824 * k))
                + 0.000040 * Math.sin(rad(291.34 + 1.844379 * k))
                + 0.000037 * Math.sin(rad(161.72 + 24.198154 * k))
                + 0.000035 * Math.sin(rad(239.56 + 25.513099 * k))
                + 0.000023 * Math.sin(rad(331.55 + 3.592518 * k));
        return jde + c + a;
    }

    /**
     * Apparent geocentric longitude of the Sun in degrees [0, 360) at the given Julian day
     * (universal time).
     */
    private static double sunLongitude(double jdUt) {
        // The longitude is computed in terrestrial time, counted from 2451545.0, the day number
        // julianDayNumber gives for 1 January 2000.
        double jde = jdUt + deltaT(jdUt) / 86400.0;
        double t = (jde - 2451545.0) / 36525.0;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = rad(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m)
                + 0.000289 * Math.sin(3 * m);
        double omega = rad(125.04 - 1934.136 * t);
        double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        // Java's % keeps the sign of its left operand, so a negative result is moved up by 360.
        lambda %= 360.0;
        return lambda < 0 ? lambda + 360.0 : lambda;
    }

    /**
     * Terrestrial time minus universal time in seconds (Espenak and Meeus polynomials).
     */
    private static double deltaT(double jd) {
        // The decimal year picks one of the polynomial pieces; years outside all the listed ranges
        // use the last parabola.
        double year = 2000.0 + (jd - 2451545.0) / 365.25;
        if (year >= 2005 && year < 2050) {
            double t = year - 2000;
            return 62.92 + 0.32217 * t + 0.005589 * t * t;
        }
        if (year >= 1986 && year < 2005) {
            double t = year - 2000;
            return 63.86 + 0.3345 * t - 0.060374 * t * t + 0.0017275 * t * t * t
                    + 0.000651814 * t * t * t * t + 0.00002373599 * t * t * t * t * t;
        }
        if (year >= 2050 && year < 2150) {
            double u = (year - 1820) / 100;
            return -20 + 32 * u * u - 0.5628 * (2150 - year);
        }
        if (year >= 1961 && year < 1986) {
            double t = year - 1975;
            return 45.45 + 1.067 * t - t * t / 260 - t * t * t / 718;
        }
        double u = (year - 1820) / 100;
        return -20 + 32 * u * u;
    }

    private static double rad(double degrees) {
        // Reducing modulo 360 before converting keeps the angles small; a negative remainder still
        // works for sin.
        return Math.toRadians(degrees % 360.0);
    }
}
