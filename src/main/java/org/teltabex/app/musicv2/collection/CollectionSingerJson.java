/*
 * Holds the id, name and photo URL of one singer entry, set once in the constructor and exposed as
 * public fields for serialisation.
 */
package org.teltabex.app.musicv2.collection;

/**
 * Flat payload that CollectionItemModel stores as its JSON for singer entries; it is read back as
 * a SingerMetaJson, so the field names must match that class.
 */
public class CollectionSingerJson {
    public int id;
    public String name;
    public String photoUrl;

    public CollectionSingerJson(int id, String name, String photoUrl) {
        this.id = id;
        this.name = name;
        this.photoUrl = photoUrl;
    }
}
