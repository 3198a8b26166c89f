/* Stand-in for the flyworkspace utils library (not served): screen size helper. */
package com.flyworkspace.utils;

import android.content.Context;

/**
 * Reads the screen size from the context's display metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
