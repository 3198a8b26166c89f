/*
 * Binds a mixed list of horizontally scrolling music cards and routes taps on them to the right
 * screens. The numeric item type of each entry picks its layout. convert fills the views from
 * whichever payload field of the entry is set, and handleItemCellClick uses the same payloads to
 * open a screen or start playback. Label cells switch the selected section. The selection is
 * stored in currentId and in the shared static maps of MusicPageListAdapter, and the album list
 * for a label comes from the static labelMusicMap cache or from a network load. The result lands
 * in baseAlbumListJson, and the click listener is then told to refresh.
 */
package org.teltabex.app.musicv2.layout;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation;

import org.teltabex.app.R;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.MusicPageListAdapter;
import org.teltabex.app.musicv2.collection.CollectionAlbumModel;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionType;
import org.teltabex.app.musicv2.model.AlbumBaseItemJson;
import org.teltabex.app.musicv2.model.DataItemForValueJsonType;
import org.teltabex.app.myplaylist.MySheetMainPageActivity;
import org.teltabex.app.myplaylist.OnButtonClickType;
import org.teltabex.app.newMusic.NewMusicPadActivity;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.ScreenUtils;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Item type numbers 1 to 9 are fixed by the constructor, and onCreateDefViewHolder and convert
 * also test some of them directly, so a new type must be handled in all three places.
 */
public class PerScrollHoritalAdapter extends BaseMultiItemQuickAdapter<DataItemForValueJsonType, BaseViewHolder> {

    /**
     * Keyed by item type, it holds the holder most recently bound for that type; each bind
     * overwrites it, so for a type with several visible cells only the latest is kept.
     */
    private final Map<Integer, BaseViewHolder> holderMap = new HashMap<>();
    /**
     * Tracks compared against the daily-recommend cell; while it is null, configPerDateState does
     * nothing and convert skips the recolor.
     */
    public List<MusicItem> playHistoryList;
    /**
     * When this is a MusicPageListAdapter, label taps switch the section inside this adapter and
     * trigger loads; any other listener just receives the tapped position.
     */
    public OnButtonItemClickListener clickListener;
    /**
     * The album list for the selected label, taken either from labelMusicMap or from a finished
     * request; while it is non-null, a new load first signals the listener with an
     * OnButtonClickType of -1.
     */
    public List<AlbumBaseItemJson> baseAlbumListJson;
    /**
     * Above zero, detail cells show the track name first and open the diocese list; any non-zero
     * value also stops the frame tap from playing the track.
     */
    public int orgId = 0;
    /**
     * Used as part of the labelMusicMap key and as the key into currentHanldIdMap; values 1, 2 and
     * 3 choose the label-album request, and 0 gives album cells a fixed size.
     */
    public int pageType = 0;
    /**
     * The selected label id; the matching label cell is highlighted, and responses for any other
     * id are cached but not shown.
     */
    public int currentId = 0;

    /**
     * Each entry's getItemType must return one of these numbers for the base adapter to find a
     * layout.
     */
    public PerScrollHoritalAdapter(List<DataItemForValueJsonType> data) {
        super(data);
        this.addItemType(1, R.layout.per_day_item_layout_cell);//每日推荐
        this.addItemType(2, R.layout.hand_pick_class_layout);//手动精选
        this.addItemType(3, R.layout.recomment_singer_item_layout);//推荐歌手
        this.addItemType(4, R.layout.music_top_scroll_content_item_layout);//专辑
        this.addItemType(5, R.layout.office_sheet_item_layout);//官方歌单
        this.addItemType(6, R.layout.album_music_item_layout);//专辑
        this.addItemType(7, R.layout.home_collection_new_v2_layout);//用户收藏
        this.addItemType(8, R.layout.segment_title_label_view_layout);//分栏目title
        this.addItemType(9, R.layout.share_listen_recently_play_item_layout);//最近播放列表
    }

    /**
     * Records the selection first, then tries the cache; for pageType 2 and lid 15 the key is
     * "2_15". A hit redraws and tells the listener at once, a miss falls through to
     * changeSelectedID, which starts a load, and a non-MusicPageListAdapter listener only gets the
     * highlight redrawn.
     */
    void changeLabelForCahesSegementAction(int lid) {
        this.currentId = lid;
        MusicPageListAdapter.currentHanldIdMap.put(pageType, currentId);
        if (this.clickListener instanceof MusicPageListAdapter) {
            baseAlbumListJson = MusicPageListAdapter.labelMusicMap.get(this.pageType + "_" + lid);
            if (baseAlbumListJson == null) {
                this.changeSelectedID(lid);
            } else {
                notifyDataSetChanged();
                if (this.clickListener != null) {
                    this.clickListener.onClickItem(null, null, 0);
                }
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置待切换的栏目
     */
    public void changeSelectedID(int lid) {
        // The selection is stored before notifyDataSetChanged so the redraw already highlights the
        // new label.
        MusicPageListAdapter.currentHanldIdMap.put(pageType, lid);
        this.currentId = lid;
        notifyDataSetChanged();
        // Loads run only for a MusicPageListAdapter listener; page types 1, 2 and 3 use the
        // label-album request, and all others use the random-base request.
        if (clickListener instanceof MusicPageListAdapter) {
            if (pageType == 2
                    || pageType == 3
                    || pageType == 1) {
                loadLabelForAlbumList();
            } else {
                loadMusicTypeListById();
            }
        }
    }

    /**
     * Fetches albums for currentId on the io scheduler and delivers them on the main thread, where
     * the shared fields are read and written.
     */
    public void loadMusicTypeListById() {
        // The -1 signal is sent only when a list is already shown, before the request starts.
        if (clickListener != null && baseAlbumListJson != null) {
            OnButtonClickType clickType = new OnButtonClickType(-1);
            this.clickListener.onClickItem(null, clickType, 0);
        }
        // The id is captured now so a late response can be told apart from the current selection;
        // for example, picking 5 and then 7 quickly leaves the response for 5 stored under its own
        // key but not displayed.
        final int requestId = this.currentId;
        ApiManager.getInstence().getDataFullDataService().getAlbumRandomBase(requestId, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<List<AlbumBaseItemJson>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<List<AlbumBaseItemJson>> resultModel) {
                        List<AlbumBaseItemJson> content = resultModel.getContent();
                        // The cache key is built from the id the request was made for, and a
                        // response for a label that is no longer selected is only cached.
                        MusicPageListAdapter.labelMusicMap.put(pageType + "_" + requestId, content);
                        if (requestId != currentId) {
                            return;
                        }
                        baseAlbumListJson = content;
                        if (clickListener != null && baseAlbumListJson != null) {
                            clickListener.onClickItem(null, null, 0);
                        }
                    }

                    // A failed request changes neither the cache nor baseAlbumListJson, and the
                    // listener gets no further call, so the earlier list stays in place.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as loadMusicTypeListById, but it passes pageType along with the captured label id
     * to the label-album request.
     */
    void loadLabelForAlbumList() {
        if (clickListener != null && baseAlbumListJson != null) {
            OnButtonClickType clickType = new OnButtonClickType(-1);
            this.clickListener.onClickItem(null, clickType, 0);
        }
        final int requestId = this.currentId;
        ApiManager.getInstence().getDataFullDataService().getRandomByLabelForAlbumList(pageType, requestId, 1, 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<List<AlbumBaseItemJson>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<List<AlbumBaseItemJson>> listResultModel) {
                        List<AlbumBaseItemJson> content = listResultModel.getContent();
                        // Cached under the requested id even if the selection has moved on, so
                        // switching back to that label later is a cache hit.
                        MusicPageListAdapter.labelMusicMap.put(pageType + "_" + requestId, content);
                        if (requestId != currentId) {
                            return;
                        }
                        baseAlbumListJson = content;
                        if (clickListener != null && baseAlbumListJson != null) {
                            clickListener.onClickItem(null, null, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Widens two card types to a share of the screen; on a 1080px screen at density 3, type 7
     * becomes 1080 - 240 = 840px, and type 1 becomes 1080 - 300 = 780px.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (viewType == 7) {
            int ww = TextLayoutUtil.dp2px(mContext, 80);
            params.width = ScreenUtils.getScreenWidth() - ww;
        } else if (viewType == 1) {
            int ww = TextLayoutUtil.dp2px(mContext, 100);
            params.width = ScreenUtils.getScreenWidth() - ww;
        }
        return holder;
    }

    /**
     * Greys the daily-recommend cell when its track is in the play history; it acts on the holder
     * last bound for type 1 and reads that entry from the data at the holder's layout position.
     */
    public void configPerDateState() {
        BaseViewHolder holder = holderMap.get(1);
        if (holder != null && playHistoryList != null) {
            DataItemForValueJsonType val = this.getData().get(holder.getLayoutPosition());
            if (val.detialJson == null) {
                return;
            }

            TextView nameText = holder.getView(R.id.name);
            TextView album = holder.getView(R.id.album);

            // Default colours are set first so a recycled holder does not keep the grey from an
            // earlier match.
            nameText.setTextColor(DrawableTintColor.getColor(R.color.text_titleColor));
            album.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));

            for (MusicItem item : playHistoryList) {
                // A history entry matches when its track id equals the cell's mp3Url, and the
                // first match ends the search.
                if (item.getTrackId().equals(val.detialJson.trackMetaJson().mp3Url)) {
                    nameText.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                    album.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                    break;
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final DataItemForValueJsonType item) {
        // Only layouts that contain R.id.cell get the routing tap.
        View content = helper.getView(R.id.cell);
        if (content != null) {
            content.setOnClickListener(v -> {
                handleItemCellClick(item);
            });
        }
        // Recorded before the views are filled so configPerDateState, called below, sees this
        // holder when the entry is of type 1.
        holderMap.put(item.getItemType(), helper);

        // Payloads are checked in this fixed order, so an entry carrying several of them is drawn
        // from the first one that is not null.
        if (item.v2Json != null) {
            helper.setText(R.id.name, item.v2Json.name);
            helper.setText(R.id.album, item.v2Json.allCountItems + "首");
            ImageView album_logo = helper.getView(R.id.imageview_album);
            if (TextUtils.isEmpty(item.v2Json.logo)) {
                album_logo.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.app_icon_my));
            } else {
                ImageUtils.display(album_logo, item.v2Json.logo);
            }
        } else if (item.detialJson != null) {
            // With an org set, the track name goes on top and the album name below; otherwise the
            // order is reversed.
            if (this.orgId > 0) {
                helper.setText(R.id.name, item.detialJson.trackMetaJson().name);
                helper.setText(R.id.album, item.detialJson.albumMetaItemJson().name);
            } else {
                helper.setText(R.id.name, item.detialJson.albumMetaItemJson().name);
                helper.setText(R.id.album, item.detialJson.trackMetaJson().name);
            }

            ImageUtils.display(helper.getView(R.id.imageview_album), item.detialJson.albumMetaItemJson().imageUrl);
            // This recolors the holder last bound for type 1, which is this one only when the
            // current entry is of type 1.
            if (playHistoryList != null) {
                configPerDateState();
            }
            // Layouts used for detail entries must contain R.id.frame; the tap starts the player
            // with a one-track list at index 0.
            helper.getView(R.id.frame).setOnClickListener(v -> {
                if (this.orgId != 0) { //org mode is not playing
                    return;
                }
                ArrayList<MusicItem> list = new ArrayList<>();
                list.add(item.detialJson.createMusicItem());
                NewMusicPadActivity.startActivity((Activity) mContext, list, 0);
            });
        } else if (item.albumBaseItemJson != null) {
            helper.setText(R.id.name, item.albumBaseItemJson.albumMetaItemJson().name);
            ImageView img = helper.getView(R.id.imageview_album);
            ImageUtils.display(img, item.albumBaseItemJson.albumMetaItemJson().imageUrl);

            if (item.getItemType() == 6) { //album cell
                // Page type 0 uses a fixed 120dp square; other pages fit three across, for example
                // (1080 - 246) / 3 = 278px on a 1080px screen at density 3.
                if (this.pageType == 0
                ) {
                    int ww = TextLayoutUtil.dp2px(helper.itemView.getContext(), 120);
                    ViewGroup.LayoutParams params = img.getLayoutParams();
                    params.height = ww;
                    params.width = ww;
                    img.setLayoutParams(params);
                    // The play flag gets the image width as its minimum so it spans the cover.
                    helper.getView(R.id.play_flag).setMinimumWidth(ww);
                } else {
                    ViewGroup.LayoutParams params = img.getLayoutParams();
                    int ww = TextLayoutUtil.dp2px(mContext, 82);
                    int newWW = (ScreenUtils.getScreenWidth() - ww) / 3;
                    params.width = newWW;
                    params.height = newWW;
                    img.setLayoutParams(params);
                    helper.getView(R.id.play_flag).setMinimumWidth(newWW);
                }
                helper.setText(R.id.text_play_count, TextLayoutUtil.getPlayCount(item.albumBaseItemJson.albumMetaItemJson().viewCount));
            } else if (item.getItemType() == 7) {
                // Collection-style album cells use a fixed 48dp square frame.
                int ww = TextLayoutUtil.dp2px(mContext, 48);
                View frameView = helper.getView(R.id.frame);
                ViewGroup.LayoutParams params = frameView.getLayoutParams();
                params.width = ww;
                params.height = ww;
                frameView.setLayoutParams(params);
                helper.setText(R.id.album, TextLayoutUtil.getPlayCount(item.albumBaseItemJson.albumMetaItemJson().viewCount) + "播放");
            } else if (item.getItemType() == 4) {
                // The backdrop is the same cover, blurred with radius 25 at sampling 1 and
                // darkened by a brightness change of -0.2.
                ImageView bac = helper.getView(R.id.album_back);
                List<Transformation> list = new ArrayList<Transformation>();
                list.add(new BlurTransformation(mContext, 25, 1));
                list.add(new BrightnessFilterTransformation(mContext, -0.2f));
                Picasso.get()
                        .load(item.albumBaseItemJson.albumMetaItemJson().imageUrl)
                        .transform(list)
                        .into(bac);
                // In this layout, the play-count view shows the singer name.
                helper.setText(R.id.text_play_count, item.albumBaseItemJson.singerMetaJson().name);
            }
        } else if (item.handpickJson != null) {
            TextView titleItem = helper.getView(R.id.name);
            // A label is highlighted only when its type equals currentId and the entry allows a
            // selected state.
            if (item.handpickJson.type == this.currentId && item.showSelectedState) {
                titleItem.setSelected(true);
                titleItem.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
            } else {
                titleItem.setSelected(false);
                titleItem.setTextColor(DrawableTintColor.getColor(R.color.text_titleColor));
            }
            helper.itemView.setOnClickListener(v -> {
                // Changing the label in place skips the position callback; other listeners get the
                // holder's current layout position.
                if (this.clickListener instanceof MusicPageListAdapter) { //直接换栏目
                    changeLabelForCahesSegementAction(item.handpickJson.type);
                } else if (clickListener != null) {
                    clickListener.onClickItem(null, null, helper.getLayoutPosition());
                }
            });
            helper.setText(R.id.name, item.handpickJson.name);
        } else if (item.singerJson != null) {
            helper.setText(R.id.info, item.singerJson.description);
            helper.setText(R.id.name, item.singerJson.name);
            helper.setText(R.id.album_count, TextLayoutUtil.getPlayCount(item.singerJson.albumCount) + "张专辑");
            ImageUtils.display(helper.getView(R.id.album_image), item.singerJson.photoUrl);
            TextView fouses = helper.getView(R.id.fouces);
            // Whether a singer is followed is looked up in the collection by the singer id as a
            // string each time the cell is bound.
            if (CollectionDataManager.containItem(CollectionType.singer, "" + item.singerJson.id) == null) {
                fouses.setText("+ 关注");
            } else {
                fouses.setText("已关注");
            }
            fouses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is looked up again at tap time rather than taken from the bind, so
                    // repeated taps toggle between following and not following.
                    CollectionItemModel model = CollectionDataManager.containItem(CollectionType.singer, "" + item.singerJson.id);
                    String tip = "";
                    if (model == null) {
                        fouses.setText("已关注");
                        CollectionItemModel collectionItemModel = new CollectionItemModel(item.singerJson);
                        CollectionDataManager.addItemModel(collectionItemModel);
                        tip = "已关注";
                    } else {
                        fouses.setText("+ 关注");
                        CollectionDataManager.deleteItemModel(model);
                        tip = "已取消关注";
                    }

                    Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (item.getItemType() == 5) {
            if (item.officialSheetItemJson != null) {
                helper.setText(R.id.name, item.officialSheetItemJson.name);
                helper.setText(R.id.text_play_count, TextLayoutUtil.getPlayCount(item.officialSheetItemJson.viewCount));
                ImageUtils.display(helper.getView(R.id.album_image), item.officialSheetItemJson.imageUrl);
            }
        } else if (item.collectionAlbumModel != null) {
            CollectionAlbumModel albumModel = item.collectionAlbumModel;
            helper.setText(R.id.name, albumModel.name);
            ImageUtils.display(helper.getView(R.id.imageview_album), albumModel.imageUrl);
            // A single space is used when there is no singer, so the text view is not left with
            // text from a recycled cell.
            if (TextUtils.isEmpty(albumModel.singerName)) {
                helper.setText(R.id.album, " ");
            } else {
                helper.setText(R.id.album, "By " + albumModel.singerName);
            }
        } else if (item.musicItem != null) {
            helper.setText(R.id.album_name, item.musicItem.getTitle());
            ImageUtils.display(helper.getView(R.id.album_image), item.musicItem.getAlbumArtSrc());
        } else if (item.auidoModel != null) {
            helper.setText(R.id.name, item.auidoModel.name);
            ImageView album_img = helper.getView(R.id.imageview_album);
            if (TextUtils.isEmpty(item.auidoModel.imageUrl)) {
                album_img.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.app_icon_my));
            } else {
                ImageUtils.display(album_img, item.auidoModel.imageUrl);
            }
            helper.setText(R.id.album, TextLayoutUtil.getPlayCount(item.auidoModel.playCount) + "播放");
        }
    }

    /**
     * Opens a screen for the first non-null payload, in an order close to convert's; label entries
     * are absent here because their taps are handled in convert. mContext is cast to Activity, so
     * the list must be shown in an Activity.
     */
    void handleItemCellClick(DataItemForValueJsonType item) {
        if (item.v2Json != null) {
            MySheetMainPageActivity.startActivity(mContext,item.v2Json);
        } else if (item.detialJson != null) {
            // Album detail opens the diocese list when an org is set, otherwise the
            // recommended-album list.
            if (this.orgId > 0) {
                MusicListActivity.startDiocese((Activity) mContext, item.detialJson.albumMetaItemJson().id, orgId);
            } else {
                MusicListActivity.start((Activity) mContext, item.detialJson.albumMetaItemJson().id,
                        MusicListActivity.MusicListType.recommendAlbum, false, false);
            }
        } else if (item.albumBaseItemJson != null) {
            MusicListActivity.start((Activity) mContext, item.albumBaseItemJson.albumMetaItemJson().id,
                    MusicListActivity.MusicListType.recommendAlbum, false, false);
        } else if (item.officialSheetItemJson != null) {
            MusicListActivity.start((Activity) mContext, item.officialSheetItemJson.id, MusicListActivity.MusicListType.recommendSheetSong,
                    false, false);
        } else if (item.singerJson != null) {
            MusicListActivity.start((Activity) mContext, item.singerJson.id, MusicListActivity.MusicListType.singerHome,
                    false, false);
        } else if (item.musicItem != null) {
            // A single track starts the player with a one-item list at index 0.
            ArrayList<MusicItem> list = new ArrayList<>();
            list.add(item.musicItem);
            NewMusicPadActivity.startActivity((Activity) mContext, list, 0);
        } else if (item.collectionAlbumModel != null) {
            // Collected albums and audio entries both open as recommended albums by their own id.
            MusicListActivity.start((Activity) mContext, item.collectionAlbumModel.id,
                    MusicListActivity.MusicListType.recommendAlbum, false, false);
        } else if (item.auidoModel != null) {
            MusicListActivity.start((Activity) mContext, item.auidoModel.id,
                    MusicListActivity.MusicListType.recommendAlbum, false, false);
        }
    }
}
