/*
 * Builds the list shown on the "more" page: a multi-type adapter that binds each HomeMoreItemModel
 * to a registered layout by choosing a branch in convert from its cell type, layout id or item
 * type. Branches wire click handlers that open other screens, and fill views from shared stores:
 * login state, collections, song sheets, counters and the donate config. Each bound holder is
 * saved in helperMap by item type, and the config methods look it up there, so they do nothing
 * until convert has stored a holder for that type. The collection row shows its items through a
 * nested instance of this same adapter.
 */
package org.teltabex.app.module.more.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.teltabex.app.R;
import org.teltabex.app.UserInfo;
import org.teltabex.app.UserInfoJson;
import org.teltabex.app.activity.DownloadActivity;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.dialog.WechatPayPopupWindow;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.PayConfig;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.module.favorite.FavoriteActivity;
import org.teltabex.app.module.more.widget.adapter.MoreCellGrideAdapter;
import org.teltabex.app.module.more.widget.filemanger.HistoryRecoderManager;
import org.teltabex.app.module.more.widget.model.StuffCountModel;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.module.pray.PrayActivity;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionType;
import org.teltabex.app.musicv2.layout.PerScrollHoritalAdapter;
import org.teltabex.app.musicv2.model.DataItemForValueJsonType;
import org.teltabex.app.myplaylist.EditSongAcivity;
import org.teltabex.app.myplaylist.MyCreatePlayListActivity;
import org.teltabex.app.myplaylist.MySongSheetV2Json;
import org.teltabex.app.myplaylist.SongSheetManger;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.ThemeManager;
import org.teltabex.app.wxapi.PayConfigStateModel;

/**
 * Item types map to layouts through addItemType; convert decides the binding by cellType, except
 * for the corner-label branch, which checks layoutId, and the history branch, which checks
 * getItemType().
 */
class MoreTableAdapter extends BaseMultiItemQuickAdapter<HomeMoreItemModel, BaseViewHolder> {

    /**
     * Holds the holder most recently bound for each item type; each bind overwrites the entry, so
     * if two items share a type, the last one bound wins.
     */
    private final Map<Integer, BaseViewHolder> helperMap;

    /**
     * The last two registrations use a layout id as both type key and layout, so items whose
     * getItemType() returns that id inflate it directly; mySheet and myCollection share one layout
     * and differ only in how convert fills it.
     */
    public MoreTableAdapter(List<HomeMoreItemModel> data) {
        super(data);
        addItemType(HomeMoreItemModel.MoreCellType.divider.typeInt, R.layout.home_more_header_layout);
        addItemType(HomeMoreItemModel.MoreCellType.userinfo.typeInt, R.layout.home_more_item_userinfo_cell_layout);
        addItemType(HomeMoreItemModel.MoreCellType.hisotry.typeInt, R.layout.home_more_data_count_layout);
        addItemType(HomeMoreItemModel.MoreCellType.actionList.typeInt, R.layout.more_cell_action_grid_layout);
        addItemType(HomeMoreItemModel.MoreCellType.myCollection.typeInt, R.layout.mine_page_collection_layout);
        addItemType(HomeMoreItemModel.MoreCellType.myCollectionItem.typeInt, R.layout.more_collection_action_label_layout);
        addItemType(HomeMoreItemModel.MoreCellType.mySheet.typeInt, R.layout.mine_page_collection_layout);
        addItemType(R.layout.transform_label_title_layout, R.layout.transform_label_title_layout);
        addItemType(R.layout.corner_label_text_layout, R.layout.corner_label_text_layout);

        helperMap = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMoreItemModel item) {
        // Stored before the branch runs so that configMySheet, configMyCollection and
        // configMoreCountLayoutAction, called further down in this same bind, find this holder.
        helperMap.put(item.getItemType(), helper);
        if (item.cellType == HomeMoreItemModel.MoreCellType.divider) {
            View view = helper.getView(R.id.content);
            // Only header dividers are resized to 16dp; other dividers keep the height from their
            // layout.
            if (item.isHeader) {
                int dp2px = TextLayoutUtil.dp2px(mContext, 16.0f);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = dp2px;
                view.setLayoutParams(layoutParams);
            }
        } else if (item.layoutId == R.layout.corner_label_text_layout) {
            helper.setText(R.id.text, item.title);
            helper.addOnClickListener(R.id.cell);
            String rightText = item.rightText;
            // Writing an empty string clears any text a recycled holder still shows from its
            // previous item.
            if (TextUtils.isEmpty(rightText)) {
                helper.setText(R.id.right_text, "");
            } else {
                helper.setText(R.id.right_text, rightText);
            }
            // Arrow and line are made visible on every bind because the last-item branch hides the
            // line, and a recycled holder would otherwise keep it hidden.
            helper.getView(R.id.arrow).setVisibility(View.VISIBLE);
            View cell = helper.getView(R.id.cell);
            View view = helper.getView(R.id.line);
            view.setVisibility(View.VISIBLE);
            // An item flagged both first and last takes the first branch, so it keeps its
            // separator line; first and last cells are marked selected, middle cells are not.
            if (item.isFirst) {
                cell.setBackground(DrawableTintColor.getDrawable(R.drawable.group_cell_back_drawable));
                cell.setSelected(true);
            } else if (item.isLastItem) {
                view.setVisibility(View.GONE);
                cell.setBackground(DrawableTintColor.getDrawable(R.drawable.group_bottom_drawable));
                cell.setSelected(true);
            } else {
                cell.setBackground(DrawableTintColor.getDrawable(R.drawable.group_cell_back_drawable));
                cell.setSelected(false);
            }
        } else if (item.cellType == HomeMoreItemModel.MoreCellType.myCollectionItem) {
            ImageView iv_album = helper.getView(R.id.imageview_album);
            // The image is loaded only when an icon string is present; otherwise the image view is
            // left as it is.
            if (!TextUtils.isEmpty(item.collectionItemModel.getIcon())) {
                ImageUtils.display(iv_album, item.collectionItemModel.getIcon());
            }
            TextView name = helper.getView(R.id.name);
            if (name != null) {
                name.setText(item.collectionItemModel.getTitle());
            }
            // For albums the label comes from the album model's sub-type title; every other
            // collection type gets the fixed sheet label.
            if (item.collectionItemModel.userType.type == CollectionType.album.type) {
                helper.setText(R.id.type, item.collectionItemModel.albumModel().subType.getTitle());
            } else {
                helper.setText(R.id.type, "歌单");
            }
            helper.getView(R.id.cell).setOnClickListener(v -> {
                // The item id must be a decimal integer string, or parseInt throws inside the
                // click handler; the same id is passed for both album and sheet, only the list
                // type differs.
                int albumId = Integer.parseInt(item.collectionItemModel.getItemId());
                if (item.collectionItemModel.userType.type == CollectionType.album.type) {
                    MusicListActivity.start((Activity) mContext, albumId, MusicListActivity.MusicListType.recommendAlbum, false, false);
                } else {
                    MusicListActivity.start((Activity) mContext, albumId, MusicListActivity.MusicListType.recommendSheetSong, false, false);
                }
            });
        } else if (item.cellType == HomeMoreItemModel.MoreCellType.mySheet) {
            helper.getView(R.id.all_btn).setOnClickListener(v -> {
                // Passing null opens the playlist screen without a preselected sheet.
                MyCreatePlayListActivity.startActivity((Activity) mContext, null);
            });
            helper.setText(R.id.header_title, "自建歌单");
            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            // The horizontal layout manager is set on every bind, and configMySheet then replaces
            // the adapter, so the row reflects the song-sheet files as read at bind time.
            LinearLayoutManager linearLayout = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayout);
            configMySheet();
        } else if (item.cellType == HomeMoreItemModel.MoreCellType.myCollection) {
            helper.getView(R.id.all_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FavoriteActivity.Companion.open(mContext, 0, 2);
                }
            });
            helper.setText(R.id.header_title, "我的收藏");
            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            LinearLayoutManager linearLayout = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayout);
            configMyCollection();
        } else if (item.cellType == HomeMoreItemModel.MoreCellType.actionList) {
            RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
            // Two-column vertical grid with four fixed entries whose ids run from 0 to 3.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            List<NameIDJson> data = new ArrayList<>();
            data.add(new NameIDJson("常用经文", 0));
            data.add(new NameIDJson("要理问答", 1));
            data.add(new NameIDJson("天主教教理", 2));
            data.add(new NameIDJson("快搜教堂", 3));
            MoreCellGrideAdapter adapter = new MoreCellGrideAdapter(data);
            mRecyclerView.setAdapter(adapter);

            TextView btnTextView = helper.getView(R.id.btn);
            btnTextView.setSelected(true);

            View payActionView = helper.getView(R.id.pay_action);
            // When donation is disabled, the whole pay action is hidden; when it is enabled but
            // the text is empty, the button keeps its label from the layout.
            PayConfigStateModel configState = PayConfigStateModel.PayConfigType.donate.readItem();
            if (configState.enabled == false) {
                payActionView.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(configState.text)) {
                    btnTextView.setText(configState.text);
                }
            }

            // The listener is attached even when the view is hidden; a click builds a donate
            // PayConfig and shows the payment popup anchored at bottom centre.
            payActionView.setOnClickListener(v -> {
                PayConfig payConfig = new PayConfig(1, 0L, "donate", mContext.getResources().getString(R.string.donate_us_long), "", mContext.getResources().getString(R.string.logo_uri));
                new WechatPayPopupWindow((Activity) mContext, payConfig).showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            });
        } else if (item.getItemType() == HomeMoreItemModel.MoreCellType.hisotry.typeInt) {
            // The four counters are recomputed on every bind of this cell, from the holder just
            // stored in helperMap.
            configMoreCountLayoutAction();
            helper.getView(R.id.a_cell).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, PrayActivity.class);
                // The current login state is passed to the prayer screen under the "isMine" extra.
                intent.putExtra("isMine", UserManager.Companion.getInstance().isLogin());
                mContext.startActivity(intent);
            });
            helper.getView(R.id.b_cell).setOnClickListener(v -> FavoriteActivity.Companion.open(mContext, 0, 3));
            helper.getView(R.id.c_cell).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, DownloadActivity.class);
                mContext.startActivity(intent);
            });
            helper.getView(R.id.d_cell).setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, HistoryRecoderActivity.class));
            });
        } else if (item.cellType == HomeMoreItemModel.MoreCellType.userinfo) {
            // The placeholder nickname and an empty holy name are written first, so a logged-out
            // user, or missing profile data, never shows a previous user's text.
            helper.setText(R.id.user_nickname, R.string.please_login);
            helper.setText(R.id.holy_name, "");
            helper.addOnClickListener(R.id.content);
            helper.getView(R.id.content).setBackground(DrawableTintColor.getDrawable(R.color.transparent));
            // The hat is only ever switched on here; nothing in this branch hides it again.
            View christmasHat = helper.itemView.findViewById(R.id.christmas_hat);
            if (ThemeManager.isChristmasVersion()) {
                christmasHat.setVisibility(View.VISIBLE);
            }
            UserManager userManager = UserManager.Companion.getInstance();
            ImageView imageView = helper.itemView.findViewById(R.id.user_icon);
            List<Transformation> transformations = new ArrayList<>();
            CropCircleTransformation cropCircleTransformation = new CropCircleTransformation();
            transformations.add(cropCircleTransformation);

            UserInfo userInfo = userManager.getUserInfo();
            // The user's own avatar needs both a login and a non-null user info; otherwise, or
            // when the icon is empty, the default app icon is loaded, always cropped to a circle.
            if (userManager.isLogin() && userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.getIcon())) {
                    Picasso.get().load(userInfo.getIcon()).transform(transformations).into(imageView);
                } else {
                    Picasso.get().load(R.drawable.app_icon_my).transform(transformations).into(imageView);
                }
                // Nickname and subtitle are overwritten only when the static profile JSON is
                // loaded; otherwise the placeholders set above remain.
                if (UserInfoJson.infoJson != null) {
                    helper.setText(R.id.user_nickname, UserInfoJson.infoJson.nickname);
                    helper.setText(R.id.holy_name, UserInfoJson.infoJson.feachHomeSubTitle());
                }
            } else {
                Picasso.get().load(R.drawable.app_icon_my).transform(transformations).into(imageView);
            }
        }
    }

    private void configMoreCountLayoutAction() {
        // Returns silently if no history cell has been bound yet.
        BaseViewHolder helper = helperMap.get(HomeMoreItemModel.MoreCellType.hisotry.typeInt);
        if (helper == null) {
            return;
        }
        // Each count is turned into a string by concatenation, so zero shows as "0".
        helper.setText(R.id.aCount, "" + StuffCountModel.countModel.prayerCount);
        helper.setText(R.id.bCount, "" + CollectionDataManager.searchListByType(CollectionType.singer).size());
        helper.setText(R.id.cCount, "" + SettingsStoreUtils.getLoadMusicCount());
        helper.setText(R.id.dCount, "" + HistoryRecoderManager.readAllCount());
    }

    /**
     * Interleaves collected sheets and albums by index, sheet first, and stops at 8 items; for
     * example, 1 sheet and 3 albums give sheet0, album0, album1, album2, four items in all.
     */
    private void configMyCollection() {
        BaseViewHolder helper = helperMap.get(HomeMoreItemModel.MoreCellType.myCollection.typeInt);
        if (helper == null) {
            return;
        }
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerview);
        List<HomeMoreItemModel> data = new ArrayList<>();
        List<CollectionItemModel> myAlbums = CollectionDataManager.searchListByType(CollectionType.album);
        List<CollectionItemModel> mySheet = CollectionDataManager.searchListByType(CollectionType.sheet);
        for (int i = 0; i < 8; i++) {
            CollectionItemModel album = null;
            CollectionItemModel sheet = null;
            if (myAlbums != null && (myAlbums.size() > i)) {
                album = myAlbums.get(i);
            }
            if (mySheet != null && mySheet.size() > i) {
                sheet = mySheet.get(i);
            }
            if (sheet != null) {
                HomeMoreItemModel itemModel = new HomeMoreItemModel(HomeMoreItemModel.MoreCellType.myCollectionItem);
                itemModel.collectionItemModel = sheet;
                data.add(itemModel);
                // Checked after each add, so the list never grows past 8, even partway through an
                // index.
                if (data.size() > 7) {
                    break;
                }
            }
            if (album != null) {
                HomeMoreItemModel itemModel = new HomeMoreItemModel(HomeMoreItemModel.MoreCellType.myCollectionItem);
                itemModel.collectionItemModel = album;
                data.add(itemModel);
                if (data.size() > 7) {
                    break;
                }
            }

        }

        // An empty list shows the "no favourites" placeholder and its background; a non-empty list
        // hides both.
        View noServerBack = helper.getView(R.id.no_data_place_back);

        TextView nodataPlace = helper.getView(R.id.no_data_place);
        nodataPlace.setText("暂无收藏");
        if (data.isEmpty()) {
            nodataPlace.setVisibility(View.VISIBLE);
            noServerBack.setVisibility(View.VISIBLE);
        } else {
            nodataPlace.setVisibility(View.GONE);
            noServerBack.setVisibility(View.GONE);
            // Sorted newest first: comparing o2 to o1 reverses the natural order of dateAndTime,
            // so after the interleave the date order decides what is shown.
            data.sort((o1, o2) -> o2.collectionItemModel.dateAndTime.compareTo(o1.collectionItemModel.dateAndTime));
        }

        // A fresh nested adapter is made on each call; its items are all myCollectionItem, so its
        // convert only takes the collection-item branch, and it keeps its own helperMap.
        MoreTableAdapter adapter = new MoreTableAdapter(data);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Shows the user's song sheets that contain songs, as cards in the horizontal row, with an
     * add-sheet placeholder when there are none.
     */
    private void configMySheet() {
        BaseViewHolder helper = helperMap.get(HomeMoreItemModel.MoreCellType.mySheet.typeInt);
        if (helper == null) {
            return;
        }

        List<MySongSheetV2Json> files = SongSheetManger.readSongSheetFiles(mContext);
        // Only lists longer than 8 are cut, and they are cut to their first 7: 9 files give 7,
        // while exactly 8 files are kept whole.
        if (files != null && files.size() > 8) {
            files = files.subList(0, 7);
        }
        List<DataItemForValueJsonType> fileModels = new ArrayList<>();
        if (files != null) {
            for (MySongSheetV2Json json : files) {
                // Each sheet's songs are read by its dateTime value, which serves as the key.
                List<MusicItem> sheetList = SongSheetManger.readItemSheetList(this.mContext, json.dateTime);
                // Sheets with no songs, or whose song list reads as null, are skipped, so fewer
                // cards than files may appear.
                if (sheetList == null || sheetList.isEmpty()) {
                    continue;
                }
                DataItemForValueJsonType item = new DataItemForValueJsonType(7);
                item.v2Json = json;
                // The song count is stored on the sheet's json object so the card can show it.
                item.v2Json.allCountItems = sheetList.size();
                fileModels.add(item);
            }
        }
        View noServerBack = helper.getView(R.id.no_data_place_back);
        ImageView addSheetView = helper.getView(R.id.add_sheet_action);
        // Tapping the placeholder opens the sheet editor with no sheet, to create a new one.
        noServerBack.setOnClickListener(v -> EditSongAcivity.startActivity(mContext, null));
        TextView nodataPlace = helper.getView(R.id.no_data_place);
        nodataPlace.setText("添加歌单");
        // The placeholder, its background and the add icon are shown together only when no sheet
        // has songs, and hidden together otherwise.
        if (fileModels.isEmpty()) {
            nodataPlace.setVisibility(View.VISIBLE);
            noServerBack.setVisibility(View.VISIBLE);
            addSheetView.setVisibility(View.VISIBLE);
        } else {
            nodataPlace.setVisibility(View.GONE);
            noServerBack.setVisibility(View.GONE);
            addSheetView.setVisibility(View.GONE);
        }
        RecyclerView horizontalList = helper.getView(R.id.recyclerview);
        // A new adapter is set even for an empty list, so cards from an earlier bind are cleared.
        PerScrollHoritalAdapter horizontalListAdapter = new PerScrollHoritalAdapter(fileModels);
        horizontalList.setAdapter(horizontalListAdapter);
    }

}
