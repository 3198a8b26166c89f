package org.teltabex.app.module.bible.widget.model;

/**
 * The filter of the plan list (v2/bible/plan/list); a null field leaves that query out.
 */
public class FilterPlanParam {
    /**
     * Longest plan wanted, in units (days or weeks).
     */
    public String maxItem;
    /**
     * Shortest plan wanted, in units.
     */
    public String minItem;
    /**
     * "1" reading straight through books, "2" plans on a theme.
     */
    public String type;
    /**
     * The books read, as a range of template keys such as "47-50".
     */
    public String templates;
    /**
     * "1" daily plans, "2" weekly plans.
     */
    public String unit;
}
