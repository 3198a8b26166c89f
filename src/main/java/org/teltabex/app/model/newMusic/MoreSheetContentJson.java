/*
 * Gson model for a response with two HotAlbumJson lists, topList and list, nested under content.
 * Both toString methods print the nested values.
 */
package org.teltabex.app.model.newMusic;

import java.util.List;

public class MoreSheetContentJson {

    public ContentJson content;

    @Override
    public String toString() {
        return "MoreSheetContentJson{" +
                "content=" + content +
                '}';
    }

    /**
     * A non-static inner class, so Gson fills it as a nested object. Either list stays null when
     * its key is missing.
     */
    public class ContentJson{
        public List<CombinationMusicJson.HotAlbumJson> topList;
        public List<CombinationMusicJson.HotAlbumJson> list;

        @Override
        public String toString() {
            return "ContentJson{" +
                    "list=" + list +
                    ", topList=" + topList +
                    '}';
        }
    }
}
