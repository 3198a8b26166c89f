package org.teltabex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * News entries grouped under a single label.
 */
public class ListNewsMetaLabel {

    @SerializedName("news_meta_list")
    private ArrayList<NewsMeta> newsMetaList;
    @SerializedName("label")
    private NewsLabel label;

    public ArrayList<NewsMeta> getNewsMetaList() {
        return newsMetaList;
    }

    public void setNewsMetaList(ArrayList<NewsMeta> newsMetaList) {
        this.newsMetaList = newsMetaList;
    }

    public NewsLabel getLabel() {
        return label;
    }

    public void setLabel(NewsLabel label) {
        this.label = label;
    }
}
