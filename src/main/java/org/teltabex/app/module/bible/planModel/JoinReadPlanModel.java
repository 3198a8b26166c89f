/*
 * Carries a plan id, a force flag, an optional group id and a nickname, all set through one
 * constructor; the boxed types let any of them be null.
 */
package org.teltabex.app.module.bible.planModel;

public class JoinReadPlanModel {
    public Integer readingPlanId;
    public Boolean forceJoin;
    public Integer readingGroupId;
    public String nickname;

    public JoinReadPlanModel(Integer readingPlanId, Boolean forceJoin, Integer readingGroupId, String nickname) {
        this.readingPlanId = readingPlanId;
        this.forceJoin = forceJoin;
        this.readingGroupId = readingGroupId;
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        // Only nickname is quoted; the boxed values print as numbers, booleans or null.
        return "JoinReadPlanModel{" +
                "readingPlanId=" + readingPlanId +
                ", forceJoin=" + forceJoin +
                ", readingGroupId=" + readingGroupId +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
