/*
 * Album metadata as read from JSON, used inside album, track and singer payloads;
 * saveHistoryItem() yields a slim copy.
 */
package org.teltabex.app.musicv2.model;

import java.io.Serializable;

public class AlbumMetaItemJson implements Serializable {
    public int id;
    public String imageUrl;
    public String name;
    public int type;
    public String description;
    public int trackCount;
    public int sortOrder;
    public int viewCount;
    public String updateTime;

    /**
     * Copies only name, type, id and imageUrl into a new object. Description, the counters and
     * updateTime stay at their defaults of null or zero.
     */
    public AlbumMetaItemJson saveHistoryItem(){
        AlbumMetaItemJson resu = new AlbumMetaItemJson();
        resu.name = name;
        resu.type = type;
        resu.id = id;
        resu.imageUrl = imageUrl;
        return resu;
    }



    @Override
    public String toString() {
        return "AlbumMetaItemJson{" +
                "id=" + id +
                ", String='" + imageUrl + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", description='" + description + '\'' +
                ", trackCount=" + trackCount +
                ", sortOrder=" + sortOrder +
                ", viewCount=" + viewCount +
                '}';
    }
}
