/*
 * Gson model for a recommended-track response. content holds an image URL, an update time string
 * and a list of HotTrackListJson entries. getHotAlbumList maps that list to album items.
 */
package org.teltabex.app.model.newMusic;

import java.util.ArrayList;
import java.util.List;

public class RecommendMusicContentJson {

    public ContentModelJson content;

    /**
     * content must be non-null, because it is dereferenced without a check. The method returns
     * null when the list is absent. Otherwise it returns a new list in the same order, built by
     * calling createHotAlbumItem on each entry; for example, three tracks give three album items.
     */
    public List<CombinationMusicJson.HotAlbumJson> getHotAlbumList(){
        if (content.list==null) return null;
        List<CombinationMusicJson.HotAlbumJson> list=new ArrayList<>();
        for (int i = 0; i < content.list.size(); i++) {
            list.add(content.list.get(i).createHotAlbumItem());
        }
        return list;
    }

    @Override
    public String toString() {
        return "RecommendMusicContentJson{" +
                "content=" + content +
                '}';
    }

    public class ContentModelJson{

        public String imageUrl;
        public String updateTime;
        public List<CombinationMusicJson.HotTrackListJson> list;

        @Override
        public String toString() {
            return "ContentModelJson{" +
                    "imageUrl='" + imageUrl + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", list=" + list +
                    '}';
        }
    }
}
