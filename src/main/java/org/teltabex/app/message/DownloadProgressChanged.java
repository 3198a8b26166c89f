/*
 * Carries a list of download items with updated progress, keeping the list reference as given.
 */
package org.teltabex.app.message;

import java.util.List;

import org.teltabex.app.model.MusicDownloadItem;

public class DownloadProgressChanged {
    private List<MusicDownloadItem> items;

    public DownloadProgressChanged(List<MusicDownloadItem> items) {
        this.items = items;
    }

    public List<MusicDownloadItem> getItems() {
        return this.items;
    }
}
