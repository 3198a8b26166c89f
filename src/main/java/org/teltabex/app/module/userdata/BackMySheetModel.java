/*
 * Holds one song sheet restored from the account backup: its sheet record plus its tracks, which
 * it can turn into music items.
 */
package org.teltabex.app.module.userdata;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.model.MusicItem;
import org.teltabex.app.myplaylist.MySongSheetV2Json;
import org.teltabex.app.myplaylist.SheetSongItemModel;

public class BackMySheetModel {

    public MySongSheetV2Json sheet;
    public List<SheetSongItemModel> tracks;

    /**
     * Returns a new list with one MusicItem per track, in track order; it is empty when tracks is
     * null or empty.
     */
    public List<MusicItem> converMusicModel() {
        List<MusicItem> songItemList = new ArrayList<>();
        if (tracks != null && !tracks.isEmpty()) {
            for (SheetSongItemModel item : tracks) {
                songItemList.add(item.convertMusicItem());
            }
        }
        return songItemList;
    }
}
