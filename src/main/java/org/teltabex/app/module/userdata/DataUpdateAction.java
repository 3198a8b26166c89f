/*
 * Pairs a user data type code with the server's last update time for it. UserDataKit compares that
 * time with the stored local time to choose the sync direction.
 */
package org.teltabex.app.module.userdata;

public class DataUpdateAction {
    public int type;
    public String updateTime;

    DataUpdateAction() {

    }

    public DataUpdateAction(int type, String updateTime) {
        this.type = type;
        this.updateTime = updateTime;
    }

    /**
     * Returns null when type is outside codes 1 to 8.
     */
    public UserDataKit.UserDataType userType() {
        return UserDataKit.UserDataType.fromInt(type);
    }

    @Override
    public String toString() {
        return "DataUpdateAction{" +
                "type=" + type +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
