/*
 * Gson fills both fields. The content comes back with its placeholder still in it, and the count
 * is a separate value.
 */
package org.teltabex.app.model;

/**
 * Answer of POST daily/event/share/{id}: the share text, whose "{share_count}" stands for the
 * number of shares so far.
 */
public class ShareType1 {
    private String content;
    private int shareCount;

    public String getContent() {
        return content;
    }

    public int getShareCount() {
        return shareCount;
    }
}
