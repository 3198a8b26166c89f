/*
 * Singer metadata read from JSON, which can be turned into collection models or a slim history
 * copy.
 */
package org.teltabex.app.musicv2.model;

import java.io.Serializable;

import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionSingerJson;

public class SingerMetaJson implements Serializable {
    public int id;
    public String name;
    public String photoUrl;

    public int viewCount;
    public int albumCount;
    public String description;


    /**
     * Carries only id, name and photoUrl; the counters and the description are not passed on.
     */
    public CollectionSingerJson convertJson(){
        return new CollectionSingerJson(id, name, photoUrl);
    }

    public CollectionItemModel createSingerItemModel(){
        return new CollectionItemModel(this);
    }

    /**
     * Keeps only id and name, which are the singer fields that historySubName() and
     * createMusicItem() in MusicDetialJson read.
     */
    public SingerMetaJson saveItemHistory(){
        SingerMetaJson resu = new SingerMetaJson();
        resu.id = id;
        resu.name = name;
        return resu;
    }

    @Override
    public String toString() {
        return "SingerMetaJson{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", viewCount=" + viewCount +
                ", albumCount=" + albumCount +
                ", description='" + description + '\'' +
                '}';
    }
}
