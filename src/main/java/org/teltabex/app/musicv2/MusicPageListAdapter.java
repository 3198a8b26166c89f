/*
 * Renders a home page made of mixed cells, each identified by an item type from 1 to 12 and
 * registered with its own layout. convert binds each cell, stores its holder in viewHolderMap
 * under that type, and either shows data already held in fields or starts a request. Request
 * callbacks run on the main thread, save their result in a field, and call a config method that
 * finds the holder by type and attaches a fresh PerScrollHoritalAdapter or pager. Callers can push
 * data through configRecommentPageData, configMusicSongPageData and configPerDayStateCell at any
 * time. These do nothing for cells that are not bound yet, and convert applies the saved data
 * later. Static maps and the static album list are shared by every instance, so their values
 * outlive a single adapter.
 */
package org.teltabex.app.musicv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyworkspace.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.favorite.FavoriteActivity;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionSubTypeModel;
import org.teltabex.app.musicv2.collection.CollectionType;
import org.teltabex.app.musicv2.layout.HomeSingerPageAdapter;
import org.teltabex.app.musicv2.layout.PerScrollHoritalAdapter;
import org.teltabex.app.musicv2.model.AlbumBaseItemJson;
import org.teltabex.app.musicv2.model.DataItemForValueJsonType;
import org.teltabex.app.musicv2.model.HandpickClassJson;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.musicv2.model.MusicPageModelJson;
import org.teltabex.app.musicv2.model.OfficialSheetItemJson;
import org.teltabex.app.musicv2.model.RankingJson;
import org.teltabex.app.musicv2.model.RecommentPageModelJson;
import org.teltabex.app.musicv2.model.RecommentSheetListJson;
import org.teltabex.app.musicv2.model.SingerMetaJson;
import org.teltabex.app.musicv2.model.SongSheetListJson;
import org.teltabex.app.musicv2.perday.RecentlyUpdateActivity;
import org.teltabex.app.musicv2.perday.RecommentAlbumListActivity;
import org.teltabex.app.myplaylist.MyCreatePlayListActivity;
import org.teltabex.app.myplaylist.OnButtonClickType;
import org.teltabex.app.myplaylist.RecentyPlayActivity;
import org.teltabex.app.myplaylist.SongSheetManger;
import org.teltabex.app.newMusic.HotSingerArrayActivity;
import org.teltabex.app.newMusic.NewMusicPadActivity;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.ScreenUtils;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.view.CustomViewPager;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Implements OnButtonItemClickListener so that the tag strip adapter built in
 * configEditMusicListPage can report taps back through onClickItem.
 */
public class MusicPageListAdapter extends BaseMultiItemQuickAdapter<HomeMusicCellType, BaseViewHolder> implements OnButtonItemClickListener {
    /**
     * Maps each item type to the holder most recently bound for it, so a later bind of the same
     * type replaces the earlier one. Every config method starts here and returns early when its
     * type is missing. That is why data arriving before a cell exists is kept in fields and
     * applied again in convert.
     */
    private final Map<Integer, BaseViewHolder> viewHolderMap;
    /**
     * Set by configRecommentPageData. convert reads it for types 2, 4, 5, 6 and 7 to fill cells
     * that were bound after the data arrived.
     */
    public RecommentPageModelJson recommentJson;
    /**
     * Set by configMusicSongPageData. It feeds the banner and top list for type 8, and is the
     * fallback source for types 5 and 7.
     */
    private MusicPageModelJson musicPageJson;
    /**
     * Holds the last sheet from loadRandomSheetDataItem and stays null until the first successful
     * response. The play and enter taps on the type 3 cell do nothing while it is null.
     */
    private OfficialSheetItemJson randomSheetJson;
    /**
     * Stays null until loadRecommendSheetList succeeds. convert uses null as the sign that it must
     * request the list.
     */
    private RecommentSheetListJson recommentSheetListJson;
    /**
     * Holds the holder of the type 4 ranking cell. configMusicRankingData returns without drawing
     * until convert has set it.
     */
    private BaseViewHolder newTimeViewHolder;
    /**
     * Index of the highlighted indicator dot. Both the type 8 banner and the type 7 singer pager
     * write to it, and each enables that index when it rebuilds its dots.
     */
    private int mPreviousSelectPoint = 0;
    /**
     * Apart from the values listed, the code also branches on 0. The value chooses grid spans,
     * titles and the ids sent to RealTimeStyle.customTypeId, and it is copied onto nested
     * adapters.
     */
    private final int pageType; //1: 音乐  2 分享  3 听书
    /**
     * Captured in convert for type 7. configRecommentSingerList returns while it is still null.
     */
    private CustomViewPager singerScroll;
    //当前轮播选择的类型ID
    public static Map<Integer, Integer> currentHanldIdMap = new HashMap<>();
    /**
     * Static, so a recreated adapter reuses the last random album set for the type 10 cell instead
     * of requesting it again. The change button replaces it.
     */
    private static List<AlbumBaseItemJson> albumBaseItemJsonsList;
    /**
     * Album lists cached under keys of the form pageType + "_" + tag type. For example, page 2
     * with tag type 5 uses the key "2_5". Only read in this class.
     */
    public static final Map<String, List<AlbumBaseItemJson>> labelMusicMap = new HashMap<>();

    /**
     * Set by configPerDayStateCell. It fills the type 12 cell and is handed to the adapter of the
     * type 2 cell.
     */
    public List<MusicItem> playHistoryList;
    OnButtonItemClickListener clickListener ;

    /**
     * Types 5, 11 and 12 share one layout, so convert tells them apart by setting their title and
     * placeholder texts. Each cell type needs an entry here to get its layout.
     */
    public MusicPageListAdapter(List<HomeMusicCellType> data, int pageType) {
        super(data);
        this.pageType = pageType;
        this.viewHolderMap = new HashMap<>();
        addItemType(1, R.layout.recently_play_collection_layout);
        addItemType(2, R.layout.per_day_listener_layout);
        addItemType(3, R.layout.random_sheet_layout_cell);
        addItemType(4, R.layout.new_comment_singer_music_cell);
        addItemType(5, R.layout.our_lisenter_book_layout_cell);
        addItemType(6, R.layout.edit_select_music_layout);
        addItemType(7, R.layout.comment_singer_list_layout);
        addItemType(8, R.layout.music_top_scroll_layout);
        addItemType(9, R.layout.find_good_sheet_item_layout);
        addItemType(10, R.layout.music_album_random_for_layout);
        addItemType(11, R.layout.our_lisenter_book_layout_cell);
        addItemType(12, R.layout.our_lisenter_book_layout_cell);
    }

    /**
     * Handles the all button of a cell. Type 7 always opens the hot singer list, whatever the
     * page. After that come one branch chain for page 0 and another for pages 1 to 3. Types 11 and
     * 12 are checked separately afterwards, so they act the same on every page. For example,
     * pageType 2 with type 5 sends id 73 and opens RecentlyUpdateActivity with 2.
     */
    private void onClickMoreAction(HomeMusicCellType type) {

        if (type.getItemType() == 7) {
            HotSingerArrayActivity.startActivity(mContext);

        } else if (this.pageType == 0) {
            if (type.getItemType() == 2) {
                RealTimeStyle.customTypeId(30);
                RecommentAlbumListActivity.startIntent(mContext, RecommentAlbumListActivity.RecomentType.per);

            } else if (type.getItemType() == 5) {
                RealTimeStyle.customTypeId(31);
                RecommentAlbumListActivity.startIntent(mContext, RecommentAlbumListActivity.RecomentType.oneLook);

            } else if (type.getItemType() == 6) {
                SegmentScrollActivity.startActivity(mContext, 1, -1);
                RealTimeStyle.customTypeId(32);

            }
        } else if (this.pageType == 1 || this.pageType == 2 || this.pageType == 3) {
            if (type.getItemType() == 5) {
                // Gives 72, 73 or 74 for pages 1, 2 and 3.
                RealTimeStyle.customTypeId(71 + pageType);
                RecentlyUpdateActivity.startActivity(mContext, pageType);

            } else if (type.getItemType() == 10) {
                RealTimeStyle.customTypeId(32);
                RecommentAlbumListActivity.startIntent(mContext, RecommentAlbumListActivity.RecomentType.allAlbum);

            } else if (type.getItemType() == 6) {

                // The tap only goes ahead once the type 6 cell is bound and its tag strip has an
                // adapter, which configEditMusicListPage attaches. Before that it silently does
                // nothing.
                BaseViewHolder viewHolder = viewHolderMap.get(6);
                if (viewHolder == null) {
                    return;
                }
                RecyclerView recyclerView = viewHolder.getView(R.id.title_scroll);
                PerScrollHoritalAdapter adapter = (PerScrollHoritalAdapter) recyclerView.getAdapter();
                if (adapter == null) {
                    return;
                }
                if (this.pageType == 1) {
                    RealTimeStyle.customTypeId(76);
                } else {
                    // Page 2 sends 34 and page 3 sends 36.
                    RealTimeStyle.customTypeId(pageType == 2 ? 34 : 36);
                }
                SegmentScrollActivity.startActivity(mContext, this.pageType, -1);
            }
        }
        if (type.getItemType() == 12) {

            // Shifts the page down by one, so page 1 passes 0 and page 3 passes 2.
            RecentyPlayActivity.startIntent(mContext, pageType - 1);

        } else if (type.getItemType() == 11) {
            Intent intent = new Intent(mContext, FavoriteActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Reads the stored image URL on every call, so callers can refresh the icon after the
     * collection changes. Does nothing before the type 1 cell is bound.
     */
    public void configMyCollection() {
        BaseViewHolder viewHolder = viewHolderMap.get(1);
        if (viewHolder == null) {
            return;
        }
        String imageURL = SettingsStoreUtils.getCollectionImageURL();
        ImageView collectionImage = viewHolder.getView(R.id.my_collection_icon);
        ImageUtils.display(collectionImage, imageURL);
    }

    /**
     * Like configMyCollection, but for the recently played tile. Both share the type 1 holder.
     */
    public void configRecentlyPlay() {
        BaseViewHolder viewHolder = viewHolderMap.get(1);
        if (viewHolder == null) {
            return;
        }
        ImageView imageView = viewHolder.getView(R.id.album_image);
        String imageURL = SettingsStoreUtils.getRecentlyImageURL();
        ImageUtils.display(imageView, imageURL);
    }

    /**
     * Runs on every bind. An all button, if the layout has one, is wired first for any type. Cells
     * then either use cached fields or start a request.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeMusicCellType item) {

        View allbtn = helper.getView(R.id.all_btn);
        if (allbtn != null) {
            allbtn.setOnClickListener(v -> {
                onClickMoreAction(item);
            });
        }

        // Must come before the type branches. The config methods called below look the holder up
        // in this map and would return early on a first bind without it.
        viewHolderMap.put(item.getItemType(), helper);
        if (item.getItemType() == 1) {
            View recentplay = helper.itemView.findViewById(R.id.recentplay);
            View myCollection = helper.itemView.findViewById(R.id.my_collection);
            helper.setText(R.id.fouce, "收藏&关注");
            configMyCollection();
            configRecentlyPlay();
            // Always passes 0 here, while the all action for type 12 passes pageType - 1.
            recentplay.setOnClickListener(v -> RecentyPlayActivity.startIntent(mContext, 0));
            myCollection.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, FavoriteActivity.class);
                mContext.startActivity(intent);
            });

        } else if (item.getItemType() == 2) {
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            if (recommentJson != null) {
                // Reapplies the whole recommend model, which also redraws the ranking, listening
                // and singer sections, so the new layout manager gets data on rebind.
                configRecommentPageData(recommentJson); //有了数据界面，再重新刷新一遍
            }
        } else if (item.getItemType() == 3) {
            // Requests only when no sheet is cached, so a rebind keeps the current random sheet.
            // Only the change icon or button fetches a new one.
            if (randomSheetJson == null) {
                loadRandomSheetDataItem();
            }
            View change_btn = helper.getView(R.id.change_btn);
            ImageView changeIcon = helper.getView(R.id.change_icon);
            // The icon and the button run the same three steps: rotate the icon, request a new
            // sheet, and send id 38.
            changeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ImageUtils().configRotateAlbumImage(changeIcon, true);
                    loadRandomSheetDataItem();
                    RealTimeStyle.customTypeId(38);

                }
            });

            change_btn.setOnClickListener(v -> {
                new ImageUtils().configRotateAlbumImage(changeIcon, true);
                loadRandomSheetDataItem();
                RealTimeStyle.customTypeId(38);
            });


            helper.getView(R.id.play_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (randomSheetJson == null) {
                        return;
                    }
                    playCurrentSheetListMusic(randomSheetJson.id);
                }
            });

            helper.getView(R.id.enter_sheet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (randomSheetJson == null) {
                        return;
                    }
                    // Casts mContext to Activity, so the adapter must be created with an Activity
                    // context.
                    MusicListActivity.start((Activity) mContext, randomSheetJson.id, MusicListActivity.MusicListType.recommendSheetSong, false, false);
                    RealTimeStyle.customTypeId(39);
                }
            });

        } else if (item.getItemType() == 4) {
            // Saved before the ranking call below, which returns early without it.
            newTimeViewHolder = helper;
            if (recommentJson != null && recommentJson.ranking != null) {
                //有了数据界面，再重新刷新一遍
                configMusicRankingData(recommentJson.ranking);
            }
        } else if (item.getItemType() == 5) { //我们在听
            // On a horizontal grid the span count is the number of rows. Page 1 gets 3 rows and
            // pages 0, 2 and 3 get 2. Any other page leaves the manager null, and the list keeps
            // the one it already had.
            GridLayoutManager layoutManager = null;
            if (this.pageType == 0) {
                layoutManager = new GridLayoutManager(mContext, 2);
            } else if (this.pageType == 1) {
                helper.setText(R.id.title, "最近上新");
                layoutManager = new GridLayoutManager(mContext, 3);
            } else if (this.pageType == 2 || this.pageType == 3) {
                helper.setText(R.id.title, "最近上新");
                layoutManager = new GridLayoutManager(mContext, 2);
            }
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            if (layoutManager != null) {
                layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
            }
            // The recommend model's list of what everyone is listening to takes precedence. New
            // tracks from the music page model are shown only when it is missing.
            if (recommentJson != null && recommentJson.everyone != null) {
                configOurListenViewData(recommentJson.everyone);
            } else if (musicPageJson != null) {
                configNewTrackWorklist(musicPageJson.newTrackWorklist);
            }
        } else if (item.getItemType() == 6) {
            // The type 6 cell holds two lists. title_scroll is a one-row tag strip, and
            // recycler_view shows the albums for the selected tag.
            RecyclerView title_scroll = helper.getView(R.id.title_scroll);
            View random_btn = helper.getView(R.id.random_btn);
            ImageView changeIcon = helper.getView(R.id.change_icon);
            // Rotates the icon, sends 37 for page 3 or 35 for page 2, then calls changeSelectedID
            // with the strip's own currentId, which selects the tag already shown once more.
            random_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ImageUtils().configRotateAlbumImage(changeIcon, true);
                    if (pageType == 3) {
                        RealTimeStyle.customTypeId(37);

                    } else if (pageType == 2) {
                        RealTimeStyle.customTypeId(35);
                    }
                    PerScrollHoritalAdapter adapter = (PerScrollHoritalAdapter) title_scroll.getAdapter();
                    if (adapter != null) {
                        adapter.changeSelectedID(adapter.currentId);
                    }
                }
            });
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            title_scroll.setLayoutManager(layoutManager);
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            // By default the content list is a single horizontal row. Pages 1 to 3 switch it to a
            // three-column vertical grid, show the random button and set a page-specific title.
            // Page 0 keeps the row and leaves the button's visibility as the layout defines it.
            layoutManager = new GridLayoutManager(mContext, 1);
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            if (this.pageType == 2 || this.pageType == 3 || this.pageType == 1) {
                random_btn.setVisibility(View.VISIBLE);
                layoutManager = new GridLayoutManager(mContext, 3);
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                if (this.pageType == 1) {
                    helper.setText(R.id.title, "精选音乐");
                } else if (this.pageType == 2) {
                    helper.setText(R.id.title, "精选分享");

                } else {
                    helper.setText(R.id.title, "精选听书");
                }
            }
            recyclerView.setLayoutManager(layoutManager);
            if (recommentJson != null) {
                // configEditMusicListPage builds the tag strip only when none is attached, so a
                // rebind does not reset the chosen tag.
                configEditMusicListPage(recommentJson.handpick);
            }

        } else if (item.getItemType() == 7) {
            //当前歌手
            singerScroll = helper.getView(R.id.view_pager_banner);
            // Singers from the music page model take precedence over those in the recommend model.
            if (musicPageJson != null && musicPageJson.singer != null) {
                configRecommentSingerList(musicPageJson.singer);
            } else if (recommentJson != null && recommentJson.singer != null) {
                configRecommentSingerList(recommentJson.singer);
            }
        } else if (item.getItemType() == 8) {
            configTopScrollListData();
        } else if (item.getItemType() == 9) {

            TextView textView = helper.getView(R.id.my_sheet);
            // The sheet count is read again on each bind. A null or empty result shows a count of
            // zero.
            List adapterItems = SongSheetManger.readSongSheetFiles(AppContext.getInstance());
            if (adapterItems == null || adapterItems.isEmpty()) {
                textView.setText("我的歌单(0)");
            } else {
                textView.setText("我的歌单(" + adapterItems.size() + ")");
            }

            textView.setOnClickListener(new View.OnClickListener() { //我的歌单
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyCreatePlayListActivity.class);
                    mContext.startActivity(intent);
                }
            });

            helper.getView(R.id.more_action).setOnClickListener(new View.OnClickListener() { //更多
                @Override
                public void onClick(View v) {
                    AllSongSheetActivity.startAcivity(mContext);
                }
            });
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // Requests only once. Later binds reuse the cached list.
            if (recommentSheetListJson == null) { //加载信息
                loadRecommendSheetList();
            } else {
                configMySheetLayout();
            }
        } else if (item.getItemType() == 10) { //音乐专辑推荐
            View change_btn = helper.getView(R.id.change_btn);
            change_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RealTimeStyle.customTypeId(33);
                    // Each tap replaces the shared static album list with a new random set.
                    loadMusicTypeListById();
                }
            });

            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            //计算图片的大小
            int leftOffset = TextLayoutUtil.dp2px(AppContext.getInstance(), 16f) * 2;
            int childLeftOffset = TextLayoutUtil.dp2px(AppContext.getInstance(), 12f) * 2;
            int top = TextLayoutUtil.dp2px(AppContext.getInstance(), 44f);
            int imageSize = (ScreenUtils.getScreenWidth() - (leftOffset + childLeftOffset)) / 3 + top;
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = imageSize * 2;
            recyclerView.setLayoutParams(layoutParams);

            // The static list may be left over from an earlier adapter. In that case it is shown
            // without a request.
            if (albumBaseItemJsonsList == null) {
                loadMusicTypeListById();
            } else {
                configMusicAlubmRandomList();
            }
        } else if (item.getItemType() == 11) {

            helper.setText(R.id.title, "我的收藏");
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            ((RecyclerView) helper.getView(R.id.recycler_view)).setLayoutManager(layoutManager);
            // Works only because the holder was stored in viewHolderMap above. The placeholder is
            // shown when the filtered collection is empty.
            updateShareAndListenForCollection();
            helper.setText(R.id.place_text, "暂无收藏内容");

        } else if (item.getItemType() == 12) {

            helper.setText(R.id.title, "最近播放");
            helper.setText(R.id.place_text, "暂无播放记录");
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            ((RecyclerView) helper.getView(R.id.recycler_view)).setLayoutManager(layoutManager);
            // While playHistoryList is null this returns without setting an adapter, and the
            // placeholder keeps its layout visibility.
            updateRecentlyPlayHistory();
        }
    }

    /**
     * Requests page 1, with 20 tracks, of the given sheet. It turns each track into a MusicItem
     * and hands the list to MainActivity, starting at index 0. Errors are ignored, and nothing
     * happens while the type 3 cell is unbound.
     */
    void playCurrentSheetListMusic(int sheetID) {

        BaseViewHolder viewHolder = viewHolderMap.get(3);
        if (viewHolder == null) {
            return;
        }

        ApiManager.getInstence().getDataFullDataService().getSheetTrackListData(sheetID, 1, 20).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResultModel<SongSheetListJson>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResultModel<SongSheetListJson> resultModel) {
                SongSheetListJson sheetListJson = resultModel.getContent();
                if (sheetListJson == null || sheetListJson.worklist == null) {
                    return;
                }

                // The holder's context must be a MainActivity for this cast. The null check covers
                // only a null context.
                MainActivity mainActivity = (MainActivity) viewHolder.itemView.getContext();
                if (mainActivity == null) {
                    return;
                }

                ArrayList<MusicItem> musicItems = new ArrayList<>();
                for (MusicDetialJson detialJson : sheetListJson.worklist) {
                    MusicItem musicItem = detialJson.createMusicItem();
                    musicItems.add(musicItem);
                }
                mainActivity.setSongList(musicItems, 0);

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Public so callers can refresh the collection row. It keeps album collections whose subtype
     * type matches the one CollectionSubTypeModel.converType gives for this page, compared with
     * equals. Each one is wrapped as a type 7 item, and a new adapter replaces the old one on
     * every call.
     */
    public void updateShareAndListenForCollection() {
        BaseViewHolder viewHolder = viewHolderMap.get(11);
        if (viewHolder == null) {
            return;
        }

        List<CollectionItemModel> collectionItemModels = CollectionDataManager.searchListByType(CollectionType.album);
        if (collectionItemModels == null) {
            return;
        }
        CollectionSubTypeModel subTypeModel = CollectionSubTypeModel.converType(this.pageType);
        // The filter already drops entries without an album model, so every entry left has one.
        List<CollectionItemModel> resultList = collectionItemModels.stream().filter(v -> v.albumModel() != null && v.albumModel().subType.type.equals(subTypeModel.type)).collect(Collectors.toList());

        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
        List<DataItemForValueJsonType> noteJsons = new ArrayList<>();
        for (CollectionItemModel itemModel : resultList) {
            if (itemModel.albumModel() != null) {
                DataItemForValueJsonType noteJson = new DataItemForValueJsonType(7);
                noteJson.collectionAlbumModel = itemModel.albumModel();
                noteJsons.add(noteJson);
            }
        }

        TextView textView = viewHolder.getView(R.id.place_text);
        textView.setVisibility(noteJsons.isEmpty() ? View.VISIBLE : View.GONE);

        PerScrollHoritalAdapter perScrollHoritalAdapter = new PerScrollHoritalAdapter(noteJsons);
        recyclerView.setAdapter(perScrollHoritalAdapter);
    }

    /**
     * Wraps each history entry as a type 9 item and attaches a new adapter on every call. An empty
     * but non-null history shows the placeholder.
     */
    public void updateRecentlyPlayHistory() {
        BaseViewHolder viewHolder = viewHolderMap.get(12);
        if (viewHolder == null || playHistoryList == null) {
            return;
        }

        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
        List<DataItemForValueJsonType> noteJsons = new ArrayList<>();
        for (MusicItem item: playHistoryList) {
            DataItemForValueJsonType noteJson = new DataItemForValueJsonType(9);
            noteJson.musicItem = item;
            noteJsons.add(noteJson);
        }
        TextView textView = viewHolder.getView(R.id.place_text);
        textView.setVisibility(noteJsons.isEmpty() ? View.VISIBLE : View.GONE);
        PerScrollHoritalAdapter perScrollHoritalAdapter = new PerScrollHoritalAdapter(noteJsons);
        recyclerView.setAdapter(perScrollHoritalAdapter);
    }

    /**
     * Uses the static list, so it can run before or after this adapter requested it. Each album
     * becomes a type 6 item, and the page type is copied onto the nested adapter.
     */
    private void configMusicAlubmRandomList() {
        BaseViewHolder viewHolder = viewHolderMap.get(10);
        if (albumBaseItemJsonsList == null || viewHolder == null) {
            return;
        }

        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);

        List<DataItemForValueJsonType> noteJsons = new ArrayList<>();
        for (AlbumBaseItemJson albumBaseItemJson : albumBaseItemJsonsList) {
            DataItemForValueJsonType noteJson = new DataItemForValueJsonType(6);
            noteJson.albumBaseItemJson = albumBaseItemJson;
            noteJsons.add(noteJson);
        }

        PerScrollHoritalAdapter perScrollHoritalAdapter = new PerScrollHoritalAdapter(noteJsons);
        perScrollHoritalAdapter.pageType = pageType;
        recyclerView.setAdapter(perScrollHoritalAdapter);
    }

    /**
     * Requests page 1 with 6 random albums. The result is stored even when the content is null,
     * and configMusicAlubmRandomList then returns early. On error the previous list stays in
     * place.
     */
    private void loadMusicTypeListById() {


        ApiManager.getInstence().getDataFullDataService().getAlbumRandomBase(1, 6).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResultModel<List<AlbumBaseItemJson>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResultModel<List<AlbumBaseItemJson>> resultModel) {
                List<AlbumBaseItemJson> albumBaseItemJsons = resultModel.getContent();
                albumBaseItemJsonsList = albumBaseItemJsons;
                configMusicAlubmRandomList();
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses the type 3 holder if it is bound, and the type 9 holder otherwise. Each official sheet
     * is wrapped as a type 5 item.
     */
    private void configMySheetLayout() {
        BaseViewHolder viewHolder = viewHolderMap.get(3);
        if (viewHolder == null) {
            viewHolder = viewHolderMap.get(9);
        }
        if (viewHolder == null || recommentSheetListJson == null) {
            return;
        }
        List<DataItemForValueJsonType> noteJsons = new ArrayList<>();
        for (OfficialSheetItemJson officialSheetItemJson : recommentSheetListJson.list) {
            DataItemForValueJsonType noteJson = new DataItemForValueJsonType(5);
            noteJson.officialSheetItemJson = officialSheetItemJson;
            noteJsons.add(noteJson);
        }
        PerScrollHoritalAdapter perScrollHoritalAdapter = new PerScrollHoritalAdapter(noteJsons);
        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
        recyclerView.setAdapter(perScrollHoritalAdapter);
    }

    private void configNewTrackWorklist(List<MusicDetialJson> newTrackWorklist) {
        if (viewHolderMap == null) {
            return;
        }
        BaseViewHolder viewHolder = viewHolderMap.get(5);
        if (viewHolder == null || newTrackWorklist == null) {
            return;
        }
        // Sets the title again because this also runs from configMusicSongPageData, without a
        // rebind.
        viewHolder.setText(R.id.title, "最近上新");
        List<DataItemForValueJsonType> noteJsons = new ArrayList<>();
        for (MusicDetialJson detialJson : newTrackWorklist) {
            DataItemForValueJsonType noteJson = new DataItemForValueJsonType(7); //其实是最新上新
            noteJson.detialJson = detialJson;
            noteJsons.add(noteJson);
        }

        PerScrollHoritalAdapter perScrollHoritalAdapter = new PerScrollHoritalAdapter(noteJsons);
        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
        recyclerView.setAdapter(perScrollHoritalAdapter);
    }

    /**
     * Works in one of two modes. When the type 2 cell is bound, the recommend worklist goes into
     * its list as type 4 items. Otherwise the type 8 banner is built: each album becomes a
     * SingerMetaJson shown by a pager, with one indicator dot per album.
     */
    private void configTopScrollListData() {

        BaseViewHolder viewHolder = viewHolderMap.get(2);
        if (viewHolder == null) {
            BaseViewHolder topScrollHolder = viewHolderMap.get(8);
            if (topScrollHolder == null || musicPageJson == null) {
                return;
            }
            ViewPager viewPager = topScrollHolder.getView(R.id.recycler_view);
            List<AlbumBaseItemJson> recommentWorklist = musicPageJson.recommendWorklist;


            List dataSource = new ArrayList();

            if (recommentWorklist != null) {
                for (AlbumBaseItemJson album : recommentWorklist) {
                    SingerMetaJson singerMetaJson = new SingerMetaJson();
                    // Maps album fields onto the pager model: album id, album name and image, and
                    // the singer's name as the description.
                    singerMetaJson.id = album.albumMetaItemJson().id;
                    singerMetaJson.name = album.albumMetaItemJson().name;
                    singerMetaJson.photoUrl = album.albumMetaItemJson().imageUrl;
                    singerMetaJson.description = album.singerMetaJson().name;
                    dataSource.add(singerMetaJson);
                }

            }
            HomeSingerPageAdapter pageAdapter = new HomeSingerPageAdapter(topScrollHolder.itemView.getContext(), dataSource, R.layout.music_top_scroll_content_item_layout);
            viewPager.setAdapter(pageAdapter);
            LinearLayout mLayoutBannerPlanPagerPoint = topScrollHolder.getView(R.id.pageindicator);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < mLayoutBannerPlanPagerPoint.getChildCount(); i++) {
                        mLayoutBannerPlanPagerPoint.getChildAt(i).setEnabled(false);
                    }
                    // Turns the pager position into a dot index. For example, with 5 albums,
                    // position 7 highlights dot 2. The index is saved so a rebuild keeps the same
                    // dot lit.
                    mLayoutBannerPlanPagerPoint.getChildAt(position % dataSource.size()).setEnabled(true);
                    mPreviousSelectPoint = position % dataSource.size();

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The dots are rebuilt from scratch on every call as 8 dp squares. Only the dot at
            // mPreviousSelectPoint starts enabled.
            mLayoutBannerPlanPagerPoint.removeAllViews();
            for (int i = 0; i < dataSource.size(); i++) {
                View point = new View(topScrollHolder.itemView.getContext());
                point.setBackground(DrawableTintColor.getDrawable(R.drawable.point_background));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(topScrollHolder.itemView.getContext(), 8), DensityUtils.dp2px(topScrollHolder.itemView.getContext(), 8));
                params.leftMargin = 0;
                point.setLayoutParams(params);

                point.setEnabled(i == mPreviousSelectPoint);
                mLayoutBannerPlanPagerPoint.addView(point);
            }
            return;
        }
        // The type 2 path below needs the music page model. It returns without it even though the
        // holder exists.
        if (musicPageJson == null) {
            return;
        }
        List<AlbumBaseItemJson> recommentWorklist = musicPageJson.recommendWorklist;
        List<DataItemForValueJsonType> noteJsons = new ArrayList<>();
        if (recommentWorklist != null) {
            for (AlbumBaseItemJson musicDetialJson : recommentWorklist) {
                DataItemForValueJsonType noteJson = new DataItemForValueJsonType(4); //其实是专辑
                noteJson.albumBaseItemJson = musicDetialJson;
                noteJsons.add(noteJson);
            }
        }
        PerScrollHoritalAdapter perScrollHoritalAdapter = new PerScrollHoritalAdapter(noteJsons);
        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
        recyclerView.setAdapter(perScrollHoritalAdapter);
    }


    /**
     * Builds the singer pager and its indicator dots in the same way as the type 8 banner. It
     * needs the pager captured in convert, the type 7 holder and a non-null list.
     */
    private void configRecommentSingerList(List<SingerMetaJson> singerMetaJsonList) {
        if (singerMetaJsonList == null || singerScroll == null || viewHolderMap == null) {
            return;
        }

        BaseViewHolder viewHolder = viewHolderMap.get(7);
        if (viewHolder == null) {
            return;
        }

        HomeSingerPageAdapter homeSingerPageAdapter = new HomeSingerPageAdapter(mContext, singerMetaJsonList);

        singerScroll.setAdapter(homeSingerPageAdapter);

        LinearLayout mLayoutBannerPlanPagerPoint = viewHolder.getView(R.id.pageindicator);

        singerScroll.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mLayoutBannerPlanPagerPoint.getChildCount(); i++) {
                    mLayoutBannerPlanPagerPoint.getChildAt(i).setEnabled(false);
                }
                // Same modulo mapping as the banner. For example, with 4 singers, position 9
                // lights dot 1.
                mLayoutBannerPlanPagerPoint.getChildAt(position % singerMetaJsonList.size()).setEnabled(true);
                mPreviousSelectPoint = position % singerMetaJsonList.size();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mLayoutBannerPlanPagerPoint.removeAllViews();
        for (int i = 0; i < singerMetaJsonList.size(); i++) {
            View point = new View(mContext);
            point.setBackground(DrawableTintColor.getDrawable(R.drawable.point_background));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(viewHolder.itemView.getContext(), 8), DensityUtils.dp2px(viewHolder.itemView.getContext(), 8));
            params.leftMargin = 0;
            point.setLayoutParams(params);

            point.setEnabled(i == mPreviousSelectPoint);
            mLayoutBannerPlanPagerPoint.addView(point);
        }
    }

    /**
     * Builds the tag strip once. The selected tag is the id saved in currentHanldIdMap for this
     * page, or else the first handpick type. Its albums are looked up in labelMusicMap under a key
     * such as "3_12" for page 3 and tag 12. If none are cached, the first tag is selected through
     * changeSelectedID. If they are cached, they are shown directly. handpicks.get(0) runs on
     * every path except a saved id with a cached list.
     */
    public void configEditMusicListPage(List<HandpickClassJson> handpicks) {
        if (viewHolderMap == null || handpicks == null) {
            return;
        }
        BaseViewHolder viewHolder = viewHolderMap.get(6);
        if (viewHolder == null) {
            return;
        }
        RecyclerView recyclerView = viewHolder.getView(R.id.title_scroll);
        PerScrollHoritalAdapter adapter = (PerScrollHoritalAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            List<DataItemForValueJsonType> noteJsons = new ArrayList<>();
            for (HandpickClassJson detialJson : handpicks) {
                DataItemForValueJsonType noteJson = new DataItemForValueJsonType(2);
                noteJson.handpickJson = detialJson;
                noteJsons.add(noteJson);
            }
            PerScrollHoritalAdapter perScrollHoritalAdapter = new PerScrollHoritalAdapter(noteJsons);
            perScrollHoritalAdapter.pageType = pageType;
            // Routes tag taps back to onClickItem in this adapter.
            perScrollHoritalAdapter.clickListener = this;
            Integer value = currentHanldIdMap.get(pageType);
            if (value != null) {
                perScrollHoritalAdapter.baseAlbumListJson = labelMusicMap.get(pageType + "_" + value);
            } else {
                perScrollHoritalAdapter.baseAlbumListJson = labelMusicMap.get(pageType + "_" + handpicks.get(0).type);
            }

            if (perScrollHoritalAdapter.baseAlbumListJson == null) {
                perScrollHoritalAdapter.changeSelectedID(handpicks.get(0).type); //默认加载第一个Type标签
            } else {
                //重新刷新一次UI
                if (value != null) {
                    perScrollHoritalAdapter.currentId = value;
                    perScrollHoritalAdapter.notifyDataSetChanged();
                }
                // Passes the list in directly, so it does not need the strip attached yet. With a
                // null argument, the strip would be read instead.
                changeRamdomForShareAndListen(perScrollHoritalAdapter.baseAlbumListJson);
            }

            recyclerView.setAdapter(perScrollHoritalAdapter);
        }
    }

    /**
     * Uses the type 3 holder if bound, and the type 9 holder otherwise. Fills in the sheet's
     * image, name and formatted play count.
     */
    private void configRandomSheet() {
        BaseViewHolder viewHolder = viewHolderMap.get(3);
        if (viewHolder == null) {
            viewHolder = viewHolderMap.get(9);
        }

        if (randomSheetJson == null || viewHolder == null) {
            return;
        }

        ImageView imageView = viewHolder.getView(R.id.album_image);
        ImageUtils.display(imageView, randomSheetJson.imageUrl);
        viewHolder.setText(R.id.album_name, randomSheetJson.name);
        viewHolder.setText(R.id.text_play_count, TextLayoutUtil.getPlayCount(randomSheetJson.viewCount));
    }


    /**
     * Stores the model first and then refreshes the banner, new tracks and singers. Any section
     * whose cell is unbound is skipped here and filled later in convert from musicPageJson.
     */
    void configMusicSongPageData(MusicPageModelJson musicPageModel) {
        if (musicPageModel == null) {
            return;
        }
        musicPageJson = musicPageModel;
        configTopScrollListData();
        configNewTrackWorklist(musicPageModel.newTrackWorklist);
        configRecommentSingerList(musicPageModel.singer);
    }

    /**
     * Stores the model and redraws the ranking, listening and singer sections. It then fills the
     * daily list, as type 1 items, into the type 2 holder, falling back to type 8. convert also
     * calls this for type 2, so every bind of that cell rebuilds all of these sections.
     */
    void configRecommentPageData(RecommentPageModelJson recommentModel) {

        if (recommentModel == null) {
            return;
        }

        BaseViewHolder viewHolder = viewHolderMap.get(2); //hot和每日都是用一个
        if (viewHolder == null) {
            viewHolder = viewHolderMap.get(8);
        }

        recommentJson = recommentModel;
        configMusicRankingData(recommentModel.ranking);
        configOurListenViewData(recommentModel.everyone);
        configRecommentSingerList(recommentModel.singer);

        List<MusicDetialJson> everdayList = recommentJson.everyday;
        List<DataItemForValueJsonType> noteJsons = new ArrayList<>();
        if (everdayList != null) {
            for (MusicDetialJson detialJson : everdayList) {
                DataItemForValueJsonType noteJson = new DataItemForValueJsonType(1);
                noteJson.detialJson = detialJson;
                noteJsons.add(noteJson);
            }
        }
        if (viewHolder == null) {
            return;
        }

        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
        PerScrollHoritalAdapter adapter = new PerScrollHoritalAdapter(noteJsons);
        // Passes the current play history so the new daily list can show playing state right away.
        adapter.playHistoryList = playHistoryList; //设置当前的播放列表状态
        recyclerView.setAdapter(adapter);
    }


    /**
     * Stores the history even when the cell is missing, so later binds and configRecommentPageData
     * can use it. If a list is already attached, it is updated in place through configPerDateState
     * instead of being rebuilt.
     */
    public void configPerDayStateCell(List<MusicItem> playHistoryList) {
        this.playHistoryList = playHistoryList;
        BaseViewHolder viewHolder = viewHolderMap.get(2); //hot和每日都是用一个
        if (viewHolder == null || playHistoryList == null) {
            return;
        }
        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
        if (recyclerView == null) {
            return;
        }

        PerScrollHoritalAdapter adapter = (PerScrollHoritalAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.playHistoryList = playHistoryList; //设置当前的播放列表状态
            adapter.configPerDateState();
        }
    }


    private void playCurrentRankingType(MusicListActivity.MusicListType newSongList) {
        // newSongList asks for "new". Any other list type asks for "hot".
        String type = newSongList == MusicListActivity.MusicListType.newSongList ? "new" : "hot";


        ApiManager.getInstence().getDataFullDataService().getRankingHotAndNew(type).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResultModel<List<MusicDetialJson>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResultModel<List<MusicDetialJson>> resultModel) {
                List<MusicDetialJson> list = resultModel.getContent();
                if (list == null) {
                    return;
                }
                ArrayList<MusicItem> musicItems = new ArrayList<>();
                for (MusicDetialJson detialJson : list) {
                    musicItems.add(detialJson.createMusicItem());
                }
                // Starts NewMusicPadActivity at index 0. Like the other requests, a null list or
                // an error does nothing.
                NewMusicPadActivity.startActivity((Activity) mContext, musicItems, 0);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The new and hot worklists are read at indices 0 to 2, so the method returns early unless
     * each is non-null and holds at least three items.
     */
    private void configMusicRankingData(RankingJson rankingJson) {
        if (rankingJson == null || rankingJson.hotWorklist == null || rankingJson.newWorklist == null
                || rankingJson.hotWorklist.size() < 3 || rankingJson.newWorklist.size() < 3
                || mContext == null || newTimeViewHolder == null) {
            return;
        }

        List list = new ArrayList<>();
        // Both covers are blurred with radius 25 and sampling 1, then darkened by 0.2.
        list.add(new BlurTransformation(mContext, 25, 1));
        list.add(new BrightnessFilterTransformation(mContext, -0.2f));
        ImageView first_image = newTimeViewHolder.getView(R.id.first_image);

        ImageUtils.display(first_image, rankingJson.newWorklist.get(0).albumMetaItemJson().imageUrl);

        ImageView second_image = newTimeViewHolder.getView(R.id.second_image);

        ImageUtils.display(second_image, rankingJson.hotWorklist.get(0).albumMetaItemJson().imageUrl);

        // Picasso loads the same covers into the same views again, this time with the blur and
        // darken transformations.
        Picasso.get().load(rankingJson.newWorklist.get(0).albumMetaItemJson().imageUrl).transform(list).into(first_image);
        Picasso.get().load(rankingJson.hotWorklist.get(0).albumMetaItemJson().imageUrl).transform(list).into(second_image);

        // Leaves 190 dp for the other parts of each row. On a 1080 px screen at density 3, titles
        // are capped at 1080 - 570 = 510 px.
        int maxTitleWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(AppContext.getInstance(), 190);
        MusicDetialJson firstItem = rankingJson.newWorklist.get(0);

        TextView fristTitle = newTimeViewHolder.getView(R.id.first_title);
        fristTitle.setMaxWidth(maxTitleWidth);
        fristTitle.setText(firstItem.trackMetaJson().name);

        View a_hot = newTimeViewHolder.getView(R.id.a_hot);
        // The first, second and third rows come from the new worklist. Each row's marker shows
        // only when its mp3Url equals that of rankingJson.newItem(), and equals is called on that
        // item's URL.
        MusicDetialJson hot = rankingJson.newItem();


        if (hot.trackMetaJson().mp3Url.equals(firstItem.trackMetaJson().mp3Url)) {
            a_hot.setVisibility(View.VISIBLE);
        } else {
            a_hot.setVisibility(View.GONE);
        }

        MusicDetialJson second = rankingJson.newWorklist.get(1);
        TextView secondTitle = newTimeViewHolder.getView(R.id.second_title);
        secondTitle.setText(second.trackMetaJson().name);
        secondTitle.setMaxWidth(maxTitleWidth);

        View b_hot = newTimeViewHolder.getView(R.id.b_hot);
        if (hot.trackMetaJson().mp3Url.equals(second.trackMetaJson().mp3Url)) {
            b_hot.setVisibility(View.VISIBLE);
        } else {
            b_hot.setVisibility(View.GONE);
        }

        MusicDetialJson third = rankingJson.newWorklist.get(2);

        TextView thirdTitle = newTimeViewHolder.getView(R.id.third_title);
        thirdTitle.setText(third.trackMetaJson().name);
        thirdTitle.setMaxWidth(maxTitleWidth);
        View c_hot = newTimeViewHolder.getView(R.id.c_hot);
        if (hot.trackMetaJson().mp3Url.equals(third.trackMetaJson().mp3Url)) {
            c_hot.setVisibility(View.VISIBLE);
        } else {
            c_hot.setVisibility(View.GONE);
        }

        // The a, b and c rows come from the hot worklist and are compared against
        // rankingJson.hotItem(), which is assigned just below.
        MusicDetialJson newFirstItem = rankingJson.hotWorklist.get(0);

        TextView a_title = newTimeViewHolder.getView(R.id.a_title);
        a_title.setText(newFirstItem.trackMetaJson().name);
        a_title.setMaxWidth(maxTitleWidth);
        hot = rankingJson.hotItem();

        View aa_hot = newTimeViewHolder.getView(R.id.aa_hot);
        if (hot.trackMetaJson().mp3Url.equals(newFirstItem.trackMetaJson().mp3Url)) {
            aa_hot.setVisibility(View.VISIBLE);
        } else {
            aa_hot.setVisibility(View.GONE);
        }

        MusicDetialJson secondNewItem = rankingJson.hotWorklist.get(1);

        TextView b_title = newTimeViewHolder.getView(R.id.b_title);
        b_title.setText(secondNewItem.trackMetaJson().name);
        b_title.setMaxWidth(maxTitleWidth);
        View bb_hot = newTimeViewHolder.getView(R.id.bb_hot);
        if (hot.trackMetaJson().mp3Url.equals(secondNewItem.trackMetaJson().mp3Url)) {
            bb_hot.setVisibility(View.VISIBLE);
        } else {
            bb_hot.setVisibility(View.GONE);
        }

        MusicDetialJson thirdNewItem = rankingJson.hotWorklist.get(2);

        TextView c_title = newTimeViewHolder.getView(R.id.c_title);
        c_title.setText(thirdNewItem.trackMetaJson().name);
        c_title.setMaxWidth(maxTitleWidth);
        View cc_hot = newTimeViewHolder.getView(R.id.cc_hot);
        if (hot.trackMetaJson().mp3Url.equals(thirdNewItem.trackMetaJson().mp3Url)) {
            cc_hot.setVisibility(View.VISIBLE);
        } else {
            cc_hot.setVisibility(View.GONE);
        }


        LinearLayout linearLayout = newTimeViewHolder.getView(R.id.top);
        // Listeners are assigned again on every call. The top block opens the new song list and
        // the bottom block opens the hot song list, and each sends its own id first.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RealTimeStyle.customTypeId(19);
                MusicListActivity.start((Activity) mContext, 0, MusicListActivity.MusicListType.newSongList, false, false);
            }
        });

        LinearLayout linearLayout2 = newTimeViewHolder.getView(R.id.bottom);
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RealTimeStyle.customTypeId(18);
                MusicListActivity.start((Activity) mContext, 0, MusicListActivity.MusicListType.hotSongList, false, false);
            }
        });

    }

    /**
     * The list must not be null, because it is iterated without a check. Each album becomes a type
     * 7 item in a new adapter.
     */
    private void configOurListenViewData(List<AlbumBaseItemJson> lisenterModelList) {
        BaseViewHolder viewHolder = viewHolderMap.get(5);
        if (viewHolder == null) {
            return;
        }

        List<DataItemForValueJsonType> noteJsons = new ArrayList<>();
        for (AlbumBaseItemJson detialJson : lisenterModelList) {
            DataItemForValueJsonType noteJson = new DataItemForValueJsonType(7);
            noteJson.albumBaseItemJson = detialJson;
            noteJsons.add(noteJson);
        }

        PerScrollHoritalAdapter adapter = new PerScrollHoritalAdapter(noteJsons);
        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
    }


    /**
     * A null content leaves the current sheet in place. On success the sheet is stored before
     * configRandomSheet reads it.
     */
    void loadRandomSheetDataItem() {

        ApiManager.getInstence().getDataFullDataService().getSheetRandom().
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResultModel<OfficialSheetItemJson>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResultModel<OfficialSheetItemJson> resultModel) {
                OfficialSheetItemJson officialSheetItemJson = resultModel.getContent();
                if (officialSheetItemJson == null) {
                    return;
                }
                randomSheetJson = officialSheetItemJson;
                configRandomSheet();
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void loadRecommendSheetList() {


        ApiManager.getInstence().getDataFullDataService().getSongSheetRecommend(1, 20).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResultModel<RecommentSheetListJson>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResultModel<RecommentSheetListJson> resultModel) {
                // Assigned before the check, so a null content resets the field, and the next bind
                // of type 9 requests again.
                recommentSheetListJson = resultModel.getContent();
                if (recommentSheetListJson == null) {
                    return;
                }
                configMySheetLayout();

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The model must be an OnButtonClickType. Type -1 empties the type 6 content list. Any other
     * tap, or a null model, shows the albums held by the tag strip adapter.
     */
    @Override
    public void onClickItem(RecyclerView.ViewHolder view, Parcelable model, int position) { //点击了轮播列表某一个选项
        OnButtonClickType clickType = (OnButtonClickType) model;
        if (clickType != null && clickType.type == -1) {
            BaseViewHolder viewHolder = viewHolderMap.get(6);
            if (viewHolder == null) {
                return;
            }
            RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
            PerScrollHoritalAdapter adapter = (PerScrollHoritalAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.setNewData(new ArrayList<>());
                adapter.notifyDataSetChanged();
            }
        } else {
            //这里要设置数据源
            changeRamdomForShareAndListen(null);
        }

    }

    /**
     * A null argument means reading the list from the tag strip's baseAlbumListJson, and returning
     * if the strip or its adapter is missing. That list must then be non-null. Albums become type
     * 6 items, and the content adapter is reused, or created once, and given the new data.
     */
    private void changeRamdomForShareAndListen(List<AlbumBaseItemJson> baseItemJsons) {

        BaseViewHolder viewHolder = viewHolderMap.get(6);
        if (viewHolder == null) {
            return;
        }
        if (baseItemJsons == null) {
            RecyclerView titleScroll = viewHolder.getView(R.id.title_scroll);
            if (titleScroll == null) {
                return;
            }
            PerScrollHoritalAdapter tabAdapter = (PerScrollHoritalAdapter) titleScroll.getAdapter();
            if (tabAdapter == null) {
                return;
            }
            baseItemJsons = tabAdapter.baseAlbumListJson;
        }
        List<DataItemForValueJsonType> dataItemForValueJsonTypes = new ArrayList<>();
        for (AlbumBaseItemJson handpickJson : baseItemJsons) {
            DataItemForValueJsonType noteJson = new DataItemForValueJsonType(6);
            noteJson.albumBaseItemJson = handpickJson;
            dataItemForValueJsonTypes.add(noteJson);
        }

        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
        PerScrollHoritalAdapter scrollHoritalAdapter = (PerScrollHoritalAdapter) recyclerView.getAdapter();
        if (scrollHoritalAdapter == null) {
            scrollHoritalAdapter = new PerScrollHoritalAdapter(new ArrayList<>());
            recyclerView.setAdapter(scrollHoritalAdapter);
            // The page type is set only when the adapter is created here. A reused adapter keeps
            // its own.
            scrollHoritalAdapter.pageType = pageType;
        }

        scrollHoritalAdapter.setNewData(dataItemForValueJsonTypes);
        scrollHoritalAdapter.notifyDataSetChanged();
    }
}
