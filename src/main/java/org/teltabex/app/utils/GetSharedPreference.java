/*
 * Reads and writes two integer settings, a version code and a font size, in the app's default
 * SharedPreferences. Each getter and setter pair shares one key constant, so the keys stay the
 * same on both sides.
 */
package org.teltabex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * <p>Description  : 获取SharedPreference内数据.</p>
 */
public class GetSharedPreference {

    public static final String VERSION_CODE = "version_code";

    public static final String FONT_SIZE = "font_size" ;

    public static int getVersionCode(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when no version code has been stored yet.
        return preferences.getInt(VERSION_CODE, 0);
    }

    public static void setVersionCode(Context context, int versionCode) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(VERSION_CODE, versionCode);
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // following getVersionCode already sees the new value.
        editor.apply();
    }

    //100是默认字体的大小。具体和TextUtils的GetSystemTextZoom一致。
    public static int getFontSize(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(FONT_SIZE, 100);
    }

    public static void setFontSize(Context context, int fontsize) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // No range check is made; any int is stored as given.
        editor.putInt(FONT_SIZE, fontsize);
        editor.apply();
    }
}
