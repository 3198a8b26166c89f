/*
 * Tab segment holding an icon resource, a label and a position.
 */
package org.teltabex.app.diocese.model;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;

public class SegmentItemModel {
    public int iconId;
    public String name;
    public int index;

    public SegmentItemModel(int iconId, String name, int index) {
        this.iconId = iconId;
        this.name = name;
        this.index = index;
    }

    /**
     * Returns a new list of three fixed segments whose index values 0 to 2 match their list
     * positions, so callers may change the list freely.
     */
    public static List<SegmentItemModel> createSegmentItems(){
        List<SegmentItemModel> list = new ArrayList<>();
        list.add(new SegmentItemModel(R.drawable.diocese_home,"首页",0));
        list.add(new SegmentItemModel(R.drawable.diocese_article,"文章",1));
        list.add(new SegmentItemModel(R.drawable.diocese_audio,"音频",2));
        return list;
    }

}
