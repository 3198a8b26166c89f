/*
 * A singer's albums as a single list of metadata.
 */
package org.teltabex.app.musicv2.model;

import java.util.List;

public class SingerAlbumListJson {
    public List<AlbumMetaItemJson> list;
}
