/*
 * Pairs a plan with an integer reading status for one list entry.
 */
package org.teltabex.app.module.bible.planModel;

/**
 * 计划列表
 */
public class ListPlanForItemModel {
    public int readingStatus;
    public PlanBaseItemModel planBase;
}
