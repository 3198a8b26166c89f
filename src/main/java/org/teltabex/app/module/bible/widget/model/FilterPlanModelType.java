/*
 * Row model for the multi-type filter pad: the type given at construction tells the adapter which
 * row it is and which of the public fields that row fills.
 */
package org.teltabex.app.module.bible.widget.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A row of the plan filter pad: a header (type 1, aTitle), a grid of options (type 2: the segment
 * titles in titleList, or the two option lists aList and bList, one per segment) or one option of
 * a grid (type 3, aChidItem).
 */
public class FilterPlanModelType implements MultiItemEntity {
    public String aTitle;
    public List<PlanSortItemJson> titleList;
    public List<PlanSortItemJson> aList;
    public List<PlanSortItemJson> bList;
    public PlanSortItemJson aChidItem;

    /**
     * Fixed at construction. BaseQuickAdapter's multi-type support reads it through getItemType to
     * choose the row layout.
     */
    private final int itemType;

    public FilterPlanModelType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
