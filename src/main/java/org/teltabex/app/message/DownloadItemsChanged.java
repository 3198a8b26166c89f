/*
 * Carries two lists of download items, ones to add and ones to remove; the constructor keeps the
 * references given, without copying or checking them for null.
 */
package org.teltabex.app.message;

import java.util.List;

import org.teltabex.app.model.MusicDownloadItem;

public class DownloadItemsChanged {
    private List<MusicDownloadItem> addItems;
    private List<MusicDownloadItem> removeItems;

    public DownloadItemsChanged(List<MusicDownloadItem> addItems, List<MusicDownloadItem> removeItems) {
        this.addItems = addItems;
        this.removeItems = removeItems;
    }

    public List<MusicDownloadItem> getAddItems() {
        return addItems;
    }

    public List<MusicDownloadItem> getRemoveItems() {
        return removeItems;
    }
}
