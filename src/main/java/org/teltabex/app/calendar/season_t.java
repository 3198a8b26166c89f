/*
 * Ties the season digit of a liturgic code to a season constant and its Chinese label, and turns
 * the digit back into its constant.
 */
package org.teltabex.app.calendar;

/**
 * Liturgical seasons as coded in the first digit of a liturgic code; the numbers are those of
 * LiturgicHelper.Season.
 */
public enum season_t {
    ORDINARY(1, "常年期"),
    ADVENT(2, "将临期"),
    CHRISTMAS(3, "圣诞期"),
    LENT(4, "四旬期"),
    EASTER(5, "复活期"),
    PASCHAL(6, "逾越节三日庆典");

    private final int value;
    private final String name;

    season_t(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * The season with the given number, or null for a number no season has.
     */
    public static season_t valueOf(int value) {
        // 0 and 7 to 9 match no constant and give null, so a result read from a code can be null.
        for (season_t season : values()) {
            if (season.value == value) {
                return season;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Shows the Chinese label; name() still gives the identifier, such as LENT.
        return name;
    }
}
