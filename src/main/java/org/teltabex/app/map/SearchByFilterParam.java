/*
 * Request parameters for a keyword church search around a point; paging starts at page 1 with 20
 * results per page by default.
 */
package org.teltabex.app.map;

public class SearchByFilterParam {
    String filterStr;
    int pageIndex = 1;
    int pageSize = 20;
    double lat;
    double lng;

    @Override
    public String toString() {
        return "SearchByFilterParam{" +
                "filterStr='" + filterStr + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
