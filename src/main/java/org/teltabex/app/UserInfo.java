/*
 * Serializable bean holding the user's id, nickname, icon, token and the isBindWx flag, with plain
 * getters and setters and no logic of its own. Because it is stored serialized, its field layout
 * decides whether a stored copy can still be read back.
 */
package org.teltabex.app;

import java.io.Serializable;

/**
 * The signed-in user as UserManager keeps it; stored serialized in the settings under "userinfo".
 * An id of 0 means nobody is signed in.
 */
public class UserInfo implements Serializable {
    /**
     * A fixed version id lets a stored copy deserialize after the class is rebuilt, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String nickname;
    private String icon;
    private String token;
    private boolean isBindWx;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isBindWx() {
        return isBindWx;
    }

    public void setBindWx(boolean bindWx) {
        isBindWx = bindWx;
    }
}
