/* Stand-in for the flyworkspace utils library (not served): density conversion helper. */
package com.flyworkspace.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Returns {@code dp} converted to whole pixels with the context's display density, rounded to
     * the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
