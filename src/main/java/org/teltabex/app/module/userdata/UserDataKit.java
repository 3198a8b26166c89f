/*
 * Keeps the logged-in user's notes, bookmarks, liked music, albums, sheets, singers and articles,
 * and the user's own song sheets, in step with an account backup on the server. Each data type has
 * a numeric code and a stored last-sync time. The sync entry points ask the server for its times,
 * upload a type whose local copy is newer or has no server copy, and download a type whose server
 * copy is newer. Uploads go through updateBibleData and updateToAccountBackup; downloads go
 * through loadListByItemType or, on first login, the merging componentDataAllDataList. Network
 * calls run on the io scheduler, and their results are handled on the Android main thread. Every
 * onError handler is empty, so a failed call changes nothing locally. The class also moves data
 * from the old note and favorite stores into the new note files, and clears all local user data.
 */
package org.teltabex.app.module.userdata;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teltabex.app.AppContext;
import org.teltabex.app.database.entity.FavoriteEntity;
import org.teltabex.app.model.BibleLocation;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.note.BibleNoteModel;
import org.teltabex.app.module.bible.note.FileNoteManger;
import org.teltabex.app.module.bible.note.NewBibleNoteModel;
import org.teltabex.app.module.favorite.FavoriteRepository;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionType;
import org.teltabex.app.myplaylist.SongSheetManger;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.easter.api.model.response.ResultModel;

public class UserDataKit {

    /**
     * Each constant's typeValue serves three roles: it is the code sent to the server, it is the
     * key of its stored sync time, and it picks the branch. Codes below 3 are Bible note files, 8
     * is the song sheet store, and the rest are collection types.
     */
    public enum UserDataType {
        note(1),    // 笔记
        mark(2),    // 书签
        music(3),   // 我喜欢的音乐
        album(4),   // 我喜欢的专辑
        sheet(5),   // 我喜欢的歌单
        singer(6),  // 我喜欢的音乐人
        artic(7),   // 我喜欢的文章
        customSheet(8);  //我自建的歌单

        public final int typeValue;

        UserDataType(int typeV) {
            typeValue = typeV;
        }

        /**
         * Builds a fresh code-to-constant map on each call and returns null for any code outside 1
         * to 8.
         */
        public static UserDataType fromInt(int instr) {
            Map<Integer, UserDataType> codeTYpeMap = new HashMap<>();
            codeTYpeMap.put(1, UserDataType.note);
            codeTYpeMap.put(2, UserDataType.mark);
            codeTYpeMap.put(3, UserDataType.music);
            codeTYpeMap.put(4, UserDataType.album);
            codeTYpeMap.put(5, UserDataType.sheet);
            codeTYpeMap.put(6, UserDataType.singer);
            codeTYpeMap.put(7, UserDataType.artic);
            codeTYpeMap.put(8, UserDataType.customSheet);

            return codeTYpeMap.get(instr);
        }

        /**
         * Loops over codes 1 to 8, so the list holds all eight constants in code order; the loop
         * bound must follow the highest code.
         */
        public static List<UserDataType> allTypeList() {
            List<UserDataType> typeList = new ArrayList<>();
            for (int i = 1; i < 9; i++) {
                typeList.add(UserDataType.fromInt(i));
            }
            return typeList;
        }
    }

    /**
     * Rewrites each old note as a NewBibleNoteModel and merges the result as type 1. It then turns
     * each stored Bible favorite into a bookmark merged as type 2. Every moved item gets the
     * current formatted date as its update time.
     */
    public static void asynOldDataToNewModel() {

        List<BibleNoteModel> oldModelList = FileNoteManger.readAllBibleOldNotes(AppContext.getInstance());
        if (oldModelList != null && !oldModelList.isEmpty()) {
            //需要执行 合并和云端操作
            List<NewBibleNoteModel> newNoteList = new ArrayList<>();

            for (BibleNoteModel model : oldModelList) {
                NewBibleNoteModel note = new NewBibleNoteModel();
                note.noteContent = model.noteContent;
                note.chapter = model.chapter;
                note.section = model.section;
                note.template = model.template;
                note.updateTimes = DateUtils.getDateFormatter(null, null);
                newNoteList.add(note);
            }

            // 保存到新的里面
            FileNoteManger.mergeDataForUser(newNoteList, 1);
        }

        // 做书签
        FavoriteRepository favoriteRepository = new FavoriteRepository();

        //2 下面还有个旧书签列表，要迁移到文件里，并且用新的存放方法方法 BibleLocation

        favoriteRepository.getFavoriteByType(FavoriteEntity.TYPE_BIBLE, new Observer<List<FavoriteEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<FavoriteEntity> favoriteEntities) {
                List<NewBibleNoteModel> items = new ArrayList<>();
                for (FavoriteEntity favoriteEntity : favoriteEntities) {
                    // Each favorite's content is a BibleLocation in JSON. Only its chapter,
                    // template and section keys carry over; noteContent stays unset.
                    BibleLocation location = new Gson().fromJson(favoriteEntity.content, BibleLocation.class);
                    NewBibleNoteModel note = new NewBibleNoteModel();
                    note.chapter = location.getChapterKey();
                    note.template = location.getTemplateKey();
                    note.section = location.getSectionKey();
                    note.updateTimes = DateUtils.getDateFormatter(null, null);
                    items.add(note);

                    // Each favorite is deleted from the repository as soon as it is converted,
                    // before the merged list is written.
                    favoriteRepository.deleteByContentId(favoriteEntity.contentId, FavoriteEntity.TYPE_BIBLE);
                }

                // Code 2 is UserDataType.mark, so the old favorites become bookmarks.
                FileNoteManger.mergeDataForUser(items, 2);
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
     * Handles only codes 1 and 2, the note and bookmark types, and only when logged in. A type
     * with no stored sync time is uploaded at once without asking the server. All other types are
     * checked together in one searchBibleNoteLastDate request.
     */
    public static void autoAasynUserData() {
        // 登录状态下才去自动同步数据
        if (!UserManager.Companion.getInstance().isLogin()) {
            return;
        }

        List<Integer> localHasTimeTypes = new ArrayList<>();
        for (int i = 1; i < 3; i++) {
            String localDatetime = SettingsStoreUtils.getUserDataTypeForTime(i);
            if (localDatetime.isEmpty()) {
                updateBibleData(UserDataType.fromInt(i));
            } else {
                localHasTimeTypes.add(i);
            }
        }

        if (!localHasTimeTypes.isEmpty()) {
            searchBibleNoteLastDate(localHasTimeTypes);
        }
    }

    /**
     * Follows the same steps as autoAasynUserData, but for codes 3 to 8: the collection types and
     * the user's own song sheets.
     */
    public static void autoCollectionAasynUserData() {
        // 登录状态下才去自动同步数据
        if (!UserManager.Companion.getInstance().isLogin()) {
            return;
        }

        List<Integer> localHasTimeTypes = new ArrayList<>();
        for (int i = 3; i < 9; i++) {
            String localDatetime = SettingsStoreUtils.getUserDataTypeForTime(i);
            if (localDatetime.isEmpty()) {
                updateBibleData(UserDataType.fromInt(i));
            } else {
                localHasTimeTypes.add(i);
            }
        }

        if (!localHasTimeTypes.isEmpty()) {
            searchBibleNoteLastDate(localHasTimeTypes);
        }
    }

    /**
     * Handles only the user's own song sheets. It makes no login check of its own; it relies on
     * the checks inside updateBibleData and searchBibleNoteLastDate.
     */
    public static void asynSheetDataList() {
        String localDatetime = SettingsStoreUtils.getUserDataTypeForTime(UserDataType.customSheet.typeValue);
        if (localDatetime.isEmpty()) {
            updateBibleData(UserDataType.customSheet);
        } else {
            List<Integer> localHasTimeTypes = new ArrayList<>();
            localHasTimeTypes.add(UserDataType.customSheet.typeValue);
            searchBibleNoteLastDate(localHasTimeTypes);
        }
    }

    /**
     * Asks the server for the last update time of each given type and settles each reported type.
     * A newer local time uploads, a newer server time downloads, and equal times do nothing.
     * Requested types that the server does not report are uploaded.
     */
    public static void searchBibleNoteLastDate(List<Integer> hasTypes) {
        if (!UserManager.Companion.getInstance().isLogin()) {
            return;
        }

        if (hasTypes == null || hasTypes.isEmpty()) {
            return;
        }
        List<UserDataType> allList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (Integer directorV : hasTypes) {
            UserDataType modelT = UserDataType.fromInt(directorV);
            allList.add(modelT);
            sb.append(directorV + ",");
        }
        // Drops the trailing comma, which is safe because hasTypes is non-empty here. For example,
        // types 1 and 2 give the query "1,2".
        sb.deleteCharAt(sb.length() - 1);

        ApiManager.getInstence().getDataFullDataService().searchLastTime(sb.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultModel<List<DataUpdateAction>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultModel<List<DataUpdateAction>> typeLastTime) {
                List<DataUpdateAction> needDataList = typeLastTime.getContent();
                // A missing or empty reply means the server reported no times, so every requested
                // type is uploaded.
                if (needDataList == null || needDataList.isEmpty()) {
                    // 没有返回时间时，全部上传一次
                    for (Integer directorV : hasTypes) {
                        updateBibleData(UserDataType.fromInt(directorV));
                    }
                    return;
                }
                // Collects the types whose server copy is newer, so that they can be fetched
                // together in one call after the loop.
                List<UserDataType> topDataKit = new ArrayList<>();
                for (DataUpdateAction action : needDataList) {
                    //搜索是否第一次默认的内容里
                    for (UserDataType item : allList) {
                        if (item.typeValue == action.type) {
                            allList.remove(item);
                            break;
                        }
                    }

                    // String.compareTo orders the two times as text, character by character. A
                    // positive result means the local time sorts after the server's.
                    int compareTime = SettingsStoreUtils.getUserDataTypeForTime(action.type).compareTo(action.updateTime);
                    // The local time is later, so local data is uploaded. The stored time stays
                    // until a successful upload replaces it, so a failed one is tried again.
                    if (compareTime > 0) {
                        updateBibleData(action.userType());
                    } else if(compareTime < 0) { //云端数据比本地新
                        // The server's time is stored here, before loadListByItemType fetches the
                        // data for this type.
                        SettingsStoreUtils.setUserDataTypeForTime(action.type, action.updateTime);
                        topDataKit.add(action.userType());
                    }
                }

                // 增加漏网之鱼
                updateTypeList(allList);
                loadListByItemType(topDataKit);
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
     * 根据类型更新同步数据
     *
     * @param type
     */
    private static void updateBibleData(UserDataType type) {
        if (!UserManager.Companion.getInstance().isLogin()) {
            return;
        }

        // Builds the upload body for one type. The list comes from the song sheet store for
        // customSheet, from the Bible note files for codes 1 and 2, and from the collection store
        // for all other codes.
        UserBackDataJson backJson = new UserBackDataJson();
        backJson.type = type.typeValue;
        backJson.data = new UserBackListData();

        if (type.typeValue == UserDataType.customSheet.typeValue) {
            backJson.data.list = SongSheetManger.backupToUser(AppContext.getInstance());
        } else if (type.typeValue < 3) { //做笔记
            List<NewBibleNoteModel> modelList = FileNoteManger.readAllBibleNotes(AppContext.getInstance(), type.typeValue);
            if (!modelList.isEmpty()) {
                backJson.data.list = modelList;
            }
        } else {
            List<CollectionItemModel> myList = CollectionDataManager.searchListByType(new CollectionType(type.typeValue));
            if (myList != null && !myList.isEmpty()) {
                backJson.data.list = myList;
            }
        }

        // Nothing is sent when the local list is null or empty. This way an empty local store
        // never replaces the server copy, and the stored sync time stays as it was.
        if (backJson.data.list != null && !backJson.data.list.isEmpty()) {
            updateToAccountBackup(backJson);
        }

    }

    /**
     * 更新到线上做一次备份
     *
     * @param content
     */
    private static void updateToAccountBackup(UserBackDataJson content) {
        if (!UserManager.Companion.getInstance().isLogin()) {
            return;
        }

        // The reply is stored as this type's sync time only when it is a String longer than 4
        // characters. Any other reply, or an error, leaves the stored time unchanged, so the type
        // is compared again on the next sync.
        ApiManager.getInstence().getDataService().saveUserDataBack(content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object lastTimeModel) {

                // 如果成功了 设置上时间更新

                if (lastTimeModel instanceof String) {
                    if (((String) lastTimeModel).length() > 4) {
                        SettingsStoreUtils.setUserDataTypeForTime(content.type, (String) lastTimeModel);
                    }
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
     * Downloads the server copies of the given types in one request and writes them locally. Notes
     * go through saveListModelListForCover, collections through addDataList, and sheets through
     * asynUserNetToLocation with true; componentDataAllDataList uses the merging calls instead. An
     * empty list returns at once, and typeList must not be null.
     */
    public static void loadListByItemType(List<UserDataType> typeList) {

        if (typeList.isEmpty()) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (UserDataType type : typeList) {
            sb.append(type.typeValue + ",");
        }
        sb.deleteCharAt(sb.length() - 1);

        ApiManager.getInstence().getDataFullDataService().getUserDataBackListByModel(sb.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultModel<List<UserBackDataJson>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultModel<List<UserBackDataJson>> needDataList) {

                // A null content ends the handler before the broadcast; an empty one still sends
                // it.
                List<UserBackDataJson> list = needDataList.getContent();
                if (list == null) {
                    return;
                }

                for (UserBackDataJson item : list) {
                    // 检查下是否要更新时间
                    String upTime = item.updateTime;
                    // Only a server time longer than 4 characters replaces the stored one.
                    if (upTime != null && upTime.length() > 4) {
                        SettingsStoreUtils.setUserDataTypeForTime(item.type, upTime);
                    }

                    // A missing data block is treated as an empty list, so the type's local write
                    // still runs, with no items.
                    if (item.data == null) {
                        item.data = new UserBackListData();
                    }
                    List<?> allData = item.data.list != null ? item.data.list : new ArrayList<>();

                    if (item.type == UserDataType.customSheet.typeValue) {
                        List<BackMySheetModel> trackListList = new ArrayList<>();
                        // 需要转换对象
                        Gson gson = null;
                        for (Object inputItem : allData) {
                            gson = new Gson();
                            // Gson reads the items of the untyped list as generic maps. Each item
                            // is therefore written back to JSON and read again as the concrete
                            // model class.
                            BackMySheetModel itemV = gson.fromJson(gson.toJson(inputItem), BackMySheetModel.class);
                            trackListList.add(itemV);
                        }

                        SongSheetManger.asynUserNetToLocation(trackListList, true);
                    } else if (item.type < 3) {
                        // 需要转换对象
                        List<NewBibleNoteModel> convertList = new ArrayList<>();
                        Gson gson = null;
                        for (Object inputItem : allData) {
                            // 转换为数据
                            gson = new Gson();
                            NewBibleNoteModel itemV = gson.fromJson(gson.toJson(inputItem), NewBibleNoteModel.class);
                            // Notes without an update time get the current formatted date.
                            if (TextUtils.isEmpty(itemV.updateTimes)) {
                                itemV.updateTimes = DateUtils.getDateFormatter(null, null);
                            }

                            convertList.add(itemV);
                        }

                        FileNoteManger.saveListModelListForCover(convertList, item.type);
                    } else {
                        List<CollectionItemModel> myList = new ArrayList<>();

                        Gson gson = new Gson();
                        CollectionItemModel collModel = null;
                        for (Object inputItem : allData) {
                            collModel = gson.fromJson(gson.toJson(inputItem), CollectionItemModel.class);
                            // Collection items without a date get the current formatted date.
                            if (TextUtils.isEmpty(collModel.dateAndTime)) {
                                collModel.dateAndTime = DateUtils.getDateFormatter(null, null);
                            }

                            myList.add(collModel);
                        }

                        CollectionDataManager.addDataList(myList, item.userDataType());

                    }
                }

                // Sent once, after every returned type has been written.
                AppContext.getInstance().sendBroadcast(new Intent("UpdateCollectionData"));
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
     * 首次登录app的处理
     */
    public static void firstLoginAppOperation() {
        //登录后，拉取所有的用户数据，合并到本地
        componentDataAllDataList();
    }


    /**
     * 拉取所有的用户类型数据
     */
    public static void componentDataAllDataList() {
        // 登录状态下才去自动同步数据
        if (!UserManager.Companion.getInstance().isLogin()) {
            return;
        }

        // Fetches the backup of every type the server holds and merges it into local data rather
        // than saving over it. Sheets go to asynUserNetToLocation with false here, not the true
        // used in loadListByItemType.
        ApiManager.getInstence()
                .getDataFullDataService()
                .getUserAllTypesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<List<UserBackDataJson>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultModel<List<UserBackDataJson>> typeLastTime) {
                // With no reply or no content, the server is treated as holding nothing, so all
                // eight types are uploaded from local data.
                if (typeLastTime == null || typeLastTime.getContent() == null) {
                    updateTypeList(UserDataType.allTypeList());
                    return;
                }

                // 保存所有刚才的同步数据
                List<UserBackDataJson> allDataList = typeLastTime.getContent();
                if (allDataList.isEmpty()) {
                    updateTypeList(UserDataType.allTypeList());
                    return;
                }

                // Starts with all eight types and removes each one the server returns; whatever
                // remains is uploaded after the loop.
                List<UserDataType> allCovertType = new ArrayList<>(UserDataType.allTypeList());

                for (UserBackDataJson item : allDataList) {

                    for (UserDataType allItem : allCovertType) {
                        if (allItem.typeValue == item.userDataType().typeValue) {
                            allCovertType.remove(allItem);
                            break;
                        }
                    }

                    // 检查下是否要更新时间
                    String upTime = item.updateTime;
                    if (upTime != null && upTime.length() > 4) {
                        SettingsStoreUtils.setUserDataTypeForTime(item.type, upTime);
                    }

                    // A returned type with no data block or an empty list is uploaded from local
                    // data instead of merged. Its server time has already been stored at this
                    // point.
                    if (item.data == null) {
                        updateBibleData(item.userDataType());
                    } else {
                        List<?> allData = item.data.list;
                        if (allData == null || allData.isEmpty()) {
                            updateBibleData(item.userDataType());
                            continue;
                        }

                        if (item.type == UserDataType.customSheet.typeValue) {
                            List<BackMySheetModel> trackListList = new ArrayList<>();
                            // 需要转换对象
                            Gson gson = null;
                            for (Object inputItem : allData) {
                                gson = new Gson();
                                BackMySheetModel itemV = gson.fromJson(gson.toJson(inputItem), BackMySheetModel.class);
                                trackListList.add(itemV);
                            }

                            SongSheetManger.asynUserNetToLocation(trackListList, false);
                        } else if (item.type < 3) {
                            // 需要转换对象
                            List<NewBibleNoteModel> convertList = new ArrayList<>();
                            Gson gson = null;
                            for (Object inputItem : allData) {
                                // 转换为数据
                                gson = new Gson();
                                // Unlike loadListByItemType, this path leaves an empty update time
                                // as it is before mergeDataForUser.
                                NewBibleNoteModel itemV = gson.fromJson(gson.toJson(inputItem), NewBibleNoteModel.class);
                                convertList.add(itemV);
                            }

                            FileNoteManger.mergeDataForUser(convertList, item.type);

                        } else {

                            List<CollectionItemModel> myList = new ArrayList<>();

                            CollectionItemModel collModel = null;
                            for (Object inputItem : allData) {
                                Gson gson = new Gson();
                                collModel = gson.fromJson(gson.toJson(inputItem), CollectionItemModel.class);
                                // A collection time is reset to the current formatted date when it
                                // is missing or not exactly 14 characters long. This is a stricter
                                // test than the emptiness check in loadListByItemType.
                                if (collModel.dateAndTime == null || collModel.dateAndTime.length() != 14) {
                                    collModel.dateAndTime = DateUtils.getDateFormatter(null, null);
                                }
                                myList.add(collModel);
                            }

                            CollectionDataManager.mergeDataForUser(myList);
                        }
                    }
                }

                // 云端没有的类型，上传本地数据
                updateTypeList(allCovertType);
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
     * Uploads each listed type in order; null or empty input does nothing.
     */
    private static void updateTypeList(List<UserDataType> dataTyptList) {
        if (dataTyptList == null || dataTyptList.isEmpty()) {
            return;
        }
        for (UserDataType modelT : dataTyptList) {
            updateBibleData(modelT);
        }
    }

    /**
     * Clears local user data in this order: the note file of each of the eight type codes, then
     * all collection data, then all song sheets. It makes no login check and no network call.
     */
    public static void clearData() {
        for (UserDataType item : UserDataType.allTypeList()) {
            FileNoteManger.clearFileModel(item.typeValue);
        }

        CollectionDataManager.clearAllData();

        SongSheetManger.clearAllData();
    }

}
