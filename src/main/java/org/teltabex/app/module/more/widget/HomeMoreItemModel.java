/*
 * One row of the more list. It implements MultiItemEntity so a multi-type adapter can pick a view
 * type per row. A row is typed either by a MoreCellType, whose typeInt becomes its item type, or
 * by a layout resource id, which takes precedence in getItemType.
 */
package org.teltabex.app.module.more.widget;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.teltabex.app.musicv2.collection.CollectionItemModel;

/**
 * More fragment card instance
 */
public class HomeMoreItemModel implements MultiItemEntity {
    public enum MoreCellType {

        myCollectionItem(20),//收藏
        mySheetItem(21),//歌单

        userinfo(0),
        help(1),
        share(2),

        feedback(3),
        about(4),


        hisotry(14),
        actionList(15),
        myCollection(16),
        mySheet(17),
        divider(18),

        // 以下为基础信息模块项
        nickname(5),
        gender(6),
        birthday(7),
        churchRole(8),
        organizationList(9),
        baptismalName(10),
        password(11),
        phone(12),
        wechat(13),

        lookMemery(22),
        inviteMemery(23);

        /**
         * Serves as the item view type when no layout id is set. The values 0 to 23 are each used
         * exactly once across the constants.
         */
        public final int typeInt;

        MoreCellType(int type) {
            typeInt = type;
        }
    }


    public CollectionItemModel collectionItemModel;

    public boolean isHeader = false;
    public String title;
    public boolean isFirst = false;
    public boolean isLastItem = false;
    public String rightText;//右侧文字
    public MoreCellType cellType;
    int layoutId;

    public HomeMoreItemModel(MoreCellType type) {
        this.cellType = type;
        // -1 fails the layoutId > 0 test, so getItemType falls back to cellType.typeInt.
        this.layoutId = -1;
    }

    public HomeMoreItemModel(int layoutId) {
        this.layoutId = layoutId;
    }

    // 有布局时返回布局ID，否则返回类型值
    @Override
    public int getItemType() {
        // Example: a row built with R.layout.corner_label_text_layout returns that id, while a row
        // built with MoreCellType.divider returns 18.
        if (layoutId > 0) {
            return layoutId;
        }
        return cellType.typeInt;
    }

    @Override
    public String toString() {
        return "HomeMoreItemModel{" +
                ", collectionItemModel=" + collectionItemModel +
                ", isHeader=" + isHeader +
                ", title='" + title + '\'' +
                ", cellType=" + cellType +
                '}';
    }
}
