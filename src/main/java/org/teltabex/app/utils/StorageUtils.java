/*
 * Works out the app's storage directories and creates them when missing. It prefers a teltabex
 * folder on the SD card and otherwise uses internal files storage. Each method returns its path
 * even when mkdirs fails, because the mkdirs result is never checked.
 */
package org.teltabex.app.utils;

import java.io.File;

import org.teltabex.app.AppContext;

public class StorageUtils {

    public static String appPath() {
        String path = null;
        if (SDCardUtils.isSDCardEnable()) {
            // Ends with a separator, so appending "picture" gives "<sdcard>/teltabex/picture".
            path = SDCardUtils.getSDCardPath() + File.separator + "teltabex" + File.separator;
            File file = new File(path);
            if (!file.exists()) {
                boolean makeok = file.mkdirs();
            }
        } else {
            path = AppContext.getInstance().getFilesDir().getPath();
            File file = new File(path + File.separator);
            if (!file.exists()) {
                boolean makeok = file.mkdirs();
            }
        }


        return path;
    }

    public static String appPicturePath() {
        // Goes through appPath, so each call checks for the SD card again and may create the base
        // folder first.
        String path = appPath() + "picture";
        File file = new File(path);
        if (!file.exists()) {
            boolean makeok = file.mkdirs();
        }
        return path;
    }

    public static String appTempPath() {
        String path = appPath() + "tem";
        File file = new File(path);
        if (!file.exists()) {
            boolean makeok = file.mkdirs();
        }
        return path;
    }
    
    public static String appAbsolutelyMusicPath() {
        // Same joining as appPicturePath; with an SD card this gives "<sdcard>/teltabex/music".
        String path = appPath() + "music";
        File file = new File(path);
        if (!file.exists()) {
            boolean makeok = file.mkdirs();
        }
        return path;
    }

    public static String appMusicPath() {
        // A relative path, resolved against the process working directory and not against the SD
        // card or files directory.
        String path = "teltabex" + File.separator + "music";
        File file = new File(path);
        if (!file.exists()) {
            boolean makeok = file.mkdirs();
        }
        return path;
    }

    /**
     * Uses the same internal directory as appPath's fallback branch, but never checks for an SD
     * card.
     */
    public static  String getFilesDir() {
        String path = AppContext.getInstance().getFilesDir().getPath();
        File file = new File(path + File.separator);
        if(!file.exists()) {
            boolean makeok = file.mkdirs();
        }
        return path  ;
    }
}
