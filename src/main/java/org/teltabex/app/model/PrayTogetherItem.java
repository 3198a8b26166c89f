/*
 * Read-only prayer entry; with only getters, its content and user come from deserialization.
 */
package org.teltabex.app.model;

/**
 * A prayer of the shared prayer list and the name of the one who wrote it.
 */
public class PrayTogetherItem {
    private String content;
    private String user;

    public String getContent() {
        return content;
    }

    public String getUser() {
        return user;
    }
}
