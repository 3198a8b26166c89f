/*
 * Combines a plan, a user's reading record and an optional group, and derives reading progress
 * from them. The plan and the record can each arrive in either of two fields; getPlanBase and
 * getRecordBaseData return whichever is set, preferring plan and recordBase. todayIndex turns the
 * days since the record's start into a plan item index. todayIsRead and haveUnReadText check that
 * index against the record's readItems, while currentWeekList marks every plan item as read or
 * unread.
 */
package org.teltabex.app.module.bible.planModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.teltabex.app.model.bible.BiblePlanItem;
import org.teltabex.app.model.plan.DidReadModel;
import org.teltabex.app.utils.DateUtils;

/**
 * 阅读计划模型对象
 * 此对象是一个数据对象的聚合对象
 */
public class MyReadingPlanMetaModel {
    /**
     * plan and planBase are alternatives: getPlanBase returns plan when it is non-null, else
     * planBase.
     */
    private PlanBaseItemModel plan; //普通计划
    private PlanBaseItemModel planBase; // 加入阅读计划

    /**
     * record is only a fallback; recordBase, the only one of the two with a setter, takes
     * precedence when set.
     */
    private ReadingRecoderItemModel record; //加入记录
    private ReadingRecoderItemModel recordBase; // 加入记录

    public GroupDetialModel group;

    /**
     * 今天的日期是对应的读经计划中的哪一天
     */
    public int todayIndex() {
        Date today = new Date();
        // Counts days from the record's start date to now through DateUtils.machesDays, so a
        // record must be present.
        int getCurrentDiff = DateUtils.machesDays(today, getRecordBaseData().locationJoinedDate());
        // A negative count means the start lies in the future, and that negative value is returned
        // unchanged.
        if (getCurrentDiff < 0) {
            return getCurrentDiff;
        }
        // For weekly plans the day count is divided into week indexes, e.g. day 15 gives index 2;
        // like daily plans, past the end the index stays on the last week.
        if (getPlanBase().planUnit() == PlanBaseItemModel.PlanUnit.week) {
            return Math.min(getCurrentDiff / 7, getPlanBase().itemCount - 1);
        } else {
            // Daily plans clamp past the end to the last item, e.g. day 40 of a 30-item plan gives
            // index 29.
            if (getCurrentDiff >= getPlanBase().itemCount) {
                return getPlanBase().itemCount - 1;
            } else {
                return getCurrentDiff;
            }
        }
    }

    /**
     * 输出计划的全部条目及其完成状态
     */
    public List<DidReadModel> currentWeekList() {
        List<DidReadModel> list = new ArrayList<>();
        // A missing plan or item list yields an empty list, never null.
        if (getPlanBase() == null) {
            return list;
        }
        List<BiblePlanItem> chaList = getPlanBase().items;
        if (chaList == null) {
            return list;
        }

        ReadingRecoderItemModel record = getRecordBaseData();
        // Item i counts as read when readItems holds the value i, so readItems stores zero-based
        // item indexes.
        for (int i = 0; i < chaList.size(); i++) {
            DidReadModel wlm = new DidReadModel();
            wlm.dayIndex = i;
            // Without a record or its read items, as in todayIsRead, nothing counts as read.
            wlm.isFinished = record != null && record.readItems != null && record.readItems.contains(i);
            wlm.chapterInfo = chaList.get(i);
            list.add(wlm);
        }
        return list;
    }

    public void setRecordBase(ReadingRecoderItemModel record) {
        this.recordBase = record;
    }

    public ReadingRecoderItemModel getRecordBaseData() {
        if (recordBase != null) {
            return recordBase;
        }
        return record;
    }

    public PlanBaseItemModel getPlanBase() {
        if (this.plan != null) {
            return this.plan;
        }
        return planBase;
    }

    /**
     * 当天的阅读记录是否完成
     */
    public boolean todayIsRead() {
        // The record and its list are checked before todayIndex runs, because that method needs a
        // record to compute the day.
        if (getRecordBaseData() == null) {
            return false;
        }
        if (getRecordBaseData().readItems == null) {
            return false;
        }
        // List<Integer>.contains boxes the int and compares values, so this tests membership of
        // the index, not a position.
        return getRecordBaseData().readItems.contains(todayIndex());
    }

    /**
     * 未阅读的文字显示
     */
    public String haveUnReadText() {
        ReadingRecoderItemModel model = getRecordBaseData();
        if (model == null) {
            return null;
        }
        if (model.readItems == null) {
            return null;
        }
        int todayIndex = todayIndex();
        // An index of zero or less leaves no earlier day that could have been missed, so no text
        // is returned.
        if (todayIndex < 1) {
            return null;
        }
        int unread = 0;
        // Counts the earlier indexes 0 to todayIndex-1 that are absent from readItems, e.g.
        // todayIndex 5 with readItems {0,1,3} gives 2, for indexes 2 and 4.
        for (int j = 0; j < todayIndex; j++) {
            if (!model.readItems.contains(j)) {
                unread = unread + 1;
            }
        }

        if (unread == 0) {
            return null;
        }
        String betweenStrting = "·";
        String unit = getPlanBase().planUnit().getTimeValue();

        // Joins a dot, the count, the plan's unit label and the catch-up suffix, e.g. ·2天待补读 for a
        // daily plan.
        return betweenStrting + unread + unit + "待补读";
    }


    @Override
    public String toString() {
        // Prints the resolved plan but only recordBase, not the record fallback.
        return "MyReadingPlanMetaModel{" +
                "planBase=" + getPlanBase() +
                ", recordBase=" + recordBase +
                ", group=" + group +
                '}';
    }
}
