/*
 * Gson model for a singer's track listing. content holds the track entries, an image URL, a total
 * count and a sortOrder integer. toString prints all four fields.
 */
package org.teltabex.app.model.newMusic;

import java.util.List;

public class NewSingerContentJson  {

    public Content content;

    @Override
    public String toString() {
        return "NewSingerContentJson{" +
                "content=" + content +
                '}';
    }

    public class Content{

        public List<CombinationMusicJson.HotTrackListJson> list;
        public String imageUrl;
        /**
         * Both ints default to 0 when their keys are missing from the JSON.
         */
        public int total;
        public int sortOrder;

        @Override
        public String toString() {
            return "Content{" +
                    "list=" + list +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", total=" + total +
                    ", sortOrder=" + sortOrder +
                    '}';
        }
    }
}
