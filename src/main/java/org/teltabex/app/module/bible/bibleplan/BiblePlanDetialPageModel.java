/*
 * A row wrapper for a multi-type list: the type fixed in the constructor is returned by
 * getItemType to choose the layout, and the row carries a plan item or a section.
 */
package org.teltabex.app.module.bible.bibleplan;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.teltabex.app.model.bible.BiblePlanItem;
import org.teltabex.app.model.bible.BiblePlanSection;

public class BiblePlanDetialPageModel implements MultiItemEntity {
    public BiblePlanItem planItem;
    public BiblePlanSection planSection;
    private int type;
    public BiblePlanDetialPageModel(int headerType) {
        type = headerType;
    }
    @Override
    public int getItemType() {
        return type;
    }
}
