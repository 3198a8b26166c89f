/*
 * Gson fills the list from the "items" array. It stays null when the JSON has no such key, so
 * callers must check for null.
 */
package org.teltabex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.teltabex.app.model.bible.BiblePlanItem;

/**
 * The days of a reading plan, read from the JSON file at the plan's src: {"items": [...]}, one
 * item per day.
 */
public class BiblePlanDetailed {
    @SerializedName("items")
    private List<BiblePlanItem> biblePlanItemList;

    public List<BiblePlanItem> getBiblePlanItemList() {
        return biblePlanItemList;
    }
}
