/*
 * Ties the day digit of a liturgic code to a day constant and its Chinese label, and turns the
 * digit back into its constant.
 */
package org.teltabex.app.calendar;

/**
 * Days of the liturgical week as coded in the last two digits of a liturgic code: 0 is Sunday
 * (主日), 1 to 6 are Monday to Saturday.
 */
public enum day_t {
    SUNDAY(0, "主日"),
    MONDAY(1, "星期一"),
    TUESDAY(2, "星期二"),
    WEDNESDAY(3, "星期三"),
    THURSDAY(4, "星期四"),
    FRIDAY(5, "星期五"),
    SATURDAY(6, "星期六");

    private final int value;
    private final String name;

    day_t(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * The day with the given number, or null outside 0 to 6.
     */
    public static day_t valueOf(int value) {
        // Scans all seven constants, so a digit from 7 to 9, or a negative one, gives null rather
        // than the exception the built-in valueOf(String) throws for an unknown name.
        for (day_t day : values()) {
            if (day.value == value) {
                return day;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
