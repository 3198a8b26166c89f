/*
 * Plain data holder for one day of a Bible reading plan, with public mutable fields. One
 * constructor sets every field, including id; the other sets everything except id.
 */
package org.teltabex.app.database.entity;

public class BiblePlanDayEntity {
    /**
     * Boxed Long, so it can be null: the five-argument constructor never assigns it and leaves it
     * null.
     */
    public Long id;

    public long biblePlanId;
    public int day;

    public int position;
    public boolean readStatus; // 已读未读
    public int syncStatus;

    public BiblePlanDayEntity(Long id, long biblePlanId, int day, int position,
            boolean readStatus, int syncStatus) {
        this.id = id;
        this.biblePlanId = biblePlanId;
        this.day = day;
        this.position = position;
        this.readStatus = readStatus;
        this.syncStatus = syncStatus;
    }

    public BiblePlanDayEntity(long biblePlanId, int day, int position,
            boolean readStatus, int syncStatus) {
        this.biblePlanId = biblePlanId;
        this.day = day;
        this.position = position;
        this.readStatus = readStatus;
        this.syncStatus = syncStatus;
    }
}
