/*
 * Carries a reading group id and a reading plan id, set through the constructor; both are boxed,
 * so either may be null.
 */
package org.teltabex.app.module.bible.planModel;

public class CancelMyPlanModel {
    public Integer readingGroupId;
    public Integer readingPlanId;

    public CancelMyPlanModel(Integer readingGroupId, Integer readingPlanId) {
        this.readingGroupId = readingGroupId;
        this.readingPlanId = readingPlanId;
    }

}
