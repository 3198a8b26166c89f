/*
 * Holds a category's id and name; there are no setters, so only deserialization fills them.
 */
package org.teltabex.app.model;

import java.io.Serializable;

/**
 * An album category of the old music API ("album_cate").
 */
public class AlbumCate implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
