/*
 * Holds a fixed type number that a multi-type list adapter reads through getItemType to pick the
 * page or row layout; getType returns the same value.
 */
package org.teltabex.app.dialog;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One page or row of the Bible settings and version lists, by type: in the reading settings 0 is
 * the basic page (background, version, font) and 1 the more page (switches, spacing); in the
 * version popup 0 is the icon and title row and 1 the introduction.
 */
public class ContentSetType implements MultiItemEntity {

    private final int type;

    public ContentSetType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
