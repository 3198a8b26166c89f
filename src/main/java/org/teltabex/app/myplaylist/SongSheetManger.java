/*
 * Keeps the user's song sheets in local storage through one file manager. An index of sheet
 * records is saved as JSON under pathKey, and each sheet's MusicItem list is saved as JSON under
 * that sheet's dateTime, which acts as its unique id. Every write reads the whole list, changes it
 * in memory and saves it back. backupToUser and asynUserNetToLocation move sheets to and from
 * BackMySheetModel. asyn529VersionData and oldJsonToNewJson carry sheets stored under
 * songListSheet into the current layout and then delete that old index.
 */
package org.teltabex.app.myplaylist;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.userdata.BackMySheetModel;
import org.teltabex.app.provider.PlanListFileManager;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.widget.WidgeCodeJson;

public class SongSheetManger {
    public static boolean isNeedUpdate;
    /**
     * Both the storage name passed to createFileManger and the key the index is saved under in the
     * current layout.
     */
    public static String pathKey = "songs_list_sheet";
    /**
     * Storage name and index key of the old layout, read only by the two migration methods.
     */
    public static String songListSheet = "sheet_list";

    /**
     * operationSongs treats every action except overrid as a merge. The other methods leave the
     * list unchanged for actions they do not test, but still save it.
     */
    public enum OperationAction
    {
        add,
        remove,
        edit,
        overrid,//本地数据覆盖。
    }
    /**
     * A fresh manager is built on each call, and no instance is kept between calls.
     */
    static private PlanListFileManager createFileManger(Context context){
       return new  PlanListFileManager(context, pathKey);
    }

    static private PlanListFileManager createOldFileManger(Context context){
        return new  PlanListFileManager(context, songListSheet);
    }

    //保存歌单索引数据
    public static void saveSongSheetJsonList(Context context, List<MySongSheetV2Json> list){
        // Replaces the whole stored index with the given list; nothing is merged, so callers must
        // pass every sheet they want kept.
        PlanListFileManager fileManger = createFileManger(context);
        Gson gson = new Gson();
        String result = gson.toJson(list);
        fileManger.savePlans(result, pathKey);
    }

    //获取备份到用户信息
    public static  List<BackMySheetModel> backupToUser(Context context){
        // Sheets whose song list is missing, unparsable or empty are left out, so a restore from
        // this backup does not recreate them.
        List<BackMySheetModel> newData = new ArrayList<>();
        List<MySongSheetV2Json> resultList = readSongSheetFiles(context);
        for (MySongSheetV2Json sheet: resultList){
            List<MusicItem> ele =  readItemSheetList(context, sheet.dateTime);
            if(ele == null || ele.isEmpty()){
                continue;
            }
            BackMySheetModel model = new BackMySheetModel();
            model.sheet = sheet;
            // The song list is read again here and converted into the backup's track model.
            model.tracks = SheetSongItemModel.convertSheetSongList(readItemSheetList(context, sheet.dateTime));
            newData.add(model);
        }
        return  newData;
    }


    public static  void clearAllData(){
        // The index is read before it is emptied so that each sheet's songs can be overwritten
        // with an empty list first; emptying the index first would lose the keys of those lists.
        List<MySongSheetV2Json> resultList = readSongSheetFiles(AppContext.getInstance());
        for (MySongSheetV2Json sheet: resultList){
            operationSongs(AppContext.getInstance(), new ArrayList<MusicItem>(), sheet.dateTime, OperationAction.overrid);
        }
        saveSongSheetJsonList(AppContext.getInstance(), new ArrayList<MySongSheetV2Json>());
    }

    private  static  void  removeItemForList(MySongSheetV2Json ajson, List<MySongSheetV2Json> aList){
        // Removes only the first entry with the same dateTime; the break is needed because
        // removing inside a for-each loop throws ConcurrentModificationException on the next step.
        for (MySongSheetV2Json entry:aList){
             if(entry.dateTime.equals(ajson.dateTime)){
                 aList.remove(entry);
                 break;
             }
        }
    }

    //从网络配置 json 转 本地数据
    //覆盖（数据存储和封面）( coving ) or 增量 ( add )
    public static  void asynUserNetToLocation(List<BackMySheetModel> webJsonBackList, boolean isCoving ){
        if(webJsonBackList == null)
            return ;

        // In covering mode the local index is dropped and rebuilt only from the web list;
        // otherwise the local index is the base and web sheets are merged into it.
        List<MySongSheetV2Json> newData = new ArrayList<>();
        if(!isCoving){
            newData = readSongSheetFiles(AppContext.getInstance());
        }

        for ( BackMySheetModel model:  webJsonBackList){
            // An incoming sheet replaces any local entry with the same dateTime and moves to the
            // end, so repeated syncs do not duplicate index entries.
            removeItemForList(model.sheet, newData);
            newData.add(model.sheet);

            if(isCoving){
                // Covering overwrites the sheet's songs; merging adds only songs whose titles are
                // not yet present (see operationSongs).
                operationSongs(AppContext.getInstance(), model.converMusicModel(), model.sheet.dateTime, OperationAction.overrid);
            }else{
                operationSongs(AppContext.getInstance(), model.converMusicModel(), model.sheet.dateTime, OperationAction.add);
            }
        }
        // resave data;
        saveSongSheetJsonList(AppContext.getInstance(), newData);
    }

    //读取sheet 列表数据
    public static List<MySongSheetV2Json> readSongSheetFiles(Context context){
        // An empty or missing index gives a new, changeable empty list; otherwise the JSON is
        // parsed as is and parse errors are not caught here.
        String spContent = createFileManger(context).readPlans(pathKey);

        if(TextUtils.isEmpty(spContent)){
            return new ArrayList<MySongSheetV2Json>();
        }
        Gson gson = new Gson();
        return gson.fromJson(spContent ,  new TypeToken<List<MySongSheetV2Json>>() {}.getType());
    }

    //兼容历史数据
    public  static void asyn529VersionData(){
        PlanListFileManager topSongSheetFiles = createOldFileManger(AppContext.getInstance());
        // The old index and old song lists are read with readObjects, not readPlans, and checked
        // with instanceof before the unchecked casts.
        Object oldSheetList = topSongSheetFiles.readObjects(songListSheet);//读取古老的 歌单 索引数据
        // Anything other than a non-empty list means nothing to migrate, so the old index is
        // deleted at once.
        if (!(oldSheetList instanceof List<?>)) {
            topSongSheetFiles.removeFile(songListSheet);//删除就数据。
            return;
        }

        List<MySongSheetJson> oldSheets = (List<MySongSheetJson>) oldSheetList;
        if (oldSheets.isEmpty()) {
            topSongSheetFiles.removeFile(songListSheet);//删除就数据。
            return;
        }
        try {

            List<MySongSheetV2Json> newTops = readSongSheetFiles(AppContext.getInstance());
            if (newTops == null) {
                newTops = new ArrayList<>();
            }
            // Old sheets whose stored songs are not a list are skipped and never reach the new
            // index; the others get their songs merged by title and are appended with an empty
            // third field.
            for (MySongSheetJson oldSheet : oldSheets) {//new change to v2
                Object objects = topSongSheetFiles.readObjects(oldSheet.dateTime);
                if (!(objects instanceof List<?>)) {
                    continue;
                }
                List<MusicItem> itemList = (List<MusicItem>) objects;
                operationSongs(AppContext.getInstance(), itemList, oldSheet.dateTime, SongSheetManger.OperationAction.add);
                newTops.add(new MySongSheetV2Json(oldSheet.name, oldSheet.logo, "", oldSheet.dateTime));
            }
            // The old index is deleted only after the new one is saved; any exception in the loop
            // skips both and leaves the old index in place.
            saveSongSheetJsonList(AppContext.getInstance(), newTops);
            topSongSheetFiles.removeFile(songListSheet);//删除就数据。
        } catch (Exception ignore) {
        }
    }

    //老数据搬迁新位置
    public static void  oldJsonToNewJson(){

        PlanListFileManager topSongSheetFiles = createOldFileManger(AppContext.getInstance());
        // Here the old index is JSON text in the current record format, while each sheet's songs
        // are still read as objects from the old storage.
        String  spContent = topSongSheetFiles.readPlans(songListSheet);//读取古老的 歌单 索引数据

        if(TextUtils.isEmpty(spContent)){
            return;
        }

        Gson gson = new Gson();
        Type listType = new TypeToken<List<MySongSheetV2Json>>() {}.getType();
        List<MySongSheetV2Json> musicItems;
        try{
            musicItems = gson.fromJson(spContent, listType);
            // The old index is removed only after the migrated data is saved. A failure keeps the
            // file and silently leaves the data unmigrated.

            if (musicItems.isEmpty()) {
                     topSongSheetFiles.removeFile(songListSheet);
                     return;
            }
            // Unlike asyn529VersionData, every old record is kept, even when its songs cannot be
            // read as a list, and the saved index is these records alone, replacing the current
            // one.
            for (MySongSheetV2Json ele: musicItems){
                Object objects = topSongSheetFiles.readObjects(ele.dateTime);//读取所有的 歌单。
                if (objects instanceof List<?>) {
                    List<MusicItem> itemList = (List<MusicItem>) objects;
                    operationSongs(AppContext.getInstance(), itemList, ele.dateTime, SongSheetManger.OperationAction.add);
                }
            }

            //resave file;
            saveSongSheetJsonList(AppContext.getInstance(), musicItems);
            topSongSheetFiles.removeFile(songListSheet);
        }catch (Exception e){
        }
    }

    //增加删除歌单的操作
    static void  operationSheets(Context context, MySongSheetV2Json item, OperationAction action){

        // After any non-null item, the index is saved, the sheet widget refreshed and an update
        // time recorded, even for actions other than add and remove.
        if(item == null)
            return;

        PlanListFileManager fileManger= createFileManger(context);
        List<MySongSheetV2Json> readList =  readSongSheetFiles(context);
        // Adding moves an existing sheet with the same dateTime to the front instead of
        // duplicating it; a new sheet is inserted at position 0.
        if(action == OperationAction.add){
            for (MySongSheetV2Json ele: readList){
                if(ele.dateTime.equals(item.dateTime)){
                    readList.remove(ele);
                    break;
                }
            }
            readList.add(0, item);
        }
        else if(action == OperationAction.remove){
            for(MySongSheetV2Json ele: readList){
                if(ele.dateTime.equals(item.dateTime)){
                    // Removing deletes the sheet's song file as well as its index entry; an item
                    // not in the index changes nothing.
                    fileManger.removeFile(item.dateTime);////目录  dateTime  唯一的 id
                    readList.remove (ele);
                    break;
                }
            }
        }
        saveSongSheetJsonList(context, readList);
        WidgeCodeJson.updateMySheet();
        SettingsStoreUtils.setUserDataTypeForTime(8, "");//更新时间
    }

    //读取sheet 列表数据
    public static List<MusicItem> readItemSheetList(Context context, String atSheet){
        // Gives an empty list when nothing is stored or parsing fails, so callers cannot tell a
        // missing sheet from a broken one.
        String spContent = createFileManger(context).readPlans(atSheet);

        if(TextUtils.isEmpty(spContent)){
            return new ArrayList<MusicItem>();
        }

        Gson gson = new Gson();
        List<MusicItem> object = new ArrayList<>();
        try{
            Type listType = new TypeToken<List<MusicItem>>() {}.getType();
            object = gson.fromJson(spContent, listType);

            for (MusicItem ele: object){
                ele.layoutId = R.layout.singer_home_album_layout;
            }
        }catch (Exception ignore){
              //data is error
            return new ArrayList<MusicItem>();
        }
        return object;
    }

    //这首歌是否已经把包含在这个安单了
    public static boolean containItem(Context context, String atSheet, MusicItem atSong){
            // A song counts as contained when a stored item has an equal track id; a null song
            // never does.
            if(atSong == null)
                return  false;

            List<MusicItem> keys = readItemSheetList(context, atSheet);
            for (MusicItem ele: keys){
                if(ele.getTrackId().equals(atSong.getTrackId()))
                    return true;
            }
            return false;
    }

    //对音乐对歌单操作， 增，删
    public static  void  operationSongItemBySheet(Context context, MusicItem itemJson, String atSheet, OperationAction action){
        if(itemJson == null)
            return;

        List<MusicItem> readItems = readItemSheetList(context, atSheet);
        // Adding does not check for repeats; use containItem first if a song must appear only
        // once.
        if(action == OperationAction.add){
            //new added, to top
            readItems.add(0,itemJson);
        }
        else if(action == OperationAction.remove){
            // Removing drops every item with the same track id, not only the first.
            readItems.removeIf(ele-> ele.getTrackId().equals(itemJson.getTrackId()));
        }

        PlanListFileManager manger = createFileManger(context);
        Gson gson = new Gson();
        String result = gson.toJson(readItems);
        manger.savePlans(result, atSheet );
        // Unlike operationSongs, this refreshes the sheet widget after saving.
        WidgeCodeJson.updateMySheet();
    }

    //对歌单内音乐操作， 按标题去重增加，或整体覆盖
    public static void  operationSongs(Context context, List<MusicItem> itemJson, String atSheet,OperationAction action){
        if(itemJson == null)
            return;

        List<MusicItem> readItems = readItemSheetList(context,atSheet);

        // overrid replaces the stored list with the given one; every other action, remove
        // included, merges by title.
        if(action == OperationAction.overrid){
             readItems = itemJson;
        }else{
            // Each incoming song is checked against the list as it grows, so duplicates within the
            // input are dropped too: stored [A, B] plus incoming [B, C, C] saves [A, B, C], new
            // songs going to the end.
            for (MusicItem ele: itemJson){
                   boolean ishas=false;
                  for(MusicItem existing: readItems){
                        if(existing.getTitle().equals(ele.getTitle())){
                             ishas = true;
                             break;
                        }
                  }
                  if(!ishas){
                    readItems.add(ele);
                  }
            }
        }
        // Saves only the song list; the index and the widget are not touched.
        PlanListFileManager manger = createFileManger(context);
        Gson gson = new Gson();
        String result = gson.toJson(readItems);
        manger.savePlans(result, atSheet );
    }

    }
