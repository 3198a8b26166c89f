/*
 * Public-field record for one content item with its titles, thumbnail, description and
 * BibleTemplate list. toString prints only the number of templates, so templates must be non-null
 * when it is called.
 */
package org.teltabex.app.model;

import java.util.ArrayList;

public class BibleContentItemJson {
    public String key;
    public String title;
    public String stitle;
    public String thumbnail;
    public String description;
    public ArrayList<BibleTemplate> templates;

    @Override
    public String toString() {
        return "BibleContentItemJson{" +
                "key='" + key + '\'' +
                ", title='" + title + '\'' +
                ", stitle='" + stitle + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", description='" + description + '\'' +
                ", templates=" + templates.size() +
                '}';
    }
}
