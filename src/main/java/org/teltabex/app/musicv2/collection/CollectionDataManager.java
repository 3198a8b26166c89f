/*
 * Keeps every collected entry in one static in-memory list that mirrors a JSON file named
 * collection_v2. Each public query or change first calls readAllDataToCahes, which fills the list
 * from the file only while the list is empty. Each change then calls saveActionFource, which
 * rewrites the whole file from the list and refreshes the collection widget. Entries are matched
 * by their CollectionType code plus the id from getItemId. mergeOldDataToNewData moves rows from
 * the older favorites repository into the list and writes the file after all five type queries
 * have answered.
 */
package org.teltabex.app.musicv2.collection;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.teltabex.app.AppContext;
import org.teltabex.app.database.entity.FavoriteEntity;
import org.teltabex.app.model.Album;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.favorite.FavoriteRepository;
import org.teltabex.app.module.userdata.UserDataKit;
import org.teltabex.app.provider.PlanListFileManager;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.widget.WidgeCodeJson;

public class CollectionDataManager {

    /**
     * Process-wide cache shared by every method; its order is the order written to the file.
     */
    private final static List<CollectionItemModel> oldDataAllList = new ArrayList<>();
    private final static FavoriteRepository favoriteRepository = new FavoriteRepository();
    /**
     * Counts finished migration callbacks; saveAllDataToNewFile writes only when this reaches 5,
     * one per favorites type queried.
     */
    private static int index = 0;

    /**
     * Returns a new list of the cached items whose code equals type.type, in cache order; for
     * example, CollectionType.sheet keeps only code 5. A null type returns an empty list without
     * loading the cache.
     */
    public static List<CollectionItemModel> searchListByType(CollectionType type) {
        if (type == null) {
            return new ArrayList<>();
        }
        readAllDataToCahes();
        return oldDataAllList.stream()
                .filter(it -> {
                    if (it.userType != null) {
                        if (it.userType.type == type.type) {
                            return true;
                        } else return false;
                    } else {
                        return false;
                    }
                }).collect(Collectors.toList());

    }

    /**
     * Drops singer (6) and typeNew (7) entries, so music (3), album (4), sheet (5) and any other
     * code remain; items with no type are skipped.
     */
    public static List<CollectionItemModel> searchCollectionLastItem() {
        readAllDataToCahes();

        return oldDataAllList.stream()
                .filter(it -> {
                    if (it.userType != null) {
                        if (it.userType.type != CollectionType.singer.type && it.userType.type != CollectionType.typeNew.type) {
                            return true;
                        } else {

                            return false;
                        }
                    } else {
                        return false;
                    }
                }).collect(Collectors.toList());
    }

    /**
     * Replaces every cached item whose code equals type.typeValue with the given list, then saves.
     * Null or empty input returns early, so this cannot clear a type.
     */
    public static void addDataList(
            List<CollectionItemModel> alist,
            UserDataKit.UserDataType type) {
        if (alist == null || alist.isEmpty()) {
            return;
        }
        readAllDataToCahes();

        // Walks backwards so that removing index i does not shift the indexes still to be checked.
        for (int i = oldDataAllList.size() - 1; i > -1; i--) {
            if (oldDataAllList.get(i).userType.type == type.typeValue) {
                oldDataAllList.remove(i);
            }
        }
        oldDataAllList.addAll(alist);
        saveActionFource();

    }

    /**
     * Appends each incoming item unless an existing entry has the same type code and item id, then
     * saves; null or empty input is ignored.
     */
    public static void mergeDataForUser(List<CollectionItemModel> alist) {
        if (alist == null || alist.isEmpty()) {
            return;
        }
        readAllDataToCahes();

        // count is taken before any additions, so new items are checked only against entries
        // cached beforehand. Two equal items inside alist are therefore both added, and an empty
        // cache takes everything unchecked.
        int count = oldDataAllList.size();
        if (count == 0) {
            oldDataAllList.addAll(alist);
        } else {
            for (CollectionItemModel newItem : alist) {
                boolean hasLocat = false;
                for (int i = count - 1; i > -1; i--) {
                    CollectionItemModel oldItem = oldDataAllList.get(i);
                    if (oldItem.userType != null
                            && newItem.userType != null
                            && oldItem.userType.type == newItem.userType.type
                            && oldItem.getItemId().equals(newItem.getItemId())) {
                        hasLocat = true;
                        break;
                    }
                }
                if (!hasLocat) {
                    oldDataAllList.add(newItem);
                }
            }
        }
        saveActionFource();
    }

    /**
     * Returns the first cached item of this type whose getItemId equals id, or null when none
     * matches.
     */
    public static CollectionItemModel containItem(CollectionType type,
                                                  String id) {
        readAllDataToCahes();
        List<CollectionItemModel> list = oldDataAllList
                .stream()
                .filter(it -> it.userType != null &&
                        it.userType.type == type.type)
                .collect(Collectors.toList());
        for (CollectionItemModel it : list) {
            if (it.getItemId().equals(id)) {
                return it;
            }
        }
        return null;
    }

    /**
     * True when any cached item has the same type code and item id; the given object itself need
     * not be in the list.
     */
    public static boolean containItem(CollectionItemModel itemModel) {
        readAllDataToCahes();
        boolean contain = false;
        for (CollectionItemModel it : oldDataAllList) {
            if (it.userType.type == itemModel.userType.type && it.getItemId().equals(itemModel.getItemId())) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    /**
     * Removes whichever entry matches by type and id, not necessarily this instance.
     */
    public static void deleteItemModel(CollectionItemModel itemModel) {
        deleteItemModel(itemModel.userType, itemModel.getItemId());
    }

    /**
     * Saving the empty list writes "[]"; those 2 characters are under readAllDataToCahes' length
     * limit, so the next read loads nothing.
     */
    public static void clearAllData() {
        oldDataAllList.clear();
        saveActionFource();
    }

    /**
     * Removes the first matching entry and saves only when one was found; the SettingsStoreUtils
     * call and the widget refresh run either way.
     */
    public static void deleteItemModel(CollectionType type, String id) {
        SettingsStoreUtils.setUserDataTypeForTime(
                type.type, "");

        readAllDataToCahes();
        for (CollectionItemModel it : oldDataAllList) {
            if (it.userType.type == type.type
                    && it.getItemId().equals(id)) {
                oldDataAllList.remove(it);
                saveActionFource();
                // Leaving right after the removal stops the for-each from stepping on over the
                // changed list, which could throw ConcurrentModificationException.
                break;
            }
        }
        WidgeCodeJson.updateMyCollectionAlubm();
    }

    /**
     * Inserts at index 0 so the newest entry leads, then saves. Music, sheet and album entries
     * also set a realtime style id and store the entry's icon URL. No duplicate check is made
     * here; containItem can be called first.
     */
    public static void addItemModel(CollectionItemModel itemModel) {
        readAllDataToCahes();
        // Once the cache holds more than 1000 entries, a toast is shown and nothing is added; a
        // list of exactly 1000 still accepts one more.
        if (oldDataAllList.size() > 1000) {
            Toast.makeText(AppContext.getInstance(), "最多1千条数据", Toast.LENGTH_SHORT).show();
            return;
        }
        oldDataAllList.add(0, itemModel);
        saveActionFource();
        if (itemModel.userType.type == CollectionType.music.type
                || itemModel.userType.type == CollectionType.sheet.type
                || itemModel.userType.type == CollectionType.album.type) {
            RealTimeStyle.customTypeId(26);
            SettingsStoreUtils.setCollectionImageURL(itemModel.getIcon());
        }
        SettingsStoreUtils.setUserDataTypeForTime(
                itemModel.userType.type, "");
    }

    /**
     * Each of the five queries appends converted entries, deletes the migrated rows, and calls
     * saveAllDataToNewFile from onNext or onError; the file is written on the fifth such call.
     */
    public static void mergeOldDataToNewData() {
        readAllDataToCahes();
        favoriteRepository.getFavoriteByType(FavoriteEntity.TYPE_ALBUM, new Observer<List<FavoriteEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(List<FavoriteEntity> favoriteEntities) {
                if (favoriteEntities != null && !favoriteEntities.isEmpty()) {
                    Gson gson = new Gson();
                    for (FavoriteEntity item : favoriteEntities) {
                        // Album rows hold Album JSON; its name, thumbnail, id and artist id are
                        // copied into a CollectionAlbumModel with subType music.
                        Album albumModel = gson.fromJson(item.content, Album.class);
                        if (albumModel != null) {
                            CollectionAlbumModel ablum = new CollectionAlbumModel();
                            ablum.name = albumModel.getName();
                            ablum.imageUrl = albumModel.getPicThumbNailSrc();
                            ablum.id = (int) albumModel.getId();
                            ablum.subType = CollectionSubTypeModel.music;
                            // singerId stays 0 when the artist id is empty; any other text must
                            // parse as an int.
                            if (!TextUtils.isEmpty(albumModel.getArtistId())) {
                                ablum.singerId = Integer.parseInt(albumModel.getArtistId());
                            }
                            CollectionItemModel itemModel = new CollectionItemModel(ablum);
                            oldDataAllList.add(itemModel);
                        }

                        //删除掉旧数据
                        favoriteRepository.deleteByContentId(item.contentId, FavoriteEntity.TYPE_ALBUM);
                    }
                }
                // Runs even when no rows came back, so this query still counts toward the five.
                saveAllDataToNewFile();
            }

            @Override
            public void onError(Throwable e) {
                saveAllDataToNewFile();
            }

            @Override
            public void onComplete() {

            }
        });

        favoriteRepository.getFavoriteByType(FavoriteEntity.TYPE_SHEET, new Observer<List<FavoriteEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(List<FavoriteEntity> favoriteEntities) {
                if (favoriteEntities != null && !favoriteEntities.isEmpty()) {
                    for (FavoriteEntity item : favoriteEntities) {
                        // Sheet, singer and news rows keep their raw content JSON. The null date
                        // lets the constructor fill dateAndTime, and idValue stays unset, so
                        // getItemId reads the id from that JSON.
                        CollectionItemModel itemModel = new CollectionItemModel(
                                CollectionType.sheet, item.content, null);
                        oldDataAllList.add(itemModel);
                        favoriteRepository.deleteByContentId(item.contentId, FavoriteEntity.TYPE_SHEET);
                    }
                }

                saveAllDataToNewFile();
            }

            @Override
            public void onError(Throwable e) {
                saveAllDataToNewFile();
            }

            @Override
            public void onComplete() {

            }
        });

        favoriteRepository.getFavoriteByType(FavoriteEntity.TYPE_SINGER, new Observer<List<FavoriteEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(List<FavoriteEntity> favoriteEntities) {
                if (favoriteEntities != null && !favoriteEntities.isEmpty()) {
                    for (FavoriteEntity item : favoriteEntities) {
                        CollectionItemModel itemModel = new CollectionItemModel(
                                CollectionType.singer, item.content, null);
                        oldDataAllList.add(itemModel);
                        favoriteRepository.deleteByContentId(item.contentId, FavoriteEntity.TYPE_SINGER);
                    }
                }

                saveAllDataToNewFile();
            }

            @Override
            public void onError(Throwable e) {
                saveAllDataToNewFile();
            }

            @Override
            public void onComplete() {

            }
        });

        favoriteRepository.getFavoriteByType(FavoriteEntity.TYPE_NEWS, new Observer<List<FavoriteEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(List<FavoriteEntity> favoriteEntities) {
                if (favoriteEntities != null && !favoriteEntities.isEmpty()) {
                    for (FavoriteEntity item : favoriteEntities) {
                        CollectionItemModel itemModel = new CollectionItemModel(
                                CollectionType.typeNew, item.content, null);
                        oldDataAllList.add(itemModel);
                        favoriteRepository.deleteByContentId(item.contentId, FavoriteEntity.TYPE_NEWS);
                    }
                }
                saveAllDataToNewFile();
            }

            @Override
            public void onError(Throwable e) {
                saveAllDataToNewFile();
            }

            @Override
            public void onComplete() {

            }
        });

        favoriteRepository.getFavoriteByType(FavoriteEntity.TYPE_MUSIC, new Observer<List<FavoriteEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(List<FavoriteEntity> favoriteEntities) {
                if (favoriteEntities != null && !favoriteEntities.isEmpty()) {

                    Gson gson = new Gson();
                    for (FavoriteEntity item : favoriteEntities) {
                        // The MusicItem constructor copies the parsed song into a
                        // CollectionMusicModel with subType music.
                        MusicItem musicItem = gson.fromJson(item.content, MusicItem.class);
                        if (musicItem != null) {
                            CollectionItemModel itemModel = new CollectionItemModel(
                                    CollectionSubTypeModel.music,
                                    musicItem);
                            oldDataAllList.add(itemModel);
                        }
                        // The row is deleted even when parsing gave null.
                        favoriteRepository.deleteByContentId(item.contentId, FavoriteEntity.TYPE_MUSIC);
                    }
                }
                saveAllDataToNewFile();
            }

            @Override
            public void onError(Throwable e) {
                saveAllDataToNewFile();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reads the file only while the cache is empty, so after that the in-memory list is what every
     * method sees. While it stays empty, each call reads the file again. Text of 4 characters or
     * fewer counts as no data.
     */
    private static void readAllDataToCahes() {
        if (!oldDataAllList.isEmpty()) {
            return;
        }

        PlanListFileManager planListFileManager = new PlanListFileManager(AppContext.getInstance(), "collection_v2");
        String json = planListFileManager.readPlans("collection_v2");
        if (json != null && json.length() > 4) {
            List<CollectionItemModel> list = null;
            list = new Gson().fromJson(json, new TypeToken<List<CollectionItemModel>>() {
            }.getType());
            // Typeless entries are dropped because the lookups and getters read userType.type.
            list.removeIf(it -> it.userType == null);
            oldDataAllList.addAll(list);
        }
    }

    /**
     * Serializes the whole cache with Gson, overwrites collection_v2 and refreshes the collection
     * widget.
     */
    public static void saveActionFource() {
        PlanListFileManager planListFileManager = new PlanListFileManager(AppContext.getInstance(), "collection_v2");
        String json = new Gson().toJson(oldDataAllList);
        planListFileManager.savePlans(json, "collection_v2");
        WidgeCodeJson.updateMyCollectionAlubm();
    }

    // 五类旧收藏都迁移完成后才写入新文件
    private static void saveAllDataToNewFile() {
        // Callbacks that error call this too, so the count reaches 5 once every type has
        // reported.
        index++;
        if (index != 5) {
            return;
        }
        // An empty cache is not written, so an existing file keeps its content.
        if (oldDataAllList.isEmpty()) {
            return;
        }
        saveActionFource();
    }
}
