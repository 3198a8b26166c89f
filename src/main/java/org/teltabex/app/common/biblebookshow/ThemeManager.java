/*
 * Reports a tablet-sized screen when the configuration's size class is large or extra-large; small
 * and normal layouts return false.
 */
package org.teltabex.app.common.biblebookshow;

import android.content.Context;
import android.content.res.Configuration;

public class ThemeManager {
    public static boolean isPad(Context context) {
        // The mask isolates the size bits from the other flags packed into `screenLayout` before
        // comparing.
        boolean xLarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE;
        boolean large = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE;
        return xLarge || large;
    }
}
