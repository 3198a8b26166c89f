/*
 * Serializable backup record for one user data type. It holds the numeric code, the update time
 * and the item list that UserDataKit sends to and reads from the server.
 */
package org.teltabex.app.module.userdata;

import java.io.Serializable;

public class UserBackDataJson implements Serializable {
    private static final long serialVersionUID = 1222122L;
    public int type;
    String updateTime;
    UserBackListData data;

    /**
     * Returns null for any code outside 1 to 8.
     */
    public UserDataKit.UserDataType userDataType() {
        return UserDataKit.UserDataType.fromInt(type);
    }

    @Override
    public String toString() {
        return "UserBackDataJson{" +
                "type=" + type +
                ", updateTime='" + updateTime + '\'' +
                ", data=" + data +
                '}';
    }
}
