/*
 * A multi-type list adapter reads getItemType to choose between header and book layouts. The key,
 * title and the short and long book titles are filled through setters.
 */
package org.teltabex.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the Bible book list: a testament header (type 0, key -1) or a book (type 1, key = the
 * book's template key).
 */
public class BibleListEntity implements MultiItemEntity {
    /**
     * Stays 0, the header type, until setItemType is called.
     */
    private int itemType;
    private int key;
    private String title;
    /**
     * Short title of the book, e.g. "创".
     */
    private String stitle;
    /**
     * Long title of the book.
     */
    private String ltitle;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public void setLtitle(String ltitle) {
        this.ltitle = ltitle;
    }
}
