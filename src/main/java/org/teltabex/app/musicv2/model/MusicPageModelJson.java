/*
 * Music page payload: new tracks, recommended albums and singers.
 */
package org.teltabex.app.musicv2.model;

import java.util.List;

public class MusicPageModelJson {
    public List<MusicDetialJson> newTrackWorklist;
    public List<AlbumBaseItemJson> recommendWorklist;
    public List<SingerMetaJson> singer;
}
