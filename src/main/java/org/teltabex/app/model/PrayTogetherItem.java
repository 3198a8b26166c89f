package org.teltabex.app.model;

/**
 * A prayer of the shared prayer list, the name of the one who wrote it and when.
 */
public class PrayTogetherItem {
    private String content;
    private String user;
    private String time;

    public String getContent() {
        return content;
    }

    public String getUser() {
        return user;
    }

    public String getTime() {
        return time;
    }
}
