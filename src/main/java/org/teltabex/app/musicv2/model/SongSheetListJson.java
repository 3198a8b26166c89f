/*
 * One page of track details, with its paging info.
 */
package org.teltabex.app.musicv2.model;

import java.util.List;

public class SongSheetListJson {
    public List<MusicDetialJson> worklist;
    public PageInfoJson pageInfo;
}
