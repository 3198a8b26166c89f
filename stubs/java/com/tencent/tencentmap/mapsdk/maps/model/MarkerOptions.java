/* Stand-in for the Tencent Map SDK (not served with these members): how a marker looks. */
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Describes a marker before it is added with
 * {@link com.tencent.tencentmap.mapsdk.maps.TencentMap#addMarker}. Setters return this.
 * The fields are transient so that app classes extending this one keep only their own fields when
 * serialized (Gson, java.io).
 */
public class MarkerOptions {

    private transient LatLng position;
    private transient BitmapDescriptor icon;
    private transient String title;
    private transient String snippet;
    private transient Object tag;

    public MarkerOptions() {
    }

    /**
     * Creates options for a marker at {@code position}.
     */
    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /**
     * Attaches any object the app wants to find again from the marker.
     */
    public MarkerOptions tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * The image, or null for the map's default marker.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getTag() {
        return tag;
    }
}
