/*
 * Static helpers that read display metrics from a context, or from the system resources when the
 * context is null, to convert dp and report the screen size, plus a count formatter.
 */
package org.teltabex.app.common.biblebookshow.textoperation;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Size helpers for laying out text and cards.
 */
public class TextLayoutUtil {

    /**
     * Density-independent pixels to whole pixels, rounded: 10 dp at density 3 gives 30.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * metrics(context).density);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * A play count for display: as it is below 10000, otherwise in units of 万 rounded down, so
     * 123456 gives "12万".
     */
    public static String getPlayCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Integer division floors, so both 10000 and 19999 give "1万"; negative counts stay below
        // 10000 and are printed as they are.
        return (count / 10000) + "万";
    }

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            return Resources.getSystem().getDisplayMetrics();
        }
        return context.getResources().getDisplayMetrics();
    }
}
