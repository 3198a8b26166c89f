/* Stand-in for the LeLink cast SDK (not served): what to cast and where. */
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * A cast request: the media URL, its media type and the receiver to play it on.
 */
public class LelinkPlayerInfo {

    /** Media type of a video. */
    public static final int TYPE_VIDEO = 102;

    private String url;
    private int type;
    private LelinkServiceInfo lelinkServiceInfo;

    /** The media URL. */
    public String getUrl() {
        return url;
    }

    /** Sets the media URL. */
    public void setUrl(String url) {
        this.url = url;
    }

    /** The media type, e.g. {@link #TYPE_VIDEO}. */
    public int getType() {
        return type;
    }

    /** Sets the media type. */
    public void setType(int type) {
        this.type = type;
    }

    /** The receiver to play on. */
    public LelinkServiceInfo getLelinkServiceInfo() {
        return lelinkServiceInfo;
    }

    /** Sets the receiver to play on. */
    public void setLelinkServiceInfo(LelinkServiceInfo lelinkServiceInfo) {
        this.lelinkServiceInfo = lelinkServiceInfo;
    }
}
