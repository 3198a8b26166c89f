/*
 * Gson model for an album detail response. content pairs the album's HotAlbumJson with an
 * AlbumTracksJson, which holds a total count and the list of track entries. Every level is
 * Serializable and prints its fields in toString.
 */
package org.teltabex.app.model.newMusic;

import java.io.Serializable;
import java.util.ArrayList;

public class NewAlbumOfMusicJson implements Serializable {

    public ContentModelJson content;

    @Override
    public String toString() {
        return "NewAlbumOfMusicJson{" +
                "content=" + content +
                '}';
    }

    public class ContentModelJson implements Serializable {
        public CombinationMusicJson.HotAlbumJson album;
        public AlbumTracksJson tracks;

        @Override
        public String toString() {
            return "ContentModelJson{" +
                    "album=" + album +
                    ", tracks=" + tracks +
                    '}';
        }
    }
    /**
     * total is read as its own number from the JSON; nothing here ties it to the size of list.
     */
    public class AlbumTracksJson implements Serializable {
        public int total;
        /**
         * Package-private with no accessor, so code outside this package can only see it through
         * toString.
         */
        ArrayList<CombinationMusicJson.HotTrackListJson> list;

        @Override
        public String toString() {
            return "AlbumTracksJson{" +
                    "total=" + total +
                    ", list=" + list +
                    '}';
        }
    }
}
