/*
 * Gson model for a singer's album page. content holds a sortOrder, the singer, a total count and
 * an AlbumsJson wrapper whose list holds the entries. The wrapper adds one nesting level matching
 * the JSON.
 */
package org.teltabex.app.model.newMusic;

import java.util.List;

public class SingerHomeAlbumJson {

    public ContentJson content;

    @Override
    public String toString() {
        return "SingerHomeAlbumJson{" +
                "content=" + content +
                '}';
    }

    public class ContentJson{
        public int sortOrder;
        public CombinationMusicJson.HotSingerHotJson singer;
        /**
         * Read from the JSON but left out of ContentJson.toString, so log output does not show it.
         */
        public int total;
        public AlbumsJson albums;

        @Override
        public String toString() {
            return "ContentJson{" +
                    "sortOrder=" + sortOrder +
                    ", albums=" + albums +
                    ", singer=" + singer +
                    '}';
        }
    }
    public class AlbumsJson{
        /**
         * Element type is HotTrackListJson even though the wrapper is named for albums; Gson fills
         * whatever keys match that class.
         */
        public List<CombinationMusicJson.HotTrackListJson> list;

        @Override
        public String toString() {
            return "AlbumsJson{" +
                    "list=" + list +
                    '}';
        }
    }
}
