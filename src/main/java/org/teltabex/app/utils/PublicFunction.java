/*
 * Static helpers that each work on their own. The asset reader and getStatusBarHeight use the
 * application instance from AppContext rather than a caller's context, so that instance must
 * already exist.
 */
package org.teltabex.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.teltabex.app.AppContext;

/**
 * Small helpers shared by many screens: assets, clipboard, version and status bar.
 */
public class PublicFunction {

    /**
     * Reads an asset (e.g. "bible/index.json", "news/header.html") as UTF-8 text. Returns null
     * when the asset is missing or cannot be read.
     */
    public static String getTextFromAsset(String path) {
        if (path == null) {
            return null;
        }
        // try-with-resources closes the stream on both success and failure.
        try (InputStream in = AppContext.getInstance().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream, and the loop stops on any value that is
            // not positive.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            // All bytes are collected first and decoded once, so a multibyte UTF-8 character split
            // across two buffer reads is still decoded whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Puts plain text on the clipboard.
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The "text" argument is only the clip's label; the text that gets pasted is the
            // second argument.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * The app's version code, 0 when it cannot be read.
     */
    public static int getVerCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the version code is a long; the cast keeps its lower 32 bits, which
                // is the whole code unless a major version is set.
                return (int) info.getLongVersionCode();
            }
            // versionCode is the int field used before API 28.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Height of the status bar in pixels.
     */
    public static int getStatusBarHeight() {
        return StatusBarUtil.getStatusBarHeight(AppContext.getInstance());
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
