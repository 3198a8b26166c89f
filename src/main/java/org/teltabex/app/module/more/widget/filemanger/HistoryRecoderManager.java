/*
 * Keeps a browsing history of music tracks and articles, each as a map from a "yyyy-MM-dd" day key
 * to that day's entries, newest first. Each map is read lazily from its own file through
 * PlanListFileManager and Gson, then cached statically for the rest of the process. Adding an
 * entry first removes any same-day duplicate, then prepends the entry and saves. Removal sets a
 * per-type dirty flag in saveAction, and saveItemHistoryData writes back only the flagged maps and
 * clears their flags.
 */
package org.teltabex.app.module.more.widget.filemanger;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teltabex.app.AppContext;
import org.teltabex.app.diocese.model.ArticleEntityModel;
import org.teltabex.app.model.plan.DidReadModel;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.provider.PlanListFileManager;
import org.teltabex.app.utils.DateUtils;

public class HistoryRecoderManager {
    public static Map<String,DidReadModel> cacheReadingPlanList = new HashMap<>();
    private static final String articleFileName = "article_history_data";
    private static final String musicFileName = "music_history_data";
    /**
     * Null until readHistoryMusicData first runs; after that it is never null, because a failed or
     * empty read is replaced by an empty map.
     */
    private static Map<String, List<MusicDetialJson>> cacheMusicData;
    /**
     * Same lazy rule as the music cache, filled by readHistoryAritcleData.
     */
    private static Map<String, List<ArticleEntityModel>> cachesAritcleData;
    /**
     * Dirty flag per history type; a missing key counts as not dirty.
     */
    private static final Map<HistoryType,Boolean> saveAction = new HashMap<>();
    enum HistoryType{
        music,
        article
    }


    /**
     * Loads both caches first so the loops never see a null map, then sums list sizes over every
     * day, skipping null lists. For example, two music days with 3 and 2 tracks plus one article
     * day with 4 entries gives 9.
     */
    public static int readAllCount(){
        readHistoryAritcleData();
        readHistoryMusicData();
        int count = 0;
        for(String s:cacheMusicData.keySet()){
            List<MusicDetialJson> list = cacheMusicData.get(s);
            if(list!=null)
                count += list.size();
        }
        for(String s:cachesAritcleData.keySet()){
            List<ArticleEntityModel> list = cachesAritcleData.get(s);
            if(list!=null)
                count += list.size();
        }
        return count;
    }

    public static Map<String, List<ArticleEntityModel>> readHistoryAritcleData(){
        if(cachesAritcleData!=null)
            return cachesAritcleData;
        String json = new PlanListFileManager(AppContext.getInstance()).readPlans(articleFileName);
        // The anonymous TypeToken subclass captures the full generic type so Gson builds typed
        // lists. If the file is empty or absent, Gson returns null. Unlike the music read, a parse
        // exception here is not caught.
        cachesAritcleData = new Gson().fromJson(json, new TypeToken<Map<String, List<ArticleEntityModel>>>(){}.getType());
        if(cachesAritcleData==null)
            cachesAritcleData = new HashMap<>();
        return cachesAritcleData;
    }

    public static Map<String, List<MusicDetialJson>> readHistoryMusicData(){
        if(cacheMusicData!=null)
            return cacheMusicData;

        String json = new PlanListFileManager(AppContext.getInstance()).readPlans(musicFileName);
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, List<MusicDetialJson>>>(){}.getType();
        // Malformed JSON is swallowed, which leaves the cache null so it becomes an empty map; a
        // later save then writes that map over the file.
        try {
            cacheMusicData = gson.fromJson(json, type);
        }catch (Exception e){}
        if(cacheMusicData==null)
            cacheMusicData = new HashMap<>();
        return cacheMusicData;
    }

    /**
     * Only MusicDetialJson and ArticleEntityModel are stored; any other type changes nothing,
     * though saveItemHistoryData still runs and writes any map already flagged.
     */
    public static void addHistoryItemModel(HistoryDataProtocol protocol){
        if(protocol instanceof  MusicDetialJson){
            MusicDetialJson model = (MusicDetialJson) protocol;
            readHistoryMusicData();
            String key = DateUtils.getDateFormatter(new Date(),"yyyy-MM-dd");
            // Besides dropping an earlier copy from today's list, this call sets the dirty flag,
            // even when today has no list yet. Without it the save at the end would write nothing.
            // Passing false defers the save to the end of this method.
            removeHistoryItemModel(protocol,key,false);
            List<MusicDetialJson> list = cacheMusicData.get(key);
            if(list==null){
                list = new ArrayList<>();
            }
            // Prepends the result of saveHistoryItem rather than the model itself, so index 0 is
            // always the most recent entry.
            list.add(0,model.saveHistoryItem());
            cacheMusicData.put(key,list);
        }else if(protocol instanceof ArticleEntityModel){
            ArticleEntityModel model = (ArticleEntityModel) protocol;
            readHistoryAritcleData();
            String key = DateUtils.getDateFormatter(new Date(),"yyyy-MM-dd");
            removeHistoryItemModel(protocol,key,false);
            List<ArticleEntityModel> list = cachesAritcleData.get(key);
            if(list==null){
                list = new ArrayList<>();
            }
            list.add(0,model.saveHistoryJson());
            cachesAritcleData.put(key,list);
        }
        saveItemHistoryData();
    }


    /**
     * Deletes the first entry in the given day's list that matches the protocol: tracks are
     * matched by the mp3Url of trackMetaJson, articles by id. With auto true it also drops a
     * now-empty day and saves immediately; with false the caller must save.
     */
    public static void removeHistoryItemModel(HistoryDataProtocol protocol, String date, boolean auto){
        if(protocol instanceof  MusicDetialJson){
            MusicDetialJson model = (MusicDetialJson) protocol;
            readHistoryMusicData();
            // The flag is set before the null-list return, so a removal for a day with no list
            // still marks the map for writing.
            saveAction.put(HistoryType.music,Boolean.TRUE);
            List<MusicDetialJson> list = cacheMusicData.get(date);
            if(list==null)
                return;
            for(MusicDetialJson m:list){
                if(m.trackMetaJson().mp3Url.equals(model.trackMetaJson().mp3Url)){
                    list.remove(m);
                    // Breaking right after remove stops the for-each before its iterator can throw
                    // ConcurrentModificationException.
                    break;
                }
            }
            if(auto)
            {
                if(list.isEmpty())
                    cacheMusicData.remove(date);
                saveItemHistoryData();
            }
        }else if(protocol instanceof ArticleEntityModel){
            ArticleEntityModel model = (ArticleEntityModel) protocol;
            readHistoryAritcleData();
            saveAction.put(HistoryType.article,Boolean.TRUE);
            List<ArticleEntityModel> list = cachesAritcleData.get(date);
            if(list==null)
                return;
            // Same first-match removal as above, but keyed on the article id.
            for(ArticleEntityModel m:list){
                if(m.id==model.id){
                    list.remove(m);
                    break;
                }
            }
            if(auto)
            {
                if(list.isEmpty())
                    cachesAritcleData.remove(date);
                saveItemHistoryData();
            }

        }
    }


    /**
     * The null checks matter because Map.get returns null before a type was ever flagged, and
     * unboxing that null would throw. Each flag is cleared before its map is serialized and saved.
     */
    public static void saveItemHistoryData(){
        if(saveAction.get(HistoryType.music)!=null&&saveAction.get(HistoryType.music)){
            saveAction.put(HistoryType.music,Boolean.FALSE);
            String json = new Gson().toJson(cacheMusicData);
            new PlanListFileManager(AppContext.getInstance()).savePlans(json,musicFileName);
        }
        if(saveAction.get(HistoryType.article)!=null&&saveAction.get(HistoryType.article)){
            saveAction.put(HistoryType.article,Boolean.FALSE);
            String json = new Gson().toJson(cachesAritcleData);
            new PlanListFileManager(AppContext.getInstance()).savePlans(json,articleFileName);
        }

    }
}
