/*
 * Shows and plays one of the user's own song sheets, finding it again on every load by the
 * dateTime key passed in the Intent rather than by holding a sheet object. loadData reads the
 * sheet index and the sheet's song list from SongSheetManger, fills the adapter and then the
 * header. Every later resume repeats that load. Deleting a track through the popup menu writes the
 * change, marks the backup as changed and loads again. Play all, shuffle and row taps all go
 * through playSongs, which hands a list to NewMusicPadActivity.
 */
package org.teltabex.app.myplaylist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.adapter.NewSongAdapter;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.newMusic.NewMusicPadActivity;
import org.teltabex.app.newMusic.PopupItemModel;
import org.teltabex.app.newMusic.PopupWindowManager;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.SettingsStoreUtils;

/**
 * Page of one of the user's own song sheets: cover, name, date and description over its tracks.
 * The tracks can be played in order or shuffled, one track can be played from its row, and the row
 * menu can remove a track from the sheet. "编辑" opens the sheet's name and description.
 */
public class MySheetMainPageActivity extends AbsMusicControlActivity implements OnButtonItemClickListener {

    private static final String SHEET_KEY = "sheet_key";

    /**
     * A null sheet opens nothing.
     */
    public static void startActivity(Context context, MySongSheetV2Json sheet) {
        if (sheet == null) {
            return;
        }
        Intent intent = new Intent(context, MySheetMainPageActivity.class);
        // Only the key travels in the Intent, so the page reads the stored sheet itself and sees
        // edits made on other screens.
        intent.putExtra(SHEET_KEY, sheet.dateTime);
        context.startActivity(intent);
    }

    /**
     * dateTime of the sheet, its key in SongSheetManger.
     */
    private String sheetKey;
    /**
     * Null until loadData finds the sheet; cleared at the start of every load.
     */
    private MySongSheetV2Json sheet;
    private RecyclerView listView;
    private NewSongAdapter songAdapter;
    private View headerView;
    private PopupWindowManager popupWindowManager;
    /**
     * Track whose menu is open; cleared after a delete, so a second delete tap does nothing.
     */
    private MusicItem menuItem;
    /**
     * The first resume follows the load started with the content view, so it reads nothing.
     */
    private boolean isFirstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The key is taken first, so every later step, including the load that follows the content
        // view, can use it.
        sheetKey = getIntent().getStringExtra(SHEET_KEY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_sheet_main_page_layout);
    }

    @Override
    protected void findView() {
        super.findView();
        listView = findViewById(R.id.recycler_view);
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts empty; loadData fills it.
        songAdapter = new NewSongAdapter(null);
        // The sheet layout of NewSongAdapter shows cover, title, album and the row menu.
        songAdapter.mType = MusicListActivity.MusicListType.recommendSheetSong;
        // Inflated against the list for its layout params but not attached; the adapter places it
        // above the rows.
        headerView = LayoutInflater.from(this).inflate(R.layout.my_sheet_main_header_view_layout, listView, false);
        songAdapter.addHeaderView(headerView);
        songAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.more_action) {
                showTrackMenu(songAdapter.getItem(position));
            } else {
                // Any child other than the menu button plays the sheet from that row; the copy
                // keeps the handed-over queue apart from later adapter changes.
                playSongs(new ArrayList<>(songAdapter.getData()), position);
            }
        });
        listView.setAdapter(songAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        findViewById(R.id.edit_btn).setOnClickListener(v -> {
            // Does nothing until a sheet has loaded.
            if (sheet != null) {
                EditSongAcivity.startActivity(this, sheet);
            }
        });
        headerView.findViewById(R.id.playall).setOnClickListener(v -> playSongs(new ArrayList<>(songAdapter.getData()), 0));
        headerView.findViewById(R.id.random).setOnClickListener(v -> {
            // Only a copy is shuffled, so the order on screen stays the same and playback starts
            // at the first track of the shuffled order.
            ArrayList<MusicItem> shuffled = new ArrayList<>(songAdapter.getData());
            Collections.shuffle(shuffled);
            playSongs(shuffled, 0);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // The sheet may have been renamed or filled on another screen.
        loadData();
    }

    /**
     * Reads the sheet and its tracks from SongSheetManger; a sheet that no longer exists closes
     * the page.
     */
    @Override
    protected void loadData() {
        // Cleared first, so a sheet deleted since the last load is not kept, and the page closes.
        sheet = null;
        List<MySongSheetV2Json> sheets = SongSheetManger.readSongSheetFiles(this);
        // An empty key or a missing index both leave sheet null.
        if (!TextUtils.isEmpty(sheetKey) && sheets != null) {
            for (MySongSheetV2Json item : sheets) {
                // The first sheet with this dateTime wins.
                if (sheetKey.equals(item.dateTime)) {
                    sheet = item;
                    break;
                }
            }
        }
        if (sheet == null) {
            showToast("歌单不存在");
            // After the toast the page closes, and the return keeps the null sheet from reaching
            // the header code.
            finish();
            return;
        }
        List<MusicItem> songs = SongSheetManger.readItemSheetList(this, sheetKey);
        // The count is set only on the in-memory sheet.
        sheet.allCountItems = songs.size();
        songAdapter.setNewData(songs);
        updateHeaderView(songs);
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    private void updateHeaderView(List<MusicItem> songs) {
        setTitle(sheet.name);
        TextView nameText = headerView.findViewById(R.id.name);
        nameText.setText(sheet.name);
        TextView dateText = headerView.findViewById(R.id.date);
        // The key is the creation time, so the date line is formatted from it.
        dateText.setText("创建于 " + EditSongAcivity.formatSheetDate(sheet.dateTime));
        TextView infoText = headerView.findViewById(R.id.info);
        String des = sheet.info;
        // An empty description shows placeholder text instead.
        infoText.setText(TextUtils.isEmpty(des) ? "暂无介绍" : des);
        TextView countText = headerView.findViewById(R.id.list_cout);
        countText.setText("共" + songs.size() + "首");

        ImageView cover = headerView.findViewById(R.id.sheet_image);
        String coverUrl = sheet.logo;
        // Cover order is the sheet's logo, then the first song's album art, then the app icon; for
        // example an empty logo with three songs shows the first song's art.
        if (TextUtils.isEmpty(coverUrl) && !songs.isEmpty()) {
            coverUrl = songs.get(0).getAlbumArtSrc();
        }
        if (TextUtils.isEmpty(coverUrl)) {
            cover.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.app_icon_my));
        } else {
            ImageUtils.display(cover, coverUrl);
        }
        // Hides the play row when the sheet has no songs.
        headerView.findViewById(R.id.play_action).setVisibility(songs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void playSongs(ArrayList<MusicItem> songs, int position) {
        // An empty sheet gets a toast, while an out-of-range position is ignored silently.
        if (songs.isEmpty()) {
            showToast("歌单中还没有歌曲");
            return;
        }
        if (position < 0 || position >= songs.size()) {
            return;
        }
        NewMusicPadActivity.startActivity(this, songs, position);
    }

    private void showTrackMenu(MusicItem item) {
        if (item == null) {
            return;
        }
        menuItem = item;
        // Built once and reused; its menu taps come back to onClickItem here.
        if (popupWindowManager == null) {
            popupWindowManager = new PopupWindowManager(this, listView, this);
        }
        popupWindowManager.currentItem = item;
        popupWindowManager.imageURL = item.getAlbumArtSrc();
        popupWindowManager.setPopTitle(item.getTitle());
        popupWindowManager.updateSourceByModels(PopupItemModel.createSongSheetList(item));
        // If the menu is already open, its content is replaced in place.
        if (!popupWindowManager.isShowing()) {
            popupWindowManager.showPopView();
        }
    }

    /**
     * Rows of the track menu that the menu does not handle itself arrive here; of those only
     * "删除" applies, which takes the track out of this sheet.
     */
    @Override
    public void onClickItem(RecyclerView.ViewHolder viewHolder, Parcelable object, int position) {
        // Nothing happens without an open menu, its track and a loaded sheet.
        if (popupWindowManager == null || menuItem == null || sheet == null) {
            return;
        }
        List<PopupItemModel> menu = popupWindowManager.getDataSource();
        if (menu == null || position < 0 || position >= menu.size()) {
            return;
        }
        // Every row type except delete is ignored here.
        if (menu.get(position).type != PopupItemModel.PopupItemType.delete) {
            return;
        }
        // Removes the track from the stored list kept under this sheet's key.
        SongSheetManger.operationSongItemBySheet(this, menuItem, sheetKey, SongSheetManger.OperationAction.remove);
        // The sheets are backed up as user data type 8, which now has a change to send.
        SettingsStoreUtils.setUserDataTypeForTime(8, "");
        // Cleared so a repeated tap cannot remove anything again.
        menuItem = null;
        showToast("已从歌单中删除");
        // Reloading refreshes the rows, the count and the cover, which changes when the first song
        // is removed and the sheet has no logo.
        loadData();
    }
}
