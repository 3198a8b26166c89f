/*
 * Plain album record that CollectionAlbumModel.convertJson builds and Gson serializes into the
 * JSON text a CollectionItemModel keeps for an album entry.
 */
package org.teltabex.app.musicv2.collection;

public class CollectionAlbumJson {
    public int id;
    public String name;
    public String imageUrl;
    public CollectionSubTypeModel subType;
    public int singerId;
    public String singerName;

    /**
     * Each argument maps onto the field of the same name; singerId comes before singerName.
     */
    public CollectionAlbumJson(int id, String name, String imageUrl,
                               CollectionSubTypeModel subType,
                               int singerId, String singerName) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.subType = subType;
        this.singerId = singerId;
        this.singerName = singerName;
    }
}
