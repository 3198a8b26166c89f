/*
 * Aggregates group details, the leader's member record, the plan base and a second member record
 * under user.
 */
package org.teltabex.app.module.bible.planModel;

/**
 * 这是用来加入分组的model
 */
public class JoinGroupModel {
    public GroupDetialModel group;
    public GroupForMemeryModel leaderUser;
    public PlanBaseItemModel planBase;
    public GroupForMemeryModel user;

    @Override
    public String toString() {
        // Nested models print through their own toString, so the output includes all of their
        // fields.
        return "JoinGroupModel{" +
                "group=" + group +
                ", leaderUser=" + leaderUser +
                ", planBase=" + planBase +
                ", user=" + user +
                '}';
    }
}
