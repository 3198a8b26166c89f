/* Stand-in for the flyworkspace utils library (not served): package version helper. */
package com.flyworkspace.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads this app's version from the PackageManager.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    /**
     * The app's version name, or an empty string when the package cannot be found.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The app's version code, or 0 when the package cannot be found.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** This package's info, or null when the PackageManager does not know it. */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
