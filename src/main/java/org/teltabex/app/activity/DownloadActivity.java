package org.teltabex.app.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.adapter.DownloadedAlbumsAdapter;
import org.teltabex.app.adapter.DownloadingAdapter;
import org.teltabex.app.model.MusicDownloadItem;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.music.MusicDownloadService;

/**
 * My downloads: the songs still downloading, with their progress and a cancel button, and the
 * albums already downloaded; an album opens its songs in DownloadAlbumActivity. The running
 * downloads come from MusicDownloadService, the finished ones from its database.
 */
public class DownloadActivity extends AbsMusicControlActivity implements MusicDownloadService.MusicDownloadCallback {

    private static final int ALBUM_COLUMNS = 2;

    private DownloadingAdapter downloadingAdapter;
    private DownloadedAlbumsAdapter downloadedAlbumsAdapter;
    private RecyclerView downloadedList;
    private TextView downloadingTitle;
    private TextView downloadedTitle;
    private TextView emptyText;

    private MusicDownloadService downloadService;

    private final ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (!(service instanceof MusicDownloadService.MusicDownloadBinder)) {
                return;
            }
            downloadService = ((MusicDownloadService.MusicDownloadBinder) service).getService();
            // The service answers at once with the downloads it is running (getAll).
            downloadService.registerCallback(DownloadActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        setTitle("我的下载");
        bindService(new Intent(this, MusicDownloadService.class), downloadConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void findView() {
        downloadingTitle = findViewById(R.id.text_downloading_title);
        downloadedTitle = findViewById(R.id.text_downloaded_title);
        emptyText = findViewById(R.id.text_empty);

        RecyclerView downloadingList = findViewById(R.id.downloading_list);
        downloadingList.setLayoutManager(new LinearLayoutManager(this));
        downloadingAdapter = new DownloadingAdapter();
        downloadingList.setAdapter(downloadingAdapter);

        downloadedList = findViewById(R.id.downloaded_list);
        downloadedList.setLayoutManager(new GridLayoutManager(this, ALBUM_COLUMNS));
    }

    @Override
    protected void loadData() {
        loadDownloadedAlbums();
    }

    /**
     * Reads the downloaded albums again, since songs may have been deleted in an album's page.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadDownloadedAlbums();
    }

    /**
     * The adapter reads the albums from the download database when it is made.
     */
    private void loadDownloadedAlbums() {
        downloadedAlbumsAdapter = new DownloadedAlbumsAdapter();
        downloadedAlbumsAdapter.setOnRecyclerViewListener(this::openAlbum);
        downloadedList.setAdapter(downloadedAlbumsAdapter);
        updateSections();
    }

    private void openAlbum(MusicItem item) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent(this, DownloadAlbumActivity.class);
        intent.putExtra(DownloadAlbumActivity.ALBUM_KEY, item.getAlbumKey());
        intent.putExtra(DownloadAlbumActivity.ARTIST_KEY, item.getArtistKey());
        startActivity(intent);
    }

    /**
     * Each list has its heading only when it has rows; with none at all a note says so.
     */
    private void updateSections() {
        boolean haveDownloading = downloadingAdapter.getItemCount() > 0;
        boolean haveDownloaded = downloadedAlbumsAdapter != null && downloadedAlbumsAdapter.getItemCount() > 0;
        downloadingTitle.setVisibility(haveDownloading ? View.VISIBLE : View.GONE);
        downloadedTitle.setVisibility(haveDownloaded ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(haveDownloading || haveDownloaded ? View.GONE : View.VISIBLE);
    }

    // The service calls these from its own threads too (progress comes from a background
    // thread), so each goes to the main thread.

    @Override
    public void addDownloading(MusicDownloadItem item) {
        runOnUiThread(() -> {
            downloadingAdapter.addDownloadingItems(Collections.singletonList(item));
            updateSections();
        });
    }

    /**
     * A download ended: finished (its album joins the downloaded ones) or cancelled.
     */
    @Override
    public void addDownloaded(MusicDownloadItem item) {
        runOnUiThread(() -> {
            List<MusicDownloadItem> items = Collections.singletonList(item);
            downloadingAdapter.removeDownloadingItem(items);
            if (downloadedAlbumsAdapter != null) {
                downloadedAlbumsAdapter.addDownloadedItem(items);
            }
            updateSections();
        });
    }

    @Override
    public void updateItem(ArrayList<MusicDownloadItem> items) {
        runOnUiThread(() -> downloadingAdapter.updateDownloadingItem(items));
    }

    @Override
    public void getAll(ArrayList<MusicDownloadItem> downloadingItems, ArrayList<MusicDownloadItem> downloadedItems) {
        runOnUiThread(() -> {
            downloadingAdapter.addDownloadingItems(downloadingItems);
            if (downloadedAlbumsAdapter != null) {
                downloadedAlbumsAdapter.addDownloadedItem(downloadedItems);
            }
            updateSections();
        });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (downloadService != null) {
            downloadService.unregisterCallback(this);
            downloadService = null;
        }
        unbindService(downloadConnection);
        super.onDestroy();
    }
}
