/*
 * Carries a plan id, an item index and a per-item read total as plain ints.
 */
package org.teltabex.app.module.bible.planModel;

public class UpdatePlanItemModel {
    public int readingPlanId;
    public int itemIndex;
    public int itemReadTotal;
}
