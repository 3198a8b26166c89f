/*
 * Lists recently played tracks in three tabs backed by one TrackListAdapter each, all built once
 * and kept for the screen's life. loadData asks HistoryRepository for the music history;
 * configHistoryList sorts it, parses each row and fills every tab. The pager's pages only attach
 * those adapters and record each page's empty-state view, so data and views can arrive in either
 * order, and updateEmptyText runs on both paths. A delete from the row menu removes the history
 * entry and the same track from every tab in memory, with no reload.
 */
package org.teltabex.app.myplaylist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.database.entity.HistoryEntity;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.history.HistoryRepository;
import org.teltabex.app.musicv2.perday.TrackListAdapter;
import org.teltabex.app.newMusic.NewMusicPadActivity;
import org.teltabex.app.newMusic.PopupItemModel;
import org.teltabex.app.newMusic.PopupWindowManager;

/**
 * Recently played tracks, read from the local history (Room, HistoryEntity type 1, each row a
 * MusicItem as JSON), newest first, in three tabs by the track's type: music, share and books. A
 * tap plays the tab's tracks from that row; the row menu can also delete the entry from history.
 */
public class RecentyPlayActivity extends AbsMusicControlActivity implements OnButtonItemClickListener {

    private static final String INDEX_KEY = "tab_index";
    /**
     * The order matters: tab i holds tracks of type value i + 1.
     */
    private static final String[] TAB_TITLES = {"音乐", "分享", "听书"};

    /**
     * Opens the screen on tab index (0 music, 1 share, 2 books).
     */
    public static void startIntent(Context context, int index) {
        // The index is not checked here; onCreate clamps it.
        Intent intent = new Intent(context, RecentyPlayActivity.class);
        intent.putExtra(INDEX_KEY, index);
        context.startActivity(intent);
    }

    private final HistoryRepository historyRepository = new HistoryRepository();
    /**
     * Tracks of each tab; the tab at index i holds the tracks whose type value is i + 1.
     */
    private final List<TrackListAdapter> tabAdapters = new ArrayList<>();
    /**
     * Each page's empty-state view; null until its page is bound, one slot per tab.
     */
    private final List<TextView> emptyTexts = new ArrayList<>();
    private int startIndex = 0;
    private ViewPager2 viewPager;
    private PopupWindowManager popupWindowManager;
    private MusicItem menuItem;
    /**
     * The first resume follows the load started with the content view, so it reads nothing.
     */
    private boolean isFirstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clamps to a real tab: 5 gives 2 and -1 gives 0.
        startIndex = Math.max(0, Math.min(TAB_TITLES.length - 1, getIntent().getIntExtra(INDEX_KEY, 0)));
        // Adapters are built before anything else, so the pager and configHistoryList always find
        // one per tab.
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TrackListAdapter adapter = new TrackListAdapter();
            // Each listener captures its own adapter, so a tap plays within that tab.
            adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
                if (view.getId() == R.id.more_action) {
                    showTrackMenu(adapter.getItem(position));
                } else {
                    playHistoryList(adapter, position);
                }
            });
            tabAdapters.add(adapter);
            // Null slots keep emptyTexts the same size as tabAdapters, so onBindViewHolder can set
            // any position.
            emptyTexts.add(null);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recenty_play_music_list_layout);
        setTitle("最近播放");
    }

    @Override
    protected void findView() {
        super.findView();
        viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager.setAdapter(new HistoryPageAdapter());
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(TAB_TITLES[position])).attach();
        // Jumps to the start tab without animation.
        viewPager.setCurrentItem(startIndex, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // Played tracks are added to the history while this screen is away, so it is read again.
        loadData();
    }

    @Override
    protected void loadData() {
        historyRepository.getHistoryByType(HistoryEntity.TYPE_MUSIC, new Observer<List<HistoryEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<HistoryEntity> historyEntities) {
                configHistoryList(historyEntities);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On error the tabs keep what they showed before.
                showToast("读取播放记录失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * Sorts the history newest first and splits it into the tabs. Rows that do not parse are
     * skipped; the same track appears once, as the history keeps one row per track.
     */
    private void configHistoryList(List<HistoryEntity> historyEntities) {
        // Copies the list, so the caller's list is not reordered; null gives three empty tabs.
        List<HistoryEntity> sorted = new ArrayList<>();
        if (historyEntities != null) {
            sorted.addAll(historyEntities);
        }
        // Newest first: b is compared with a, so addTime 200 sorts before 100.
        Collections.sort(sorted, (a, b) -> Long.compare(b.addTime, a.addTime));

        List<List<MusicItem>> tabLists = new ArrayList<>();
        for (int i = 0; i < TAB_TITLES.length; i++) {
            tabLists.add(new ArrayList<>());
        }
        Gson gson = new Gson();
        for (HistoryEntity entity : sorted) {
            if (TextUtils.isEmpty(entity.content)) {
                continue;
            }
            MusicItem item;
            // Rows whose JSON does not parse are skipped instead of failing the whole list.
            try {
                item = gson.fromJson(entity.content, MusicItem.class);
            } catch (Exception e) {
                continue;
            }
            if (item == null) {
                continue;
            }
            // Type value 1 goes to music, 2 to share and 3 to books; any other value is dropped.
            int index = item.getType().getValue() - 1;
            if (index >= 0 && index < tabLists.size()) {
                tabLists.get(index).add(item);
            }
        }

        // Every tab is replaced, including ones that are now empty.
        for (int i = 0; i < tabAdapters.size(); i++) {
            tabAdapters.get(i).setNewData(tabLists.get(i));
            updateEmptyText(i);
        }
    }

    private void updateEmptyText(int index) {
        TextView emptyText = emptyTexts.get(index);
        // A page not bound yet is skipped; onBindViewHolder sets its visibility later.
        if (emptyText != null) {
            emptyText.setVisibility(tabAdapters.get(index).getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void playHistoryList(TrackListAdapter adapter, int position) {
        // The queue is a copy of the tapped tab's tracks; an out-of-range position plays nothing.
        ArrayList<MusicItem> playList = new ArrayList<>(adapter.getData());
        if (position < 0 || position >= playList.size()) {
            return;
        }
        NewMusicPadActivity.startActivity(this, playList, position);
    }

    private void showTrackMenu(MusicItem item) {
        if (item == null) {
            return;
        }
        menuItem = item;
        if (popupWindowManager == null) {
            // The menu anchors on the pager, which covers all tabs.
            popupWindowManager = new PopupWindowManager(this, viewPager, this);
        }
        popupWindowManager.currentItem = item;
        popupWindowManager.imageURL = item.getAlbumArtSrc();
        popupWindowManager.setPopTitle(item.getTitle());
        popupWindowManager.updateSourceByModels(PopupItemModel.createRecentlyMusicOperation(item, false));
        if (!popupWindowManager.isShowing()) {
            popupWindowManager.showPopView();
        }
    }

    /**
     * Rows of the track menu that the menu does not handle itself arrive here; of those only
     * "删除" applies, which removes the track from the history.
     */
    @Override
    public void onClickItem(RecyclerView.ViewHolder viewHolder, Parcelable object, int position) {
        if (popupWindowManager == null || menuItem == null) {
            return;
        }
        List<PopupItemModel> menu = popupWindowManager.getDataSource();
        if (menu == null || position < 0 || position >= menu.size()) {
            return;
        }
        if (menu.get(position).type != PopupItemModel.PopupItemType.delete) {
            return;
        }
        // menuItem is taken and cleared first, so a repeated tap deletes nothing more.
        MusicItem item = menuItem;
        menuItem = null;
        // The history is keyed by the track key as a string, for example trackKey 42 gives "42".
        historyRepository.deleteByContentId("" + item.getTrackKey(), HistoryEntity.TYPE_MUSIC);
        for (int i = 0; i < tabAdapters.size(); i++) {
            TrackListAdapter adapter = tabAdapters.get(i);
            // Every tab is searched; menuItem came from an adapter, so at least that same object
            // is found.
            int index = adapter.getData().indexOf(item);
            if (index >= 0) {
                // Removes the row in memory, so the list updates without reading the history
                // again.
                adapter.remove(index);
                updateEmptyText(i);
            }
        }
        showToast("已删除");
    }

    /**
     * One pager page per tab, each a list of that tab's tracks.
     */
    private class HistoryPageAdapter extends RecyclerView.Adapter<TrackListAdapter.PageHolder> {

        @NonNull
        @Override
        public TrackListAdapter.PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_layout, parent, false);
            // Each page gets its own empty text, shown by updateEmptyText.
            return new TrackListAdapter.PageHolder(view, "暂无播放记录");
        }

        @Override
        public void onBindViewHolder(@NonNull TrackListAdapter.PageHolder holder, int position) {
            // Pages only show the shared adapters, so tab data outlives page recycling.
            holder.recyclerView.setAdapter(tabAdapters.get(position));
            // Remembers this page's empty view for later data updates.
            emptyTexts.set(position, holder.emptyText);
            updateEmptyText(position);
        }

        @Override
        public void onViewRecycled(@NonNull TrackListAdapter.PageHolder holder) {
            super.onViewRecycled(holder);
            // Detaches the adapter, so a recycled page does not keep showing a tab's list.
            holder.recyclerView.setAdapter(null);
        }

        @Override
        public int getItemCount() {
            return tabAdapters.size();
        }
    }
}
