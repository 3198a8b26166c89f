/*
 * Holds a list of church models, with a toString that prints the whole list.
 */
package org.teltabex.app.map;

import androidx.annotation.NonNull;

import java.util.List;

public class ChurchListModel {
    public List<ChurchItemModel> list;

    @NonNull
    @Override
    public String toString() {
        return "ChurchListModel{" +
                ", list=" + list +
                '}';
    }
}
