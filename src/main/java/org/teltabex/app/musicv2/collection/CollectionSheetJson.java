/*
 * Holds the id, name and image URL of one sheet entry, set once in the constructor and exposed as
 * public fields for serialisation.
 */
package org.teltabex.app.musicv2.collection;

/**
 * Flat payload that CollectionItemModel stores as its JSON for sheet entries; it is read back as
 * an OfficialSheetItemJson, so the field names must match that class.
 */
public class CollectionSheetJson {
    public int id;
    public String name;
    public String imageUrl;

    public CollectionSheetJson(int id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
