/*
 * Request body whose two public fields are written as the JSON keys content and nickname when the
 * request converter serializes it.
 */
package org.teltabex.app.model;

/**
 * Body of PUT prayer/prayer: the prayer and the name it is signed with.
 */
public class PrayWithoutLogin {
    public String content;
    public String nickname;

    public PrayWithoutLogin(String content, String nickname) {
        this.content = content;
        this.nickname = nickname;
    }
}
