/*
 * Makes DownloadManager really fetch its requests. enqueue records the request through the parent
 * shadow, marks it pending and starts a daemon thread that runs fetch. fetch streams the URL into
 * the destination file, at most one read of up to 8 KB per 125 ms, and updates the request's
 * status and byte counts as it goes. When fetch returns, the thread drops the result if the test's
 * application has changed. It deletes the file if remove was called for the id, and otherwise sets
 * success or failure and posts the completion broadcast. The removed set is shared by remove, the
 * pacing loop and the thread's end.
 */
package org.teltabex.app;

import android.app.Application;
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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The phone's download service, which Robolectric's DownloadManager only records: each request
 * is fetched over HTTP to its destination file on a thread of its own, at 64 KB a second (so it
 * takes a while, as over a phone's network), its status and byte counts
 * following, and ACTION_DOWNLOAD_COMPLETE is broadcast when it ends (successful or failed). A
 * removed download stops and leaves no file. Registered for every test in robolectric.properties.
 * A test that must see a download unfinished holds them all with {@link #held}.
 */
@Implements(DownloadManager.class)
public class ShadowDownloads extends ShadowDownloadManager {
    /** While true, each running download waits after its first block, so it cannot end yet. */
    public static volatile boolean held;

    /**
     * Ids passed to remove, read from the download threads, hence a concurrent set. Ids are never
     * taken out, so a removed id stays removed for this shadow's life.
     */
    private final Set<Long> removed = ConcurrentHashMap.newKeySet();

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        // The parent shadow assigns the id and keeps the request, so its queries and remove still
        // see it.
        long id = super.enqueue(request);
        ShadowRequest state = Shadow.extract(request);
        state.setStatus(DownloadManager.STATUS_PENDING);
        // Captured so the thread can tell, after fetching, whether the test that started it has
        // ended and another application has been set up.
        Application app = RuntimeEnvironment.getApplication();
        Thread fetch = new Thread(() -> {
            boolean done = fetch(state, app);
            // A download outliving its test must not write status into, or broadcast into, the
            // next test's application.
            if (RuntimeEnvironment.getApplication() != app) {
                return;
            }
            // Whatever blocks were written before the loop saw the removal are deleted here, so a
            // removed download leaves no file.
            if (removed.contains(id)) {
                new File(state.getDestination().getPath()).delete();
                return;
            }
            state.setStatus(done ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_FAILED);
            Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            complete.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
            // Posted to the main looper so receivers run on the main thread, and only when the
            // test lets that looper run.
            new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(complete));
        }, "download " + id);
        // Daemon, so a download that is still running or held can't keep the JVM from exiting.
        fetch.setDaemon(true);
        fetch.start();
        return id;
    }

    @Implementation
    @Override
    protected int remove(long... ids) {
        // Marked before the parent removes the request, so a running loop stops at its next check.
        for (long id : ids) {
            removed.add(id);
        }
        return super.remove(ids);
    }

    /** Whether the download ran to its end; one left behind by a finished test stops. */
    private boolean fetch(ShadowRequest state, Application app) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(state.getUri().toString()).openConnection();
            // Any final status other than 200 fails the download before the destination file is
            // created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLengthLong gives -1 when the server sends no length, and that value is
            // stored as the total as is.
            state.setTotalSize(connection.getContentLengthLong());
            state.setStatus(DownloadManager.STATUS_RUNNING);
            File file = new File(state.getDestination().getPath());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long next = System.currentTimeMillis();
                // Stops at end of stream or once the id is removed; a mid-stream removal leaves a
                // partial file, which the thread then deletes.
                for (int n; (n = in.read(buffer)) > 0 && !removed.contains(state.getId()); ) {
                    out.write(buffer, 0, n);
                    state.setBytesSoFar(state.getBytesSoFar() + n);
                    // The deadline advances 125 ms per read from the start time, so full 8192-byte
                    // reads give 8192 × 8 = 65536 bytes a second. Because the schedule is
                    // cumulative, reads after a slow one skip the wait until they catch up.
                    next += 125;
                    // Waits for the deadline, or for as long as held is set, polling every 5 ms. A
                    // removal ends the wait, and a change of application abandons the download as
                    // failed.
                    while ((held || System.currentTimeMillis() < next) && !removed.contains(state.getId())) {
                        if (RuntimeEnvironment.getApplication() != app) {
                            return false;
                        }
                        Thread.sleep(5);
                    }
                }
            }
            // A removal seen only after the last block still counts as a failure here.
            return !removed.contains(state.getId());
        } catch (Exception e) {
            // Network, file and interrupt errors all end as a failed download.
            return false;
        }
    }
}
