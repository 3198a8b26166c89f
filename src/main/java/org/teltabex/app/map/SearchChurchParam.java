/*
 * Paged request parameters for finding churches around a point, extending PostModel; pageIndex
 * starts at 1, pageSize at 20 and around at 100 unless changed.
 */
package org.teltabex.app.map;

import org.teltabex.easter.api.model.request.PostModel;

public class SearchChurchParam extends PostModel {
    int pageIndex = 1;
    int pageSize = 20;
    int around = 100;
    double lat;
    double lng;

    @Override
    public String toString() {
        return "SearchChurchParam{" +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", around=" + around +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
