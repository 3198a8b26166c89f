package org.teltabex.app.model.plan;

import org.teltabex.app.model.bible.BiblePlanItem;
import org.teltabex.app.model.bible.BiblePlanSection;

/**
 * Records one day's reading state: its index, finished flag, read time and the plan item read that
 * day.
 */
public class DidReadModel {
    public int dayIndex;
    public boolean isFinished;
    public int readTime;
    public BiblePlanItem chapterInfo;
    public void updateReadTime() {
        if (chapterInfo == null || chapterInfo.plans == null) {
            return;
        }
        for (BiblePlanSection update: chapterInfo.plans) {
            if (!update.isRead) {
                break;
            }
        }

    }

    @Override
    public String toString() {
        return "DidReadModel{" +
                "dayIndex=" + dayIndex +
                ", isFinished=" + isFinished +
                ", readTime=" + readTime +
                ", chapterInfo=" + chapterInfo +
                '}';
    }
}
