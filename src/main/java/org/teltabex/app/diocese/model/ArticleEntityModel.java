/*
 * Article record that formats its channel, time and read-count labels, converts itself to a
 * collection entry, and makes a slimmed copy for history storage. Read state lives in a static
 * list shared by every instance for the life of the process: addReadHistory records a key built
 * from the id, and isReadItem looks for it. Two articles with the same id therefore share one read
 * state.
 */
package org.teltabex.app.diocese.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.module.more.widget.filemanger.HistoryDataProtocol;
import org.teltabex.app.musicv2.collection.CollectionNewJson;
import org.teltabex.app.utils.DateUtils;

public class ArticleEntityModel implements HistoryDataProtocol {
    public int id;
    public String title;
    public String thumbnail;
    public String content;
    public String author;
    public String summary;
    String publishTime;
    public boolean hasVideo;
    int clickCount;
    public String channelName;
    public String shareLink;
    public boolean isShowFullImageView;

    /**
     * Returns null when the channel name is empty; otherwise, for example, channel "News" with 12
     * clicks gives "News   12阅读".
     */
    public String getChannelName(){
        if (TextUtils.isEmpty(channelName)){
            return null;
        }
        return channelName + "   " + clickCount + "阅读";
    }

    public String getModelTimer(){
        String pushDate =  DateUtils.getTimerForPushblishTimer(publishTime);
        // A zero read count is left off, so only the formatted publish date comes back.
        if (clickCount == 0){
            return pushDate;
        }
        return pushDate + "   " + clickCount + "阅读";
    }

    public CollectionNewJson convertJson(){
        return new CollectionNewJson(id,title, thumbnail, hasVideo);
    }

    /**
     * The copy keeps id, title, thumbnail, author, publish time and the video flag, blanks content
     * and summary, and leaves click count, channel and share fields at their defaults.
     */
    public ArticleEntityModel saveHistoryJson(){
        ArticleEntityModel json = new ArticleEntityModel();
        json.id = id;
        json.content = "";
        json.summary= "";
        json.hasVideo = hasVideo;
        json.publishTime = publishTime;
        json.thumbnail = thumbnail;
        json.title = title;
        json.author = author;

        return json;
    }

    @Override
    public String toString() {
        return "ArticleEntityModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", clickCount=" + clickCount +
                '}';
    }



    /**
     * Static, so it is shared by all instances; it stays null until the first addReadHistory and
     * is held only in memory by this class.
     */
    private static List<String>readItemMapList ;
    private String readKey(){
        return "read_item_key" + id;
    }

    public boolean isReadItem(){
       if (readItemMapList == null){
           return false;
       }

       // Linear scan comparing each stored key with this article's key.
       for (String aKey : readItemMapList) {
           if (aKey.equals(readKey())){
               return true;
           }
       }
       return false;
    }

    public void addReadHistory(){
        if (readItemMapList == null){
            readItemMapList = new ArrayList<>();
        }

        // Checked first so that repeated calls add no duplicate key.
        if (!isReadItem()){
            readItemMapList.add(readKey());
        }
    }
}
