/* Stand-in for Connect SDK (not served): main-thread helper. */
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Small threading helper.
 */
public final class Util {

    private Util() {
    }

    /**
     * Runs {@code runnable} on the main thread: at once when already there, otherwise posted to
     * the main looper.
     */
    public static void runOnUI(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
