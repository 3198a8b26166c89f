/*
 * One page of singer track rows, with paging info and sort order.
 */
package org.teltabex.app.musicv2.model;

import java.util.List;

public class SingerTrackListJson {
    public List<SingerTrackItemjson> worklist;
    public PageInfoJson pageInfo;
    public int sortOrder;
}
