/*
 * Holds one liturgy part and cannot be changed: there are no setters and no constructor with
 * arguments. The four strings come only from deserialization and may be null.
 */
package org.teltabex.app.model;

import java.io.Serializable;

/**
 * One part of a day's liturgy (a reading, a prayer...): its tab title, a short description for
 * sharing, its HTML content and a web link.
 */
public class DailyItem implements Serializable {
    private String title;
    private String desc;
    private String content;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }
}
