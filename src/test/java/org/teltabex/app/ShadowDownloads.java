package org.teltabex.app;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The phone's download service, which Robolectric's DownloadManager only records: each request
 * is fetched over HTTP to its destination file on a thread of its own, its status and byte counts
 * following, and ACTION_DOWNLOAD_COMPLETE is broadcast when it ends (successful or failed).
 * Registered for every test in robolectric.properties.
 */
@Implements(DownloadManager.class)
public class ShadowDownloads extends ShadowDownloadManager {

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        ShadowRequest state = Shadow.extract(request);
        state.setStatus(DownloadManager.STATUS_PENDING);
        Thread fetch = new Thread(() -> {
            state.setStatus(fetch(state) ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_FAILED);
            Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
            new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(done));
        }, "download " + id);
        fetch.setDaemon(true);
        fetch.start();
        return id;
    }

    private static boolean fetch(ShadowRequest state) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(state.getUri().toString()).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            state.setTotalSize(connection.getContentLengthLong());
            state.setStatus(DownloadManager.STATUS_RUNNING);
            File file = new File(state.getDestination().getPath());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    state.setBytesSoFar(state.getBytesSoFar() + n);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
