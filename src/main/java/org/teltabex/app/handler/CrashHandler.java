/*
 * Once installed as an uncaught-exception handler, it first tries to write a crash report and then
 * calls the handler that was the default when it was created. Any failure while writing is logged
 * and swallowed, so the earlier handler still runs.
 */
package org.teltabex.app.handler;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.teltabex.app.BuildConfig;

/**
 * Records an uncaught exception with the app version and device into crash/crash-&lt;time&gt;.txt
 * under the app's files, then hands it on to the handler that was installed before, so the process
 * still ends as it would have.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";

    private final Context mContext;
    /**
     * Captured when this object is constructed, so it is whatever the default was at that moment.
     * Build the instance before installing it, and the chain stays intact.
     */
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public CrashHandler(Context context) {
        // Keeps the application context, so no activity stays referenced; the given context is
        // used when that is null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrashInfo(thread, ex);
        } catch (Throwable e) {
            Log.e(TAG, "could not save the crash report", e);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        File dir = new File(mContext.getFilesDir(), "crash");
        // If the folder cannot be made, no report is written and nothing is logged here.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Locale.US keeps the digits ASCII whatever the device language. Two crashes in the same
        // second get the same name, and the later file replaces the earlier one.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".txt")))) {
            writer.println("version: " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")");
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
        }
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
    }
}
