/*
 * Builds the fixed option lists for the plan filter pad. Each factory returns a new ArrayList on
 * every call, so a caller may change its copy freely. The value of a picked option becomes one
 * field of FilterPlanParam: unit and type come from the segment lists, maxItem or minItem from the
 * length lists according to type, and templates from the content lists.
 */
package org.teltabex.app.module.bible.widget.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One option of the plan filter pad: the name shown and the value it sends. For the length options
 * type tells which bound value sets: 1 the shortest length (minItem), 2 the longest (maxItem).
 */
public class PlanSortItemJson {
    /**
     * Length options use these two types. All other options pass 0, which sets neither bound.
     */
    public static final int TYPE_MIN = 1;
    public static final int TYPE_MAX = 2;

    public String name;
    public int type;
    public String value;

    public PlanSortItemJson(String name, int type, String value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    /**
     * The reading frequency segments: daily, weekly.
     */
    public static List<PlanSortItemJson> createUnitSemgnt() {
        List<PlanSortItemJson> list = new ArrayList<>();
        // The values "1" and "2" match unit in FilterPlanParam: daily and weekly plans.
        list.add(new PlanSortItemJson("每天", 0, "1"));
        list.add(new PlanSortItemJson("每周", 0, "2"));
        return list;
    }

    /**
     * Lengths of daily plans.
     */
    public static List<PlanSortItemJson> createDaysList() {
        List<PlanSortItemJson> list = new ArrayList<>();
        // The "within" options set only the upper bound. For example, picking "30天以内" sends
        // maxItem 30.
        list.add(new PlanSortItemJson("7天以内", TYPE_MAX, "7"));
        list.add(new PlanSortItemJson("30天以内", TYPE_MAX, "30"));
        list.add(new PlanSortItemJson("90天以内", TYPE_MAX, "90"));
        list.add(new PlanSortItemJson("180天以内", TYPE_MAX, "180"));
        list.add(new PlanSortItemJson("一年以内", TYPE_MAX, "365"));
        // The last option reuses 365 as a lower bound, so "一年以上" sends minItem 365 and not
        // maxItem.
        list.add(new PlanSortItemJson("一年以上", TYPE_MIN, "365"));
        return list;
    }

    /**
     * Lengths of weekly plans.
     */
    public static List<PlanSortItemJson> createWeekList() {
        List<PlanSortItemJson> list = new ArrayList<>();
        // Weekly lengths count in weeks, so a year is 52 here, against 365 in the daily list.
        list.add(new PlanSortItemJson("4周以内", TYPE_MAX, "4"));
        list.add(new PlanSortItemJson("12周以内", TYPE_MAX, "12"));
        list.add(new PlanSortItemJson("26周以内", TYPE_MAX, "26"));
        list.add(new PlanSortItemJson("一年以内", TYPE_MAX, "52"));
        list.add(new PlanSortItemJson("一年以上", TYPE_MIN, "52"));
        return list;
    }

    /**
     * The kind of plan: reading straight through books, or a theme.
     */
    public static List<PlanSortItemJson> createContentSemgnt() {
        List<PlanSortItemJson> list = new ArrayList<>();
        // The values "1" and "2" match type in FilterPlanParam.
        list.add(new PlanSortItemJson("通读", 0, "1"));
        list.add(new PlanSortItemJson("主题", 0, "2"));
        return list;
    }

    /**
     * The parts of the Bible a reading-through plan can cover, as ranges of template keys (the
     * groups of BibleManager.BibleCategory).
     */
    public static List<PlanSortItemJson> createContentSubItems() {
        List<PlanSortItemJson> list = new ArrayList<>();
        // Each range is sent as written into templates. For example, "47-73" covers keys 47
        // through 73, and "51" is a single key.
        list.add(new PlanSortItemJson("全部圣经", 0, "1-73"));
        list.add(new PlanSortItemJson("旧约", 0, "1-46"));
        list.add(new PlanSortItemJson("新约", 0, "47-73"));
        list.add(new PlanSortItemJson("梅瑟五书", 0, "1-5"));
        list.add(new PlanSortItemJson("历史书", 0, "6-21"));
        list.add(new PlanSortItemJson("智慧书", 0, "22-28"));
        list.add(new PlanSortItemJson("先知书", 0, "29-46"));
        list.add(new PlanSortItemJson("福音", 0, "47-50"));
        list.add(new PlanSortItemJson("宗徒大事录", 0, "51"));
        list.add(new PlanSortItemJson("保禄书信", 0, "52-65"));
        list.add(new PlanSortItemJson("公函与默示录", 0, "66-73"));
        return list;
    }

    /**
     * Theme plans are not narrowed further: one option for all of them.
     */
    public static List<PlanSortItemJson> createContentAll() {
        List<PlanSortItemJson> list = new ArrayList<>();
        // The null value leaves templates out of the query, so theme plans are not narrowed by
        // book.
        list.add(new PlanSortItemJson("全部主题", 0, null));
        return list;
    }
}
