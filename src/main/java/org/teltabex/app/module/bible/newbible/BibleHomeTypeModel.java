/*
 * Wraps a reading-info record and a plan model as a multi-item entity whose type field selects the
 * adapter layout. configDefaltList returns four placeholder entries with both data fields null,
 * for callers to fill in later.
 */
package org.teltabex.app.module.bible.newbible;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.model.BiblePlanReadingInfo;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;

public class BibleHomeTypeModel implements MultiItemEntity {
    public BiblePlanReadingInfo info;
    public MyReadingPlanMetaModel planModel;

    public int type;

    /**
     * Type 0 is the default. The factory below never produces it.
     */
    public BibleHomeTypeModel() {
        type = 0;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public static List<BibleHomeTypeModel> configDefaltList() {
        List<BibleHomeTypeModel> list = new ArrayList<>();

        // With i from 0 to 3, the item types become 1, 2, 3 and 4, one entry each.
        for (int i = 0; i<4;i++) {
            BibleHomeTypeModel item = new BibleHomeTypeModel();
            item.type = i +1;
            list.add(item);
        }


        return list;
    }

    @Override
    public String toString() {
        return "BibleHomeTypeModel{" +
                "info=" + info +
                ", type=" + type +
                '}';
    }
}
