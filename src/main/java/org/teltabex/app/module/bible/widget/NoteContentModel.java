/*
 * Groups note items with an update time string, both rendered by toString.
 */
package org.teltabex.app.module.bible.widget;

import java.util.List;

public class NoteContentModel {

    public String updateTime;
    public List<NoteContentItemModel> list;

    @Override
    public String toString() {
        return "NoteContentModel{" +
                "updateTime=" + updateTime +
                ", list=" + list +
                '}';
    }
}
