/*
 * Runs three modes from one list screen, chosen by the intent's ActivityType and fixed in
 * onCreate. findView installs either SheetListAdapter or RecentlyListAdapter with listeners for
 * that mode, and loadData fills whichever adapter is active. Sheet rows are rebuilt from
 * SongSheetManger on every resume after the first. Recent tracks arrive asynchronously from
 * HistoryRepository. Both paths drive the same placeholder text.
 */
package org.teltabex.app.myplaylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.database.entity.HistoryEntity;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.history.HistoryRepository;
import org.teltabex.app.newMusic.NewMusicPadActivity;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.SettingsStoreUtils;

/**
 * The user's own song sheets, kept on the device by SongSheetManger. In the default mode a tap
 * opens the sheet, the play button plays it, a long press deletes it and "新建" creates one. Given
 * a track, the screen instead asks which sheet to add it to. The recentlyPlay mode lists the
 * recently played tracks from the local history in the same rows.
 */
public class MyCreatePlayListActivity extends AbsMusicControlActivity {

    private static final String ACTIVITY_TYPE_KEY = "activity_type";
    private static final String MUSIC_ITEM_KEY = "music_item";
    private static final String SHEET_KEY = "sheet_key";

    public enum ActivityType {
        /**
         * Lists the sheets; a tap opens one.
         */
        mySheet,
        /**
         * Lists the sheets; a tap adds the given track to that sheet and closes the screen.
         */
        addToSheet,
        /**
         * Lists the recently played tracks; a tap plays them from that row.
         */
        recentlyPlay
    }

    /**
     * Opens the sheet list; with a track, the list picks the sheet the track is added to.
     */
    public static void startActivity(Activity activity, MusicItem item) {
        // A null item gives plain listing, where a tap opens the sheet.
        startActivity(activity, item == null ? ActivityType.mySheet : ActivityType.addToSheet, item, null);
    }

    /**
     * item is the track to add (addToSheet mode); sheetKey, the dateTime of one of the sheets,
     * opens that sheet's page on top of the list.
     */
    public static void startActivity(Activity activity, ActivityType type, MusicItem item, String sheetKey) {
        Intent intent = new Intent(activity, MyCreatePlayListActivity.class);
        // A null type is stored as mySheet.
        intent.putExtra(ACTIVITY_TYPE_KEY, type == null ? ActivityType.mySheet : type);
        if (item != null) {
            // The cast selects putExtra(String, Parcelable), matching the getParcelableExtra call
            // in onCreate.
            intent.putExtra(MUSIC_ITEM_KEY, (android.os.Parcelable) item);
        }
        if (!TextUtils.isEmpty(sheetKey)) {
            intent.putExtra(SHEET_KEY, sheetKey);
        }
        activity.startActivity(intent);
    }

    /**
     * Entry of teltabex://mySheet/{dateTime}: the sheet list, with the named sheet opened on top
     * when it exists.
     */
    public static void startActivityEnterMain(Activity activity, String sheetKey) {
        startActivity(activity, ActivityType.mySheet, null, sheetKey);
    }

    /**
     * Stays mySheet for intents that carry no type.
     */
    private ActivityType activityType = ActivityType.mySheet;
    private MusicItem addMusicItem;
    /**
     * Read once by openSheetFromKey and then cleared.
     */
    private String openSheetKey;
    private TextView placeText;
    private TextView addButton;
    private RecyclerView listView;
    private SheetListAdapter sheetAdapter;
    private RecentlyListAdapter recentlyAdapter;
    private final HistoryRepository historyRepository = new HistoryRepository();
    /**
     * The first resume follows the load started with the content view, so it reads nothing.
     */
    private boolean isFirstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate and setContentView, so activityType is settled
        // before findView branches on it.
        ActivityType type = (ActivityType) getIntent().getSerializableExtra(ACTIVITY_TYPE_KEY);
        if (type != null) {
            activityType = type;
        }
        addMusicItem = getIntent().getParcelableExtra(MUSIC_ITEM_KEY);
        // addToSheet without a track falls back to plain listing, so addMusicToSheet never
        // receives a null track.
        if (activityType == ActivityType.addToSheet && addMusicItem == null) {
            activityType = ActivityType.mySheet;
        }
        openSheetKey = getIntent().getStringExtra(SHEET_KEY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_create_play_list);
        if (activityType == ActivityType.recentlyPlay) {
            setTitle("最近播放");
        } else if (activityType == ActivityType.addToSheet) {
            setTitle("添加到歌单");
        } else {
            setTitle("我的歌单");
        }
        // Called after the content view is set, so the sheet page opens over this list and Back
        // returns here.
        openSheetFromKey();
    }

    @Override
    protected void findView() {
        super.findView();
        placeText = findViewById(R.id.place_text);
        addButton = findViewById(R.id.button_add);
        listView = findViewById(R.id.my_play_list);
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        if (activityType == ActivityType.recentlyPlay) {
            addButton.setVisibility(View.GONE);
            recentlyAdapter = new RecentlyListAdapter();
            // Taps on the row and on its play button both play the list starting from that row.
            recentlyAdapter.setOnItemClickListener((adapter, view, position) -> playRecentlyList(position));
            recentlyAdapter.setOnItemChildClickListener((adapter, view, position) -> playRecentlyList(position));
            listView.setAdapter(recentlyAdapter);
        } else {
            sheetAdapter = new SheetListAdapter();
            sheetAdapter.setOnItemClickListener((adapter, view, position) -> {
                // getSheet returns null for a position with no row, and the tap is then ignored.
                MySongSheetV2Json sheet = sheetAdapter.getSheet(position);
                if (sheet == null) {
                    return;
                }
                if (activityType == ActivityType.addToSheet) {
                    addMusicToSheet(sheet);
                } else {
                    // In mySheet mode, a tap opens the sheet's own page.
                    MySheetMainPageActivity.startActivity(this, sheet);
                }
            });
            // The child click is the row's play button, registered in convert. It plays the sheet
            // in addToSheet mode as well.
            sheetAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                MySongSheetV2Json sheet = sheetAdapter.getSheet(position);
                if (sheet != null) {
                    playSheet(sheet);
                }
            });
            sheetAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                MySongSheetV2Json sheet = sheetAdapter.getSheet(position);
                // Deleting is offered only in mySheet mode. Returning false leaves the long press
                // unhandled.
                if (sheet == null || activityType != ActivityType.mySheet) {
                    return false;
                }
                confirmDeleteSheet(sheet);
                return true;
            });
            listView.setAdapter(sheetAdapter);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Opens the editor for a new sheet; onResume reloads the list afterwards so the sheet
        // appears. The button is hidden in recentlyPlay mode.
        addButton.setOnClickListener(v -> EditSongAcivity.startActivity(this, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // Sheets are created, renamed and filled on other screens, so the list is read again.
        loadData();
    }

    @Override
    protected void loadData() {
        if (activityType == ActivityType.recentlyPlay) {
            loadRecentlyList();
        } else {
            loadSheetList();
        }
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    private void openSheetFromKey() {
        if (TextUtils.isEmpty(openSheetKey)) {
            return;
        }
        // The key is cleared before use, so the sheet page opens at most once per screen.
        String key = openSheetKey;
        openSheetKey = null;
        List<MySongSheetV2Json> sheets = SongSheetManger.readSongSheetFiles(this);
        if (sheets != null) {
            for (MySongSheetV2Json sheet : sheets) {
                if (key.equals(sheet.dateTime)) {
                    MySheetMainPageActivity.startActivity(this, sheet);
                    return;
                }
            }
        }
        // An unknown key, or having no sheets at all, only shows a toast, and the list stays open.
        showToast("歌单不存在");
    }

    private void loadSheetList() {
        List<MySongSheetV2Json> sheets = SongSheetManger.readSongSheetFiles(this);
        List<SheetRow> rows = new ArrayList<>();
        if (sheets != null) {
            for (MySongSheetV2Json sheet : sheets) {
                // Each sheet's track file is read once, both for the count and for a fallback
                // cover.
                List<MusicItem> songs = SongSheetManger.readItemSheetList(this, sheet.dateTime);
                // Written onto the sheet object so SheetListAdapter can show the count.
                sheet.allCountItems = songs.size();
                String cover = sheet.logo;
                if (TextUtils.isEmpty(cover) && !songs.isEmpty()) {
                    cover = songs.get(0).getAlbumArtSrc();
                }
                rows.add(new SheetRow(sheet, cover));
            }
        }
        // Replaces all rows. A null sheet list yields an empty list and shows the placeholder.
        sheetAdapter.setNewData(rows);
        // The placeholder text depends on the mode, so it is set on every load.
        placeText.setText(activityType == ActivityType.addToSheet ? "还没有歌单，点击“新建”创建一个" : "还没有自建歌单，点击“新建”创建一个");
        placeText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void loadRecentlyList() {
        historyRepository.getHistoryByType(HistoryEntity.TYPE_MUSIC, new Observer<List<HistoryEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<HistoryEntity> historyEntities) {
                // Copied before sorting, so the emitted list is left as given.
                List<HistoryEntity> sorted = new ArrayList<>(historyEntities);
                // Passing b first sorts newest first; for example, addTime 5 comes before addTime
                // 3.
                Collections.sort(sorted, (a, b) -> Long.compare(b.addTime, a.addTime));
                List<MusicItem> items = new ArrayList<>();
                Gson gson = new Gson();
                for (HistoryEntity entity : sorted) {
                    // Rows with empty content, and rows Gson cannot parse, are left out, so the
                    // list can be shorter than the history.
                    if (TextUtils.isEmpty(entity.content)) {
                        continue;
                    }
                    try {
                        MusicItem item = gson.fromJson(entity.content, MusicItem.class);
                        if (item != null) {
                            items.add(item);
                        }
                    } catch (Exception ignore) {
                        // a row that does not parse is left out
                    }
                }
                recentlyAdapter.setNewData(items);
                placeText.setText("暂无播放记录");
                placeText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On error, the list and the placeholder keep their previous state.
                showToast("读取播放记录失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Adds addMusicItem to the sheet unless the sheet already holds it, then closes the screen.
     */
    private void addMusicToSheet(MySongSheetV2Json sheet) {
        // A duplicate leaves the screen open so that another sheet can be picked.
        if (SongSheetManger.containItem(this, sheet.dateTime, addMusicItem)) {
            showToast("歌单中已有这首歌");
            return;
        }
        SongSheetManger.operationSongItemBySheet(this, addMusicItem, sheet.dateTime, SongSheetManger.OperationAction.add);
        // The sheets are backed up as user data type 8, which now has a change to send.
        SettingsStoreUtils.setUserDataTypeForTime(8, "");
        showToast("已添加到歌单“" + sheet.name + "”");
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void playSheet(MySongSheetV2Json sheet) {
        // Copied into an ArrayList for NewMusicPadActivity.startActivity; playback starts at the
        // first track.
        ArrayList<MusicItem> songs = new ArrayList<>(SongSheetManger.readItemSheetList(this, sheet.dateTime));
        if (songs.isEmpty()) {
            showToast("歌单中还没有歌曲");
            return;
        }
        NewMusicPadActivity.startActivity(this, songs, 0);
    }

    private void playRecentlyList(int position) {
        ArrayList<MusicItem> songs = new ArrayList<>(recentlyAdapter.getData());
        // Guards a stale position. For example, position 5 on a list of 3 rows returns without
        // playing.
        if (position < 0 || position >= songs.size()) {
            return;
        }
        NewMusicPadActivity.startActivity(this, songs, position);
    }

    private void confirmDeleteSheet(MySongSheetV2Json sheet) {
        new AlertDialog.Builder(this)
                .setTitle("删除歌单")
                .setMessage("确定删除歌单“" + sheet.name + "”吗？")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The list is read again right away rather than waiting for the next resume.
                    SongSheetManger.operationSheets(this, sheet, SongSheetManger.OperationAction.remove);
                    loadSheetList();
                    showToast("已删除");
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * One sheet with the cover its row shows: its own logo, else the first track's album art.
     */
    private static class SheetRow {
        final MySongSheetV2Json sheet;
        final String cover;

        SheetRow(MySongSheetV2Json sheet, String cover) {
            this.sheet = sheet;
            this.cover = cover;
        }
    }

    private static class SheetListAdapter extends BaseQuickAdapter<SheetRow, BaseViewHolder> {

        SheetListAdapter() {
            super(R.layout.my_create_play_item_cell, null);
        }

        /**
         * Yields null when getItem finds no row at that position.
         */
        MySongSheetV2Json getSheet(int position) {
            SheetRow row = getItem(position);
            return row == null ? null : row.sheet;
        }

        @Override
        protected void convert(BaseViewHolder helper, SheetRow item) {
            // The play button is a child click, and the listener in findView routes it to
            // playSheet.
            helper.addOnClickListener(R.id.play_action);
            helper.setText(R.id.text_title, item.sheet.name);
            // Shows the count stored by loadSheetList; for example, 7 tracks shows 7首.
            helper.setText(R.id.album_count, item.sheet.allCountItems + "首");
            ImageView imageView = helper.getView(R.id.sheet_image);
            // The cover was chosen in loadSheetList. With none, the row shows the app icon.
            if (TextUtils.isEmpty(item.cover)) {
                imageView.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.app_icon_my));
            } else {
                ImageUtils.display(imageView, item.cover);
            }
            helper.setImageResource(R.id.play_action, R.drawable.play_action);
        }
    }

    private static class RecentlyListAdapter extends BaseQuickAdapter<MusicItem, BaseViewHolder> {

        RecentlyListAdapter() {
            super(R.layout.my_create_play_item_cell, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, MusicItem item) {
            // Uses the same cell as the sheets; the subtitle joins album and artist as the track
            // rows do. For example, album "A" with artist "B" shows "A · B".
            helper.addOnClickListener(R.id.play_action);
            helper.setText(R.id.text_title, item.getTitle());
            String subTitle = item.getAlbum() == null ? "" : item.getAlbum();
            if (!TextUtils.isEmpty(item.getArtist())) {
                subTitle = TextUtils.isEmpty(subTitle) ? item.getArtist() : subTitle + " · " + item.getArtist();
            }
            helper.setText(R.id.album_count, subTitle);
            ImageView imageView = helper.getView(R.id.sheet_image);
            // A missing album art URL falls back to the app icon, as in the sheet rows.
            if (TextUtils.isEmpty(item.getAlbumArtSrc())) {
                imageView.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.app_icon_my));
            } else {
                ImageUtils.display(imageView, item.getAlbumArtSrc());
            }
            helper.setImageResource(R.id.play_action, R.drawable.play_action);
        }
    }
}
