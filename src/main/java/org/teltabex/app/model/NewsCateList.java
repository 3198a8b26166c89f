/*
 * Holds a list of news categories, which Gson reads from the JSON key "channelList", plus a public
 * list of the hottest labels.
 */
package org.teltabex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.teltabex.app.model.newMusic.NameIDJson;

public class NewsCateList {
    @SerializedName("channelList")
    private List<NewsCate> cateList;

    public List<NameIDJson> hottestLabelList;

    public List<NewsCate> getCateList() {
        return cateList;
    }
}
