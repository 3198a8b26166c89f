/*
 * A list entry for a multi-type adapter: getItemType returns layoutId, so the layout id itself
 * selects the view type, while churchTypeInt is stored but takes no part in type selection.
 */
package org.teltabex.app.map;

import com.chad.library.adapter.base.entity.MultiItemEntity;

class ChurchTypeModel implements MultiItemEntity {
    ChurchTypeModel(int layoutId, int churchTypeInt) {
        this.layoutId = layoutId;
        this.churchTypeInt = churchTypeInt;
    }
    int layoutId;
    int churchTypeInt;
    @Override
    public int getItemType() {
        return layoutId;
    }
}
