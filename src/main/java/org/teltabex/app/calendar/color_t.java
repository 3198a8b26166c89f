/*
 * Ties each liturgical colour to the number stored for it and to the label it prints, and turns a
 * stored number back into its constant.
 */
package org.teltabex.app.calendar;

/**
 * Liturgical colours, stored in the calendar database as their numbers and shown by their Chinese
 * names (toString).
 */
public enum color_t {
    WHITE(1, "白色"),
    RED(2, "红色"),
    GREEN(3, "绿色"),
    VIOLET(4, "紫色"),
    ROSE(5, "玫瑰色"),
    BLACK(6, "黑色");

    private final int value;
    private final String name;

    color_t(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * The colour stored under the given number, or null for a number no colour has.
     */
    public static color_t valueOf(int value) {
        // A scan over the six constants; this valueOf(int) overloads the built-in valueOf(String),
        // so an unknown number gives null here, never an exception.
        for (color_t color : values()) {
            if (color.value == value) {
                return color;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Only the printed label is Chinese; name() still gives the identifier, such as WHITE.
        return name;
    }
}
