/*
 * Both public methods go through one private writer. It logs short text in a single call and
 * longer text as consecutive pieces with the same priority and tag.
 */
package org.teltabex.app.utils;

import android.util.Log;

/**
 * Writes the network handlers' messages to the platform log under the app's tag. Long messages
 * (whole response bodies) are split into pieces, since the log cuts a line at about 4000
 * characters.
 */
public class LogUtils {

    private static final String TAG = "teltabex";
    /**
     * For example, a 7000-character body is written as pieces of 3000, 3000 and 1000 characters.
     */
    private static final int MAX_LENGTH = 3000;

    public static void e(String message) {
        write(Log.ERROR, message);
    }

    public static void i(String message) {
        write(Log.INFO, message);
    }

    private static void write(int priority, String message) {
        // String.valueOf turns null into the text "null", so the length checks below cannot fail.
        String text = String.valueOf(message);
        if (text.length() <= MAX_LENGTH) {
            Log.println(priority, TAG, text);
            return;
        }
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.println(priority, TAG, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }
}
