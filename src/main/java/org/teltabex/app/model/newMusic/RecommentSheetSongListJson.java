/*
 * Gson model for one recommended song sheet. content holds its name, image URL, description and
 * track list, and toString prints all of them.
 */
package org.teltabex.app.model.newMusic;

import java.util.List;

public class RecommentSheetSongListJson {


    public ContentJson content;

    @Override
    public String toString() {
        return "RecommentSheetSongListJson{" +
                "content=" + content +
                '}';
    }

    public class ContentJson{

        public String name;
        public String imageUrl;
        public String description;
        /**
         * Stays null when the JSON has no list key, so readers check it before iterating.
         */
        public List<CombinationMusicJson.HotTrackListJson> list;

        @Override
        public String toString() {
            return "ContentJson{" +
                    "name='" + name + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", description='" + description + '\'' +
                    ", list=" + list +
                    '}';
        }
    }
}
