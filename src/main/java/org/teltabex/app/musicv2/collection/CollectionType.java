/*
 * Integer codes for collection entries: music 3, album 4, sheet 5, singer 6, typeNew 7. Entries
 * are compared by these .type values, since parsed entries hold their own instances.
 */
package org.teltabex.app.musicv2.collection;

public class CollectionType {
    public int type;

    public CollectionType(int type) {
        this.type = type;
    }

    public static CollectionType music = new CollectionType(3);
    public static CollectionType typeNew = new CollectionType(7);
    public static CollectionType singer = new CollectionType(6);
    public static CollectionType sheet = new CollectionType(5);
    public static CollectionType album = new CollectionType(4);

    @Override
    public String toString() {
        return "CollectionType{" +
                "type=" + type +
                '}';
    }
}
