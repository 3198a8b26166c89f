/*
 * Extends SongMeta with a lyrics source, which Gson maps from the JSON key "lrc_src", and a plain
 * description; both have unchecked getters and setters.
 */
package org.teltabex.app.model;

import com.google.gson.annotations.SerializedName;

public class Song extends SongMeta {
    @SerializedName("lrc_src")
    private String lrcSrc;

    private String description;

    public String getLrcSrc() {
        return lrcSrc;
    }

    public void setLrcSrc(String lrcSrc) {
        this.lrcSrc = lrcSrc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
