/*
 * Generic page wrapper holding page info and a list that may arrive under either of two private
 * fields.
 */
package org.teltabex.app.module.bible.planModel;

import java.util.List;

import org.teltabex.app.musicv2.model.PageInfoJson;

public class WorkListDataModel<T> {
    public PageInfoJson pageInfo;
    private List<T> worklist;

    private List<T> list;

    /**
     * 获取解析后的列表
     */
    public List<T> getWorkListData() {
        // worklist takes precedence when non-null; otherwise list is returned, and it may itself
        // be null.
        if (worklist != null) {
            return worklist;
        }
        return list;
    }

    @Override
    public String toString() {
        return "WorkListDataModel{" +
                "pageInfo=" + pageInfo +
                ", worklist=" + worklist +
                ", list=" + list +
                '}';
    }
}
