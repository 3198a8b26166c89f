/*
 * Generic holder pairing a list of items with a separate list of banner items, both printed by
 * toString for debugging.
 */
package org.teltabex.app.diocese.model;

import java.util.List;

public class ArtcleListModel <T>{
    public List<T> list;
    public List<T> bannerList;

    @Override
    public String toString() {
        return "ArtcleListModel{" +
                "list=" + list +
                ", bannerList=" + bannerList +
                '}';
    }
}
