/*
 * Keeps three TrackPage objects, one per audio type, created in onCreate and shown as the pages of
 * a ViewPager2 with tabs. TrackPageAdapter binds each page to its TrackPage and asks for the first
 * page of tracks only on the first bind. After that, the list's load-more callback advances the
 * page number. loadTrackPage chooses the singer or the newest-tracks request by singerId, turns
 * the answer into MusicItems and hands them to updateTrackPage. On failure, onLoadFailed rolls the
 * page state back. Row taps either play the tab's loaded rows or open the row menu.
 */
package org.teltabex.app.musicv2.perday;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.musicv2.model.SingerTrackItemjson;
import org.teltabex.app.musicv2.model.SingerTrackListJson;
import org.teltabex.app.musicv2.model.SongSheetListJson;
import org.teltabex.app.newMusic.NewMusicPadActivity;
import org.teltabex.app.newMusic.PopupItemModel;
import org.teltabex.app.newMusic.PopupWindowManager;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Paged track lists in three tabs, one per audio type (1 music, 2 share, 3 books). Opened with a
 * page type it shows the newest tracks of every type (v2/track/list), opened for a singer it shows
 * all of that singer's works of each type (v2/track/list/by_singer). A tap plays the tab's loaded
 * tracks from that row; the row menu offers collect, add to sheet, download, share and the links
 * to album and singer.
 */
public class RecentlyUpdateActivity extends AbsMusicControlActivity {

    /**
     * Intent extra keys; the singer keys are set only by startSingerActivity, so their absence
     * means newest-tracks mode.
     */
    private static final String PAGE_TYPE_KEY = "page_type";
    private static final String SINGER_ID_KEY = "singer_id";
    private static final String SINGER_NAME_KEY = "singer_name";
    /**
     * Both the page size asked for and the last-page threshold that rawCount is compared with.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Indexed by pager position, which is the audio type minus one.
     */
    private static final String[] TYPE_TITLES = {"音乐", "分享", "听书"};
    /**
     * Same positions as TYPE_TITLES, used instead of them when a singer is shown.
     */
    private static final String[] SINGER_TYPE_TITLES = {"歌曲", "分享", "外听"};

    /**
     * Opens the newest tracks with the tab of pageType (1 to 3) selected.
     */
    public static void startActivity(Context context, int pageType) {
        Intent intent = new Intent(context, RecentlyUpdateActivity.class);
        intent.putExtra(PAGE_TYPE_KEY, pageType);
        context.startActivity(intent);
    }

    /**
     * Opens all works of a singer, starting with the songs tab.
     */
    public static void startSingerActivity(Activity activity, int singerId, String singerName) {
        Intent intent = new Intent(activity, RecentlyUpdateActivity.class);
        intent.putExtra(SINGER_ID_KEY, singerId);
        intent.putExtra(SINGER_NAME_KEY, singerName);
        activity.startActivity(intent);
    }

    private int pageType = 1;
    /**
     * 0 means the screen lists the newest tracks rather than one singer's works.
     */
    private int singerId = 0;
    private String singerName;
    private final List<TrackPage> trackPages = new ArrayList<>();
    private ViewPager2 viewPager;
    private PopupWindowManager popupWindowManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageType = getIntent().getIntExtra(PAGE_TYPE_KEY, 1);
        singerId = getIntent().getIntExtra(SINGER_ID_KEY, 0);
        singerName = getIntent().getStringExtra(SINGER_NAME_KEY);
        // Builds the pages before super.onCreate; getItemCount reads trackPages, so the list must
        // be full before the pager gets its adapter. Types 1 to 3 sit at indexes 0 to 2.
        for (int type = 1; type <= 3; type++) {
            trackPages.add(new TrackPage(type));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recenty_play_music_list_layout);
        if (singerId != 0) {
            setTitle(TextUtils.isEmpty(singerName) ? "全部作品" : singerName + "的作品");
        } else {
            setTitle("最近上新");
        }
    }

    @Override
    protected void findView() {
        super.findView();
        viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The adapter is set before the mediator attaches, because the mediator builds one tab per
        // adapter item.
        viewPager.setAdapter(new TrackPageAdapter());
        String[] titles = singerId != 0 ? SINGER_TYPE_TITLES : TYPE_TITLES;
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(titles[position])).attach();
    }

    @Override
    protected void loadData() {
        // Clamps pageType to a valid tab: 3 gives index 2, while 0 gives 0 and 7 gives 2. Singer
        // mode always starts on the first tab. Loading starts from binding, not from here.
        int index = singerId != 0 ? 0 : Math.max(0, Math.min(2, pageType - 1));
        viewPager.setCurrentItem(index, false);
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * Loads page number trackPage.page of the tab; page 1 replaces the rows, later pages append.
     */
    private void loadTrackPage(TrackPage trackPage) {
        // Prevents two requests for the same tab from running at once.
        if (trackPage.loading) {
            return;
        }
        trackPage.loading = true;
        // Marked loaded at request time, so a rebind while the first page is in flight does not
        // ask for it again; onLoadFailed clears it when page 1 fails.
        trackPage.loaded = true;
        if (singerId != 0) {
            ApiManager.getInstence().getDataFullDataService()
                    .getSingerTypeMusicList(singerId, trackPage.type, 0, trackPage.page, PAGE_SIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<ResultModel<SingerTrackListJson>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull ResultModel<SingerTrackListJson> resultModel) {
                            SingerTrackListJson listJson = resultModel.getContent();
                            List<MusicItem> items = null;
                            if (listJson != null && listJson.worklist != null) {
                                items = new ArrayList<>();
                                // Counts every server entry, including ones skipped below, so the
                                // last-page test uses the server's page length. For example, 20
                                // entries of which 2 have no track meta give 18 rows, but rawCount
                                // is 20, so more pages may follow.
                                trackPage.rawCount = 0;
                                for (SingerTrackItemjson itemjson : listJson.worklist) {
                                    trackPage.rawCount++;
                                    if (itemjson.trackMeta == null) {
                                        continue;
                                    }
                                    MusicItem item = itemjson.createMusicItem();
                                    // The artist, artist key and type come from the screen and the
                                    // tab, replacing whatever createMusicItem put there.
                                    item.setArtist(singerName);
                                    item.setArtistKey(singerId);
                                    item.setType(MusicItem.SongType.fromInt(trackPage.type));
                                    items.add(item);
                                }
                            }
                            // items stays null when the content or its worklist is missing, which
                            // updateTrackPage treats as the end of the tab.
                            updateTrackPage(trackPage, items);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            onLoadFailed(trackPage);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            ApiManager.getInstence().getDataFullDataService()
                    .getTrackUpdateListByType(trackPage.type, trackPage.page, PAGE_SIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<ResultModel<SongSheetListJson>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull ResultModel<SongSheetListJson> resultModel) {
                            SongSheetListJson listJson = resultModel.getContent();
                            List<MusicItem> items = null;
                            // Same conversion as the singer branch, without the artist and type
                            // overrides.
                            if (listJson != null && listJson.worklist != null) {
                                items = new ArrayList<>();
                                trackPage.rawCount = 0;
                                for (MusicDetialJson detialJson : listJson.worklist) {
                                    trackPage.rawCount++;
                                    if (detialJson.trackMetaJson() == null) {
                                        continue;
                                    }
                                    items.add(detialJson.createMusicItem());
                                }
                            }
                            updateTrackPage(trackPage, items);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            onLoadFailed(trackPage);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * A null list or a server page with fewer than PAGE_SIZE entries is the last page of the tab.
     */
    private void updateTrackPage(TrackPage trackPage, List<MusicItem> items) {
        trackPage.loading = false;
        TrackListAdapter adapter = trackPage.adapter;
        // Page 1 replaces the rows even when empty, so reloading the first page clears old rows.
        if (trackPage.page == 1) {
            adapter.setNewData(items == null ? new ArrayList<>() : items);
        } else if (items != null) {
            adapter.addData(items);
        }
        adapter.loadMoreComplete();
        // When items is null, rawCount still holds the previous answer's value, but the null check
        // alone ends loading. For example, a rawCount of 13 out of 20 ends the tab.
        if (items == null || trackPage.rawCount < PAGE_SIZE) {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
        // Null until the tab's page has been bound once.
        if (trackPage.emptyText != null) {
            trackPage.emptyText.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void onLoadFailed(TrackPage trackPage) {
        trackPage.loading = false;
        // Steps back so the next load-more asks for the same page again.
        if (trackPage.page > 1) {
            trackPage.page--;
        } else {
            // The first page is asked again when the tab is shown next time.
            trackPage.loaded = false;
        }
        // Re-arms the adapter's load-more, so reaching the end again retries.
        trackPage.adapter.loadMoreComplete();
        showToast("加载失败，请稍后再试");
    }

    private void playTrackList(TrackListAdapter adapter, int position) {
        // A copy, so rows appended to the tab later do not change the list handed to the player.
        ArrayList<MusicItem> playList = new ArrayList<>(adapter.getData());
        // Ignores positions outside the loaded rows.
        if (position < 0 || position >= playList.size()) {
            return;
        }
        NewMusicPadActivity.startActivity(this, playList, position);
    }

    private void showTrackMenu(MusicItem item) {
        if (item == null) {
            return;
        }
        if (popupWindowManager == null) {
            // Created once and reused; the click callback given here only dismisses the window.
            popupWindowManager = new PopupWindowManager(this, viewPager, (holder, value, position) -> popupWindowManager.dismiss());
        }
        List<PopupItemModel> menu = PopupItemModel.createRecentlyMusicOperation(item, false);
        // The last row deletes a history entry, which a server list does not have.
        if (!menu.isEmpty()) {
            // Guarded so an empty menu does not throw on remove.
            menu.remove(menu.size() - 1);
        }
        // The item, image and title are set before the rows are replaced and the window is shown,
        // so the popup reflects this row.
        popupWindowManager.currentItem = item;
        popupWindowManager.imageURL = item.getAlbumArtSrc();
        popupWindowManager.setPopTitle(item.getTitle());
        popupWindowManager.updateSourceByModels(menu);
        // When the window is already open, only its content changes.
        if (!popupWindowManager.isShowing()) {
            popupWindowManager.showPopView();
        }
    }

    /**
     * State of one tab: its audio type, the next page to ask for and its rows.
     */
    private class TrackPage {
        final int type;
        /**
         * Starts at 1; it is the page last asked for, raised by load-more and lowered again on
         * failure.
         */
        int page = 1;
        boolean loading = false;
        /**
         * True once the first page has been asked for and has not failed; binding only starts a
         * load while this is false.
         */
        boolean loaded = false;
        /**
         * Number of server entries in the last answer, counted before any are skipped.
         */
        int rawCount = 0;
        final TrackListAdapter adapter = new TrackListAdapter();
        /**
         * Points at the empty-state view of the page holder bound last.
         */
        TextView emptyText;

        TrackPage(int type) {
            this.type = type;
            // The menu button of a row opens the menu; any other clickable child plays from that
            // row.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                if (view.getId() == R.id.more_action) {
                    showTrackMenu(adapter.getItem(position));
                } else {
                    playTrackList(adapter, position);
                }
            });
        }
    }

    /**
     * One page of the pager per tab; each page shows its tab's track list and asks for its first
     * page when it is first shown.
     */
    private class TrackPageAdapter extends RecyclerView.Adapter<TrackListAdapter.PageHolder> {

        @NonNull
        @Override
        public TrackListAdapter.PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_layout, parent, false);
            return new TrackListAdapter.PageHolder(view, "暂无内容");
        }

        @Override
        public void onBindViewHolder(@NonNull TrackListAdapter.PageHolder holder, int position) {
            TrackPage trackPage = trackPages.get(position);
            // Rebound on every bind so updateTrackPage toggles the view that is currently on
            // screen.
            trackPage.emptyText = holder.emptyText;
            // Each tab keeps one TrackListAdapter across binds, so its rows survive page
            // recycling.
            holder.recyclerView.setAdapter(trackPage.adapter);
            // Registered again on every bind, because the RecyclerView may differ between binds.
            trackPage.adapter.setOnLoadMoreListener(() -> {
                if (trackPage.loading) {
                    return;
                }
                // Raised before the request; onLoadFailed lowers it again if the request fails.
                trackPage.page++;
                loadTrackPage(trackPage);
            }, holder.recyclerView);
            // The empty text shows only after a finished load that produced no rows, not while
            // loading or before the first request.
            holder.emptyText.setVisibility(trackPage.loaded && !trackPage.loading
                    && trackPage.adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            // Covers the first bind, and a rebind after a failed first page.
            if (!trackPage.loaded) {
                trackPage.page = 1;
                loadTrackPage(trackPage);
            }
        }

        @Override
        public void onViewRecycled(@NonNull TrackListAdapter.PageHolder holder) {
            super.onViewRecycled(holder);
            // Detaches the tab's adapter, so it is never attached to two RecyclerViews once the
            // page is bound again.
            holder.recyclerView.setAdapter(null);
        }

        @Override
        public int getItemCount() {
            return trackPages.size();
        }
    }
}
