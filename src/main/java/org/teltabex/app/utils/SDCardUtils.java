/*
 * Two independent checks on shared storage: one reads the storage state through the static
 * Environment API, and the other builds a folder path from the AppContext instance.
 */
package org.teltabex.app.utils;

import android.os.Environment;

import java.io.File;

import org.teltabex.app.AppContext;

/**
 * Shared (external) storage of the device, as the app may write to it.
 */
public class SDCardUtils {

    /**
     * Whether shared storage is mounted and writable.
     */
    public static boolean isSDCardEnable() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Root of the app's folder on shared storage, ending with a separator. Since Android 10 an app
     * may only write to its own folder there without permissions, so that folder is used; the
     * storage root is the fallback when it is unavailable.
     */
    public static String getSDCardPath() {
        File dir = null;
        AppContext context = AppContext.getInstance();
        if (context != null) {
            // A null type asks for the root of the app's folder; the call returns null when shared
            // storage is not available.
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = Environment.getExternalStorageDirectory();
        }
        // The trailing separator lets callers append a file name directly, as in path + "a.jpg".
        return dir.getAbsolutePath() + File.separator;
    }
}
