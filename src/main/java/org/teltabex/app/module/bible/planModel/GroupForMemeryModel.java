/*
 * Represents one group member: user id, nickname, avatar URL, join time and a numeric role code
 * that is read only through RoleType. RoleType maps code 1 to manager, code 2 to master and every
 * other code to normal, and gives each role a Chinese display label.
 */
package org.teltabex.app.module.bible.planModel;

/**
 * 组成员
 */
public class GroupForMemeryModel {

    public int userId;
    public String nickname;
    public String headImgUrl;
    public String joinedTime;
    /**
     * Kept private and read only through roleType(), which maps codes it does not know to normal.
     */
    private int role;
    public int readingGroupId;

    public enum RoleType {
        normal(0),
        manager(1),
        master(2);


        RoleType(int i) {
        }

        public String getName() {
            if (this == manager) {
                return "管理员";
            }
            if (this == master) {
                return "组长";
            }
            return "普通成员";
        }

        /**
         * Codes other than 1 and 2, including 0 and negative values, fall back to normal instead
         * of failing.
         */
        public static RoleType roleType(int code) {
            if (code == 1) {
                return manager;
            }
            if (code == 2) {
                return master;
            }
            return normal;
        }
    }

    public RoleType roleType() {
        return RoleType.roleType(role);
    }

    public String joinDateTime() {
        // Keeps the first ten characters, which are the date part when joinedTime starts with a
        // yyyy-MM-dd date, then appends the joined suffix; a null or shorter string throws.
        return joinedTime.substring(0, 10) + "加入";
    }

    @Override
    public String toString() {
        return "GroupForMemeryModel{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", joinedTime='" + joinedTime + '\'' +
                ", role=" + role +
                ", readingGroupId=" + readingGroupId +
                '}';
    }
}
