/*
 * News payload stored in a typeNew entry; its field names, including pic_thumbnail_src, are the
 * JSON keys that newsMeta reads.
 */
package org.teltabex.app.musicv2.collection;

import org.teltabex.app.diocese.model.ArticleEntityModel;

public class CollectionNewJson {
    public int id;
    public String title;
    public String pic_thumbnail_src;
    public boolean hasVideo;

    public CollectionNewJson(int id, String title, String pic_thumbnail_src, boolean hasVideo) {
        this.id = id;
        this.title = title;
        this.pic_thumbnail_src = pic_thumbnail_src;
        this.hasVideo = hasVideo;
    }

    /**
     * Rebuilds an ArticleEntityModel with empty content and summary, because only the id, title,
     * thumbnail and video flag are kept.
     */
    public ArticleEntityModel convertEntityModel() {
        ArticleEntityModel entityModel = new ArticleEntityModel();
        entityModel.id = this.id;
        entityModel.content = "";
        entityModel.summary = "";
        entityModel.hasVideo = this.hasVideo;
        entityModel.thumbnail = this.pic_thumbnail_src;
        entityModel.title = this.title;
        return entityModel;
    }
}
