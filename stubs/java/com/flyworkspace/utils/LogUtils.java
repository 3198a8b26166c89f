/* Stand-in for the flyworkspace utils library (not served): logging helper. */
package com.flyworkspace.utils;

import android.util.Log;

/**
 * Writes messages to the platform log under one tag.
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    /**
     * Logs {@code message} at info level; a null message is logged as "null".
     */
    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
