package org.teltabex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * News feed response holding the banner entries and the regular list separately.
 */
public class ListNewsMeta {

    /**
     * The JSON key spelling must stay exactly as sent, or Gson leaves this null.
     */
    @SerializedName("news_meta_baner_list")
    private ArrayList<NewsMeta> newsMetaBanerList;
    @SerializedName("news_meta_list")
    private ArrayList<NewsMeta> newsMetaList;

    public ArrayList<NewsMeta> getNewsMetaBanerList() {
        return newsMetaBanerList;
    }

    public void setNewsMetaBanerList(ArrayList<NewsMeta> newsMetaBanerList) {
        this.newsMetaBanerList = newsMetaBanerList;
    }

    public ArrayList<NewsMeta> getNewsMetaList() {
        return newsMetaList;
    }

    public void setNewsMetaList(ArrayList<NewsMeta> newsMetaList) {
        this.newsMetaList = newsMetaList;
    }
}
