/*
 * Holds the log-in credentials as mutable properties without validation; username must already
 * carry whatever prefix the caller builds for the number.
 */
package org.teltabex.easter.api.model.request;

/**
 * Body of POST user/login. username is the phone number, prefixed with "00" and the nation code
 * outside +86.
 */
public class UserAuthorization extends PostModel {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
