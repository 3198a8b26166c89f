/*
 * Builds Chinese numerals for small numbers by looking up each digit.
 */
package org.teltabex.app.calendar;

/**
 * Helpers for naming liturgical days.
 */
public class LiturgicDay {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Chinese numeral for 0 to 99, as used for week numbers: 0 gives "零", 10 "十", 12 "十二",
     * 20 "二十" and 34 "三十四". Numbers outside that range give "".
     */
    public static String getChineseNumStr(int num) {
        if (num < 0 || num > 99) {
            return "";
        }
        if (num < 10) {
            return DIGITS[num];
        }
        int tens = num / 10;
        int ones = num % 10;
        StringBuilder sb = new StringBuilder();
        // Teens drop the leading one: 15 has tens 1, so the result is only "十" followed by "五".
        if (tens > 1) {
            sb.append(DIGITS[tens]);
        }
        sb.append("十");
        // A zero ones digit adds nothing, so 30 ends in "十".
        if (ones > 0) {
            sb.append(DIGITS[ones]);
        }
        return sb.toString();
    }
}
