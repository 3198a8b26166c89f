/*
 * Pairs a MusicItem with its download progress: a DownloadState that starts at None and a percent
 * that starts at 0. Both change only through the setters, which check neither the range nor the
 * order of state changes.
 */
package org.teltabex.app.model;

public class MusicDownloadItem {
    private DownloadState state = DownloadState.None;
    private double percent = 0;
    private MusicItem item;

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public MusicItem getItem() {
        return item;
    }

    public void setItem(MusicItem item) {
        this.item = item;
    }

    public enum DownloadState{
        None, Downloading, Done, Pending, Paused
    }
}
