/*
 * Read-only news entry with no setters or constructor, so its values come from Gson, which sets
 * the private fields directly.
 */
package org.teltabex.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A news entry of the old news list ("news_meta_list"); also the form news reads are kept in the
 * history.
 */
public class NewsMeta {
    private long id;
    private String title;
    private String summary;
    /**
     * The JSON key differs from the field name; without this annotation Gson would leave the
     * thumbnail null.
     */
    @SerializedName("pic_thumbnail_src")
    private String picThumbnailSrc;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPicThumbnailSrc() {
        return picThumbnailSrc;
    }
}
