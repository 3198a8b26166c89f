/* Stand-in for the Tencent Map SDK (not served with these members): a marker on the map. */
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * A marker added to a {@link com.tencent.tencentmap.mapsdk.maps.TencentMap}.
 */
public interface Marker {

    /**
     * A map-unique id.
     */
    String getId();

    /**
     * The options the marker was added with (the same object).
     */
    MarkerOptions getOptions();

    LatLng getPosition();

    String getTitle();

    String getSnippet();

    /**
     * Opens the marker's info window, if it has one (a title, a snippet or an adapter view).
     */
    void showInfoWindow();

    void hideInfoWindow();

    boolean isInfoWindowShown();

    /**
     * Takes the marker off the map.
     */
    void remove();
}
