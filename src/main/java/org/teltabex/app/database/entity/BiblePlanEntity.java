/*
 * Plain data holder for a Bible plan record, with public mutable fields. One constructor sets
 * every field, including id; the other leaves the boxed id null.
 */
package org.teltabex.app.database.entity;

public class BiblePlanEntity {
    /**
     * A boxed Long, so it stays null when the four-argument constructor is used.
     */
    public Long id;

    public long biblePlanId;
    public long startTime;
    public int status;

    public int syncStatus;

    public BiblePlanEntity(Long id, long biblePlanId, long startTime, int status,
            int syncStatus) {
        this.id = id;
        this.biblePlanId = biblePlanId;
        this.startTime = startTime;
        this.status = status;
        this.syncStatus = syncStatus;
    }

    public BiblePlanEntity(long biblePlanId, long startTime, int status,
            int syncStatus) {
        this.biblePlanId = biblePlanId;
        this.startTime = startTime;
        this.status = status;
        this.syncStatus = syncStatus;
    }
}
