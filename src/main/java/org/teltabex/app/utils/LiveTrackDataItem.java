/*
 * Holds a time, a post string and a numeric id as package-private fields, with no methods.
 */
package org.teltabex.app.utils;

public class LiveTrackDataItem {
    String time;
    String post;
    long id;
}
