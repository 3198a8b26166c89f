/*
 * Describes one popup menu entry (title, icon resource, action type) and builds the entry list for
 * each menu the app shows. Each builder starts with an empty list and appends entries in display
 * order. Optional entries are added only when their data allows: download when the track id
 * qualifies, reward when the relevant pay config is enabled, and album or singer when those names
 * are non-empty. Entries built without a type carry null and reach the adapter's fallback
 * listener, and a drawId of 0 means no icon.
 */
package org.teltabex.app.newMusic;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.database.MusicDownloadHelper;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.bible.planModel.GroupForMemeryModel;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionType;
import org.teltabex.app.wxapi.PayConfigStateModel;

public class PopupItemModel {
    /**
     * Keys the adapter's tap dispatch. setManger is used both for the entry that grants the
     * manager role and the one that removes it.
     */
    public enum PopupItemType {
        colletion,addSheet,downLoad,share,zan,album,singer,delete,downLoadDid,cancel,cancelPlan,
        setManger,changeName,removeMemery
    }
    public int drawId;
    public String title;
    public PopupItemType type;
    /**
     * Title-only entry: drawId 0 and a null type.
     */
    public PopupItemModel(String name) {
        this.title = name;
        this.drawId = 0;
    }
    public PopupItemModel(String name,int drawId) {
        this.title = name;
        this.drawId = drawId;
    }

    public PopupItemModel(String name,int draw,PopupItemType type) {
        this.title = name;
        this.drawId = draw;
        this.type = type;
    }
    /**
     * Picks the entries by collection kind. A null item gives the share, singer and unfollow menu,
     * and a kind matching no branch returns an empty list.
     */
    public static List<PopupItemModel> createSingerPageOperation(CollectionItemModel item) {
        List<PopupItemModel> items = new ArrayList<>();
        if(item == null) {
            items.add(new PopupItemModel("分享", R.drawable.live_share,PopupItemType.share));
            items.add(new PopupItemModel("创作者主页", R.drawable.singer_item,PopupItemType.singer));
            items.add(new PopupItemModel("取消关注",R.drawable.delete_history_item,PopupItemModel.PopupItemType.delete));
        } else if(item.userType.type == CollectionType.album.type) {
            items.add(new PopupItemModel("分享", R.drawable.live_share,PopupItemType.share));
            // Reads the album reward config; its own text replaces the default label when
            // non-empty.
            PayConfigStateModel config = PayConfigStateModel.PayConfigType.album.readItem();
            if(config.enabled) {
                String msg = TextUtils.isEmpty(config.text)?"赞赏":config.text;
                items.add(new PopupItemModel(msg, R.drawable.live_shan,PopupItemType.zan));
            }
            if(!TextUtils.isEmpty(item.albumModel().singerName)) {
                items.add(new PopupItemModel("歌手："+item.albumModel().singerName, R.drawable.singer_item,PopupItemType.singer));
            }
            items.add(new PopupItemModel("取消收藏",R.drawable.delete_history_item,PopupItemModel.PopupItemType.delete));
        } else if(item.userType.type == CollectionType.music.type) {
            // drop the first entry and the trailing "删除" entry of the recent-music menu
            List<PopupItemModel> temp = PopupItemModel.createRecentlyMusicOperation(item.musicModel().convertItem(),false);
            // Index 0 is the collect toggle only when the track's orgId is 0; otherwise it is the
            // add-to-sheet entry.
            temp.remove(0);
            temp.remove(temp.size()-1);
            items.addAll(temp);
            items.add(new PopupItemModel("取消收藏",R.drawable.delete_history_item,PopupItemModel.PopupItemType.delete));
        } else if(item.userType.type == CollectionType.sheet.type){
            items.add(new PopupItemModel("分享", R.drawable.live_share,PopupItemType.share));
            // The sheet case also reads the album reward config, not the sheet one.
            PayConfigStateModel config = PayConfigStateModel.PayConfigType.album.readItem();
            if(config.enabled) {
                String msg = TextUtils.isEmpty(config.text)?"赞赏":config.text;
                items.add(new PopupItemModel(msg, R.drawable.live_shan,PopupItemType.zan));
            }

            items.add(new PopupItemModel("取消收藏",R.drawable.delete_history_item,PopupItemModel.PopupItemType.delete));
        }
        return items;
    }

    /**
     * Title-only rows at positions 0 to 4. The adapter compares each position with
     * ProjectConfigJson.playSpeedIndex to highlight one row, so reordering changes which row is
     * highlighted.
     */
    public static List<PopupItemModel> createPlaySpeedAction() {
        List<PopupItemModel> items = new ArrayList<>();
        items.add(new PopupItemModel("2.0倍") );
        items.add(new PopupItemModel("1.5倍") );
        items.add(new PopupItemModel("1.25倍"));
        items.add(new PopupItemModel("1.0倍"));
        items.add(new PopupItemModel("0.5倍")  );
        return items;
    }

    public static List<PopupItemModel> createReadingPlan() {
        List<PopupItemModel> items = new ArrayList<>();
        // With drawId 0 the adapter hides the icon, and in a cancelPlan popup it centres this text
        // vertically.
        items.add(new PopupItemModel("终止读经计划" ,0, PopupItemType.cancelPlan)  );
        return items;
    }

    /**
     * groupRoleType picks the branch, and a rootType of master adds the manager toggle. For
     * example, master with normal gives three entries, manager with normal gives two, and any
     * rootType with master gives only the rename entry. Other roles give an empty list.
     */
    public static List<PopupItemModel> createGroupOperation(GroupForMemeryModel.RoleType rootType, GroupForMemeryModel.RoleType groupRoleType) {
        List<PopupItemModel> items = new ArrayList<>();
        if(groupRoleType == GroupForMemeryModel.RoleType.normal) {
            if(rootType == GroupForMemeryModel.RoleType.master) {
                items.add(new PopupItemModel("设为管理员",0, PopupItemType.setManger));
            }
            items.add(new PopupItemModel("修改昵称",0, PopupItemType.changeName));
            items.add(new PopupItemModel("移除成员",0, PopupItemType.removeMemery));
        } else if(groupRoleType == GroupForMemeryModel.RoleType.manager){
            if(rootType == GroupForMemeryModel.RoleType.master) {
                items.add(new PopupItemModel("移除管理员",0, PopupItemType.setManger));
            }
            items.add(new PopupItemModel("修改昵称",0, PopupItemType.changeName));
            items.add(new PopupItemModel("移除成员",0, PopupItemType.removeMemery));
        } else if(groupRoleType == GroupForMemeryModel.RoleType.master) {
            items.add(new PopupItemModel("修改昵称",0, PopupItemType.changeName));
        }

        return items;
    }
    /**
     * Applies the same album and singer rules as the other track menus, but has no share, reward
     * or delete entries.
     */
    public static List<PopupItemModel> createMusicPadOperation(MusicItem item) {
        List<PopupItemModel> items = new ArrayList<>();
        items.add(new PopupItemModel("添加歌单" , R.drawable.add_item_falg, PopupItemType.addSheet));
        PopupItemModel loadingItem = createLoadingItem(item);
        if(loadingItem != null) {
            items.add(loadingItem);
        }
        if(!TextUtils.isEmpty(item.getAlbum())) {
            items.add(new PopupItemModel("专辑："+item.getAlbum(), R.drawable.album_flag,PopupItemType.album));
        }
        // The singer entry needs a non-empty artist and orgId 0.
        if(!TextUtils.isEmpty(item.getArtist()) && item.orgId == 0) {
            items.add(new PopupItemModel("歌手："+item.getArtist(), R.drawable.singer_item,PopupItemType.singer));
        }

        return items;
    }

    public static List<PopupItemModel> createSongSheetList(MusicItem item) {
        List<PopupItemModel> items = new ArrayList<>();
        //下载 分享 赞赏 专辑 歌手 删除
        PopupItemModel loadingItem = createLoadingItem(item);
        if(loadingItem != null) {
            items.add(loadingItem);
        }
        items.add(new PopupItemModel("分享", R.drawable.live_share,PopupItemType.share));
        // Reads the sheet reward config here, unlike the album-based menus.
        PayConfigStateModel config = PayConfigStateModel.PayConfigType.sheet.readItem();
        if(config.enabled) {
            String msg = TextUtils.isEmpty(config.text)?"赞赏":config.text;
            items.add(new PopupItemModel(msg, R.drawable.live_shan,PopupItemType.zan));
        }

        if(!TextUtils.isEmpty(item.getAlbum())) {
            items.add(new PopupItemModel("专辑："+item.getAlbum(), R.drawable.album_flag,PopupItemType.album));
        }

        if(!TextUtils.isEmpty(item.getArtist()) && item.orgId == 0) {
            items.add(new PopupItemModel("歌手："+item.getArtist(), R.drawable.singer_item,PopupItemType.singer));
        }

        items.add(new PopupItemModel("删除",R.drawable.delete_history_item,PopupItemType.delete));

        return items;
    }

    /**
     * Returns null when the track id is empty or 5 characters or fewer, and callers then leave the
     * row out. Otherwise the entry is downLoadDid only when the local file exists and the download
     * database has a row for the id. If either is missing it is downLoad; for example, a file
     * present with no database row still yields downLoad.
     */
    private static PopupItemModel createLoadingItem(MusicItem item) {
        String trackId = item.getTrackId();
        if(!TextUtils.isEmpty(trackId) && trackId.length() > 5) {
            // A new helper on the download database is created on every call.
            MusicDownloadHelper dbHelper = new MusicDownloadHelper(AppContext.getInstance(), "music_download.db", null, 1);
            boolean isLoaded = item.getItemFile().exists() &&
                    (dbHelper.getItemByTrackId(trackId) != null);
            String name = isLoaded?"已经下载":"下载";
            PopupItemType type = isLoaded?PopupItemType.downLoadDid:PopupItemType.downLoad;
            return new PopupItemModel(name,R.drawable.new_player_loading,type);
        }

        return null;
    }

    /**
     * A null item yields an empty list. The collect entry's label and icon follow the current
     * collection state, and it appears only when orgId is 0. The delete entry is always last,
     * which createSingerPageOperation relies on when trimming.
     */
    public static List<PopupItemModel> createRecentlyMusicOperation(MusicItem item,boolean isSheet) {
        List<PopupItemModel> items = new ArrayList<>();
        if(item == null) {
            return items;
        }
        boolean exist = CollectionDataManager.containItem(item.createCollectionItem());
        String myName = exist?"取消收藏":"收藏";
        if(item.orgId == 0) {
            items.add(new PopupItemModel(myName,exist? R.drawable.musiccollectionlove:R.drawable.collection_item_flag,PopupItemType.colletion));
        }
        items.add(new PopupItemModel("添加歌单" , R.drawable.add_item_falg, PopupItemType.addSheet));
        PopupItemModel loadingItem = createLoadingItem(item);
        if(loadingItem != null) {
            items.add(loadingItem);
        }
        items.add(new PopupItemModel("分享", R.drawable.live_share,PopupItemType.share));
        // Uses the album reward config by default and the sheet one when isSheet is true.
        PayConfigStateModel config = PayConfigStateModel.PayConfigType.album.readItem();

        if(isSheet) {
            config = PayConfigStateModel.PayConfigType.sheet.readItem();
        }
        if(config.enabled) {
            String msg = TextUtils.isEmpty(config.text)?"赞赏":config.text;
            items.add(new PopupItemModel(msg, R.drawable.live_shan,PopupItemType.zan));
        }

        if(!TextUtils.isEmpty(item.getAlbum())) {
            items.add(new PopupItemModel("专辑："+item.getAlbum(), R.drawable.album_flag,PopupItemType.album));
        }

        if(!TextUtils.isEmpty(item.getArtist()) && item.orgId == 0) {
            items.add(new PopupItemModel("歌手："+item.getArtist(), R.drawable.singer_item,PopupItemType.singer));
        }

        items.add(new PopupItemModel("删除",R.drawable.delete_history_item,PopupItemType.delete));
        return items;
    }

}
