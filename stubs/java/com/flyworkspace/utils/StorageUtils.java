/* Stand-in for the flyworkspace utils library (not served): storage location helper. */
package com.flyworkspace.utils;

import android.content.Context;

import java.io.File;

/**
 * Locates the app's storage folders.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The app's internal cache folder.
     */
    public static File cachedDir(Context context) {
        return context.getCacheDir();
    }
}
