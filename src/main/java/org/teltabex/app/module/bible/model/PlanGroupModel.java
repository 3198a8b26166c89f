/*
 * Builds the rows of a reading-group form that a multi-item list adapter shows. Each row holds a
 * layout type fixed at construction, a label, an optional value, a position index and hint text.
 * Two static factories each build a fixed list of four rows. One fills the rows from an
 * invitation's group data and flags every row as an invite page. The other builds an empty input
 * form and prefills only the third row with the signed-in user's nickname.
 */
package org.teltabex.app.module.bible.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.UserInfo;
import org.teltabex.app.module.bible.planModel.JoinGroupModel;
import org.teltabex.app.provider.UserManager;

public class PlanGroupModel implements MultiItemEntity {

    /**
     * Set only by the constructor and handed to the adapter through getItemType to pick the row
     * layout.
     */
    private final int itemType;
    public  String  aValue;
    public  String title;
    public int index;
    public String placeText;

    /**
     * Stays false except in createInviteShowList, which sets it on every row it returns.
     */
    public boolean  isInvitePage = false;

    public PlanGroupModel(int type) {this.itemType = type;}

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public String toString() {
        return "PlanGroupModel{" +
                "itemType=" + itemType +
                ", aValue='" + aValue + '\'' +
                ", title='" + title + '\'' +
                ", index=" + index +
                ", placeText='" + placeText + '\'' +
                '}';
    }

    /**
     * inviteModel and its group must be non-null, because the group's name, start time and
     * description are read directly. The third row (type 3) gets no value, only its title.
     */
    public static List<PlanGroupModel> createInviteShowList(JoinGroupModel inviteModel) {
        List<PlanGroupModel> list = new ArrayList<>();
        PlanGroupModel item = new PlanGroupModel(0);
        item.index = 0;
        item.title = "读经小组名称";
        item.aValue = inviteModel.group.name;
        list.add(item);

        item = new PlanGroupModel(0);
        item.index = 1;
        item.title = "读经开始日期";
        item.aValue = inviteModel.group.convertChinesStarttime();
        list.add(item);

        item = new PlanGroupModel(3);
        item.index = 2;
        item.title = "读经计划内容";
        list.add(item);

        item = new PlanGroupModel(4);
        item.index = 3;
        item.title = "读经小组说明";
        item.aValue = inviteModel.group.description;
        item.placeText = "备注说明";
        list.add(item);

        // Runs after all four rows are added, so every row is flagged. A row appended after this
        // loop would keep the default false.
        for(int i  = 0;i < list.size();i++){
             item  = list.get(i);
             item.isInvitePage = true;
        }
            return  list;

    }

        /**
         * Returns rows of type 0 whose values stay null, except the nickname row. The hint texts
         * carry the length ranges shown to the user.
         */
        public static List<PlanGroupModel> createPopInputList() {
            List<PlanGroupModel> list = new ArrayList<>();
            PlanGroupModel item = new PlanGroupModel(0);
            item.index = 0;
            item.title = "读经小组名称";
            item.placeText = "小组名称(1～12字符)";
            list.add(item);

            item = new PlanGroupModel(0);
            item.index = 1;
            item.title = "读经开始日期";
            list.add(item);


            item = new PlanGroupModel(0);
            item.index = 2;
            item.title = "我在小组的名称";
            item.placeText = "我的名称(1～6字符)";
            UserInfo info = UserManager.Companion.getInstance().getUserInfo();
            // With no signed-in user the nickname row keeps a null value and shows only its hint.
            if (info != null)
                item.aValue = info.getNickname();
            list.add(item);


            item = new PlanGroupModel(0);
            item.index = 3;
            item.title = "读经小组说明";
            item.placeText = "备注说明(1～120字符)";
            list.add(item);

            return list;

    }

}
