/*
 * Pairs a string key with a list of history entries, with a toString that prints both fields.
 */
package org.teltabex.app.module.more.widget.filemanger;

import java.util.List;

public class ExpandTableModel {
    public String key;
    public List<HistoryDataProtocol> list;

    @Override
    public String toString() {
        return "ExpandTableModel{" +
                "key='" + key + '\'' +
                ", list=" + list +
                '}';
    }
}
