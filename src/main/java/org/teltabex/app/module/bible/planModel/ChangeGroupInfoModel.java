/*
 * Mutable holder that bundles a group id, new name, description and nickname, lists of user ids to
 * add as co-leaders, remove as co-leaders or remove as members, and a user id. Every field is a
 * reference type, so any field left unset stays null.
 */
package org.teltabex.app.module.bible.planModel;

import java.util.List;

public class ChangeGroupInfoModel {
    public Integer groupId;
    public String groupName;
    public String groupDescription;
    public List<Integer> addCoLeaderUsers;
    public List<Integer> removeCoLeaderUsers;
    public List<Integer> removeMembers;
    public String nickname;
    public Integer userId;

    @Override
    public String toString() {
        // Lists print through their own toString, and null fields print as the text null.
        return "ChangeGroupInfoModel{" +
                "groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", groupDescription='" + groupDescription + '\'' +
                ", addCoLeaderUsers=" + addCoLeaderUsers +
                ", removeCoLeaderUsers=" + removeCoLeaderUsers +
                ", removeMembers=" + removeMembers +
                ", nickname='" + nickname + '\'' +
                ", userId=" + userId +
                '}';
    }
}
