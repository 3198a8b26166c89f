/*
 * An official song sheet entry as read from JSON, with display text, images, a view count and a
 * creation date.
 */
package org.teltabex.app.musicv2.model;

import org.teltabex.app.musicv2.collection.CollectionSheetJson;

public class OfficialSheetItemJson {
    public int id;
    public String name;
    public String imageUrl;
    public int viewCount;
    public String description;
    public String recommendImageUrl;
    public String recommendReason;
    public String createDate;


    /**
     * Passes only id, name and imageUrl to the collection model. The recommendation fields, the
     * view count, the description and the date are left out.
     */
    public CollectionSheetJson convertJson(){
        return new CollectionSheetJson(id, name, imageUrl);
    }



    @Override
    public String toString() {
        return "OfficialSheetItemJson{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", viewCount=" + viewCount +
                ", description='" + description + '\'' +
                ", recommendImageUrl='" + recommendImageUrl + '\'' +
                ", recommendReason='" + recommendReason + '\'' +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
