/*
 * One page of album entries (worklist) with its paging info.
 */
package org.teltabex.app.musicv2.model;

import java.util.List;

public class AlbumListJson {
    public PageInfoJson pageInfo;
    public List<AlbumBaseItemJson> worklist;
}
