/*
 * Serializable holder for an invitation's plan id, group name, description, start time and leader
 * nickname, so the whole object can pass through Java serialization.
 */
package org.teltabex.app.module.bible.planModel;

import java.io.Serializable;

/**
 * 组
 */
public class GroupInviteModel implements Serializable {
    public String leaderNickname;
    public int readingPlanId;
    public String name;
    public String description;
    public String startTime;

    @Override
    public String toString() {
        // Fields print in a different order from their declarations, starting with readingPlanId.
        return "GroupInviteModel{" +
                "readingPlanId=" + readingPlanId +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", startTime='" + startTime + '\'' +
                ", leaderNickname='" + leaderNickname + '\'' +
                '}';
    }
}
