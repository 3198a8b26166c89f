/*
 * Holds a single count of views for the current day as a plain public field.
 */
package org.teltabex.app.realtime;

public class RealTimeCountModel {
    public int todayViews;
}
