/*
 * Sub-type label (share, music or listen) carried by album and song payloads, with an int code and
 * a display title. Instances parsed from JSON are new objects, so the methods compare the type
 * string rather than identity.
 */
package org.teltabex.app.musicv2.collection;

/**
 * 排列到专辑上的类型
 */
public class CollectionSubTypeModel {
    public static CollectionSubTypeModel share = new CollectionSubTypeModel("share");
    public static CollectionSubTypeModel music = new CollectionSubTypeModel("music");
    public static CollectionSubTypeModel listen = new CollectionSubTypeModel("listen");

    public String type;

    public CollectionSubTypeModel(String type) {
        this.type = type;
    }

    /**
     * share maps to 2 and listen to 3; music and any other string map to 1.
     */
    public int indexValue() {
        if (type.equals("share")) {
            return 2;
        } else if (type.equals("listen")) {
            return 3;
        } else {
            return 1;
        }
    }

    public String getTitle() {
        if (type.equals("share")) {
            return "分享";
        } else if (type.equals("listen")) {
            return "听书";
        } else {
            return "音乐";
        }
    }

    /**
     * Inverse of indexValue returning a shared instance; unknown codes such as 7 fall back to
     * music.
     */
    public static CollectionSubTypeModel converType(int type) {
        CollectionSubTypeModel result = music;
        if (type == 2) {
            result = share;
        } else if (type == 3) {
            result = listen;
        }
        return result;
    }

    @Override
    public String toString() {
        return "CollectionSubTypeModel{" +
                "type='" + type + '\'' +
                ", indexValue=" + indexValue() +
                '}';
    }
}
