/*
 * Album shape that CollectionItemModel.albumModel parses back from an entry's stored JSON. Its
 * fields match CollectionAlbumJson, so each can read the other's output.
 */
package org.teltabex.app.musicv2.collection;

/**
 * 存储数据格式
 */
public class CollectionAlbumModel {
    public int id;
    public String name;
    public String imageUrl;
    public CollectionSubTypeModel subType;
    public String singerName;
    public int singerId;

    /**
     * Copies all six fields into a new CollectionAlbumJson so that it can be serialized.
     */
    public CollectionAlbumJson convertJson() {
        return new CollectionAlbumJson(id, name, imageUrl, subType, singerId, singerName);
    }

    @Override
    public String toString() {
        return "CollectionAlbumModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", subType=" + subType +
                ", singerName='" + singerName + '\'' +
                ", singerId=" + singerId +
                '}';
    }
}
