/*
 * Queues music downloads with the system DownloadManager and reports their progress to bound
 * clients. Start commands append or cancel items, and each queued download is tracked in
 * downloadingItems under its DownloadManager id. A completion broadcast writes successful
 * downloads to the local database, drops the entry and stops the service once nothing is tracked.
 * Clients bind through MusicDownloadBinder and register a callback. Registering hands the callback
 * a snapshot and starts a background loop that polls DownloadManager and pushes changed items.
 * Unregistering the last callback stops the loop, and callbacks are held weakly.
 */
package org.teltabex.app.music;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.database.MusicDownloadHelper;
import org.teltabex.app.model.MusicDownloadItem;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.utils.SettingsStoreUtils;

public class MusicDownloadService extends Service {
    /**
     * Hands bound clients the service object itself, so they call registerCallback and
     * unregisterCallback on it directly.
     */
    public class MusicDownloadBinder extends Binder {
        public MusicDownloadService getService()
        {
            return MusicDownloadService.this;
        }
    }

    /**
     * Name and version given to MusicDownloadHelper in onCreate.
     */
    public static final String DB_NAME = "music_download.db";
    public static final int DB_VERSION = 1;

    /**
     * 需要加载的歌曲
     */
    public static final String ACTION_APPEND = "append";
    /**
     * Extra key for the parcelable MusicItem array list that both actions read.
     */
    public static final String MUSIC_ITEM = "item";
    /**
     * Action that cancels the listed items' downloads; senders must use this string value as it
     * stands.
     */
    public static final String ACTION_REMOVE = "addDownloaded";
    private static final String TAG = "MusicDownloadService";

    private final IBinder musicDownloadBind = new MusicDownloadBinder();
    /**
     * Keyed by DownloadManager id; holds only downloads this instance queued, so ones queued
     * before a restart are not tracked. The progress thread reads it while the main thread adds
     * and removes downloads.
     */
    private final Map<Long, MusicDownloadItem> downloadingItems = new ConcurrentHashMap<>();

    private DownloadManager downloadManager = null;
    private MusicDownloadHelper helper = null;
    private CompleteReceiver completeReceiver = null;
    /**
     * The current progress-loop handler; each registerCallback replaces it and stopUpdateProgress
     * sets it to null.
     */
    Handler handler;

    /**
     * The progress thread walks this list while callbacks register and unregister on the main
     * thread, so each walk goes over a copy.
     */
    private final List<WeakReference<MusicDownloadCallback>> mCallbackList = new CopyOnWriteArrayList<>();

    /**
     * Linear search matching on uid; returns -1 when this instance is not downloading the item,
     * which callers test with > -1.
     */
    private long getDownloadingId(MusicItem item) {
        for (Map.Entry<Long, MusicDownloadItem> downloadItemEntry : downloadingItems.entrySet()) {
            if (downloadItemEntry.getValue().getItem().getUid().equals(item.getUid())) {
                return downloadItemEntry.getKey();
            }
        }
        return -1L;
    }
    /**
     * Clears whatever is already at the item's destination path; the result of delete is not
     * checked.
     */
    private void deleteIfExists(MusicItem item)
    {
        File itemFile = item.getItemFile();
        if (itemFile.exists())
        {
            itemFile.delete();
        }
    }

    /**
     * Static, so the throttle is shared across service instances. It is updated on every append,
     * even without a toast. Example starting from 0: appends at 0 ms after start, 1500 ms and 4000
     * ms. The first toasts, the second does not (1500 - first < 2000), and the third does (4000 -
     * 1500 = 2500 > 2000).
     */
    private static long lastToastTime = 0;
    /**
     * One of three outcomes per item: it is already downloaded, it is already queued here, or a
     * new download is enqueued and reported to callbacks through addDownloading.
     */
    private void appendItem(MusicItem item)
    {

        // Without a DownloadManager the request is dropped with no feedback.
        if (downloadManager == null)
        {
            return;
        }
        boolean showToast = false;
        long now = System.currentTimeMillis();
        if (now - lastToastTime > 2000)
        {
            showToast = true;
        }
        lastToastTime = now;
        // Counts as downloaded only when both the file and a database row exist; a file with no
        // row is downloaded again.
        if (item.getItemFile().exists() && helper.getItemByTrackId(item.getTrackId()) != null)
        {
            if (showToast)
            {
                Toast.makeText(AppContext.getInstance(), R.string.music_already_download, Toast.LENGTH_SHORT).show();
            }
        }
        else if (getDownloadingId(item) > -1) {
            if (showToast)
            {
                Toast.makeText(AppContext.getInstance(), R.string.music_already_downloading, Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            // 开始下载
            MusicDownloadItem downloadItem = new MusicDownloadItem();
            downloadItem.setItem(item);
            downloadItem.setPercent(0);
            downloadItem.setState(MusicDownloadItem.DownloadState.None);
            // Any failure is swallowed, for example a source URI that DownloadManager.Request
            // rejects. The item is then not tracked, not counted and not reported.
            try
            {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(item.getMediaSrc()));
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager
                        .Request.NETWORK_WIFI);
                request.setVisibleInDownloadsUi(true);
                request.setTitle(item.getTitle());

                //允许媒体扫描器扫描下载的文件
                request.allowScanningByMediaScanner();
                // The item's own file is the download destination, so an old copy is removed
                // before enqueueing.
                deleteIfExists(item);
                request.setDestinationUri(Uri.fromFile(item.getItemFile()));
                long downloadId = downloadManager.enqueue(request);
                // Tracked right after enqueueing so the completion receiver and the progress loop
                // can match its id.
                downloadingItems.put(downloadId, downloadItem);
                addDownloading(downloadItem);
                // Counted only after a successful enqueue.
                SettingsStoreUtils.addLoadMusicCount(1);
                if (showToast) {
                    Toast.makeText(AppContext.getInstance(), R.string.music_addto_download, Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e)
            {

            }
        }

    }
    /**
     * Cancels only downloads this instance tracks; DownloadManager.remove also drops the partial
     * file. Callbacks get addDownloaded, the same as on completion, but no database row is
     * written.
     */
    private void removeItem(MusicItem item)
    {
        long downloadId = getDownloadingId(item);
        if (downloadId > -1) {
            MusicDownloadItem downloadItem = downloadingItems.get(downloadId);
            if (downloadItem != null)
            {
                downloadManager.remove(downloadId);
                downloadingItems.remove(downloadId);
                addDownloaded(downloadItem);
            }
        }
    }
    /**
     * Runs on the progress thread. Each pass queries unfinished downloads and keeps only ids in
     * downloadingItems. It collects items whose state or percent changed.
     */
    private void updateProgress()
    {
        ArrayList<MusicDownloadItem> downloadItems = new ArrayList<>();
        // The filter is a bit mask, so one query returns paused, running and pending rows
        // together.
        DownloadManager.Query query = new DownloadManager.Query().setFilterByStatus(
                DownloadManager.STATUS_PAUSED|
                        DownloadManager.STATUS_RUNNING|
                        DownloadManager.STATUS_PENDING);
        Cursor cursor = downloadManager.query(query);
        while (cursor.moveToNext())
        {
            long downloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
            MusicDownloadItem item = downloadingItems.get(downloadId);
            if (item != null)
            {
                long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                long fileSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int statusCode = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                // Running is the default; the switch only narrows it for pending and paused rows.
                MusicDownloadItem.DownloadState state = MusicDownloadItem.DownloadState.Downloading;
                switch (statusCode)
                {
                    case DownloadManager.STATUS_PENDING:
                        state = MusicDownloadItem.DownloadState.Pending;
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        state = MusicDownloadItem.DownloadState.Downloading;
                        break;
                    case DownloadManager.STATUS_PAUSED:
                        state = MusicDownloadItem.DownloadState.Paused;
                }
                // State is compared before it is overwritten, so a pending-to-running change alone
                // triggers an update.
                boolean needUpdate = !item.getState().equals(state);
                item.setState(state);
                // Total size is not positive until the size is known, and then the previous
                // percent is kept. Example: 1,048,576 of 4,194,304 bytes gives 0.25.
                if (totalSize > 0) {
                    double percent = fileSize / (double) totalSize;

                    // Exact comparison, so any new bytes count as a change.
                    if (percent != item.getPercent())
                    {
                        needUpdate = true;
                    }
                    Log.v("","当前下载音乐进度：" +percent);
                    item.setPercent(percent);
                }

                if (needUpdate)
                {
                    downloadItems.add(item);
                }
            }

        }
        // The cursor is closed before callbacks run.
        cursor.close();
        // Callbacks get one batch per pass, and on this background thread rather than the main
        // thread.
        if (!downloadItems.isEmpty()) {
            updateItems(downloadItems);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
        helper = new MusicDownloadHelper(AppContext.getInstance(), DB_NAME, null, DB_VERSION);
        completeReceiver = new CompleteReceiver();
        // From Android O the flags overload is used and marks the receiver exported, so the
        // system's download-complete broadcast can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            registerReceiver(completeReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED);
        }
        else
        {
            registerReceiver(completeReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every download still tracked, so unfinished downloads do not outlive the
        // service.
        for (long downloadId : downloadingItems.keySet()) {
            downloadManager.remove(downloadId);
        }
        unregisterReceiver(completeReceiver);
        helper.close();
        downloadingItems.clear();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the service without one.
        if (intent != null) {
            if (ACTION_APPEND.equals(intent.getAction()))
            {
                List<MusicItem> items = intent.getParcelableArrayListExtra(MUSIC_ITEM);
                Log.v("", "music.loading.action.append.>" + items);
                if (items != null && !items.isEmpty()) {
                    for (MusicItem item : items) {
                        appendItem(item);
                    }
                }
            }
            else if (ACTION_REMOVE.equals(intent.getAction()))
            {
                List<MusicItem> items = intent.getParcelableArrayListExtra(MUSIC_ITEM);
                if (items != null && !items.isEmpty()) {
                    for (MusicItem item : items) {
                        removeItem(item);
                    }
                }
            }

        }
        // Keeps the base class's restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicDownloadBind;
    }


    /**
     * Handles completion broadcasts on the main thread. Ids this instance did not queue are
     * ignored, but they still reach the empty check below.
     */
    private class CompleteReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 when the extra is absent, which matches no tracked id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            MusicDownloadItem item = downloadingItems.get(downloadId);
            if (item != null)
            {
                Uri file = Uri.fromFile(item.getItem().getItemFile());
                // The database row is written on a successful completion only, which is what
                // appendItem later checks along with the file.
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL)
                {
                    helper.appendItem(item.getItem());
                }
                cursor.close();
                // The entry is dropped and reported on failure as well as success, so failed
                // downloads leave the tracked set too.
                downloadingItems.remove(downloadId);
                addDownloaded(item);
            }
            // Stops the service once nothing is tracked; while clients remain bound, the service
            // itself stays alive until they unbind.
            if (downloadingItems.isEmpty())
            {
                stopSelf();
            }
        }
    }

    /**
     * Implemented by clients; updateItem receives the batch of items that changed in one polling
     * pass.
     */
    public interface MusicDownloadCallback
    {
        void addDownloading(MusicDownloadItem item);
        void addDownloaded(MusicDownloadItem item);
        void updateItem(ArrayList<MusicDownloadItem> items);
        void getAll(ArrayList<MusicDownloadItem> downloadingItems, ArrayList<MusicDownloadItem>
                downloadedItems);
    }

    /**
     * Callbacks whose client has been collected are skipped, but their entries stay in the list.
     */
    private void addDownloading(MusicDownloadItem item) {
        if (!mCallbackList.isEmpty()) {
            for(WeakReference<MusicDownloadCallback> callbackWeakReference: mCallbackList) {
                MusicDownloadCallback callback = callbackWeakReference.get();
                if (callback != null)
                {
                    callback.addDownloading(item);
                }
            }
        }
    }

    private void addDownloaded(MusicDownloadItem item) {
        if (!mCallbackList.isEmpty()) {
            for(WeakReference<MusicDownloadCallback> callbackWeakReference: mCallbackList) {
                MusicDownloadCallback callback = callbackWeakReference.get();
                if (callback != null)
                {
                    callback.addDownloaded(item);
                }
            }
        }
    }

    private void updateItems(ArrayList<MusicDownloadItem> items) {
        if (!mCallbackList.isEmpty()) {
            for(WeakReference<MusicDownloadCallback> callbackWeakReference: mCallbackList) {
                MusicDownloadCallback callback = callbackWeakReference.get();
                if (callback != null)
                {
                    callback.updateItem(items);
                }
            }
        }
    }


    /**
     * Starts a new thread on each call. Each pass queues the next one at once, with no delay
     * between queries.
     */
    private void startUpdateProgress()
    {
        //在后台线程中循环刷新下载进度
        HandlerThread handlerThread = new HandlerThread("");
        handlerThread.start();

        // Compares against the field to tell whether a newer start or a stop has replaced this
        // handler.
        handler = new Handler(handlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                updateProgress();
                // Goes on only while this is the service's handler; one that a later start
                // replaced quits its thread here.
                if (handler == this) {
                    sendEmptyMessage(0);
                } else {
                    getLooper().quit();
                }


            }
        };
        // The first message starts the loop.
        handler.sendEmptyMessage(0);
    }
    /**
     * Expects a loop started by registerCallback. A pass already running finishes, sees handler no
     * longer equal to itself and quits again, which is harmless.
     */
    private void stopUpdateProgress()
    {
        handler.removeMessages(0);
        handler.getLooper().quit();
        handler = null;
    }

    /**
     * Adds an entry on every call, even for a callback already present, and starts a fresh loop
     * that replaces the previous one.
     */
    public void registerCallback(MusicDownloadCallback callback)
    {
        mCallbackList.add(new WeakReference<>(callback));
        // The downloaded list is always passed empty; only current downloads are in the snapshot.
        callback.getAll(new ArrayList<>(downloadingItems.values()), new ArrayList<MusicDownloadItem>());
        startUpdateProgress();
    }
    /**
     * Removes the first entry whose referent is this exact object. If none are left, the progress
     * loop is stopped.
     */
    public void unregisterCallback(MusicDownloadCallback callback)
    {
        if (!mCallbackList.isEmpty()) {
            for(WeakReference<MusicDownloadCallback> callbackWeakReference: mCallbackList) {
                MusicDownloadCallback c = callbackWeakReference.get();
                if (c != null && callback == c)
                {
                    mCallbackList.remove(callbackWeakReference);
                    break;
                }
            }
        }
        if (mCallbackList.isEmpty())
        {
            stopUpdateProgress();
        }
    }

}
