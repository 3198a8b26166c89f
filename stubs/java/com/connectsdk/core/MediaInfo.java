/* Stand-in for Connect SDK (not served): a media item to cast. */
package com.connectsdk.core;

/**
 * A media item: its URL, MIME type and an optional title.
 */
public class MediaInfo {

    private final String url;
    private final String mimeType;
    private String title;

    private MediaInfo(String url, String mimeType) {
        this.url = url;
        this.mimeType = mimeType;
    }

    /** The media URL. */
    public String getUrl() {
        return url;
    }

    /** The MIME type, e.g. "video/mp4". */
    public String getMimeType() {
        return mimeType;
    }

    /** The title, or null. */
    public String getTitle() {
        return title;
    }

    /** Sets the title shown by the receiver; null means none. */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a {@link MediaInfo} from a URL and MIME type.
     */
    public static class Builder {

        private final String url;
        private final String mimeType;

        /** Starts a media item with the given URL and MIME type. */
        public Builder(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        /** Creates the media item. */
        public MediaInfo build() {
            return new MediaInfo(url, mimeType);
        }
    }
}
