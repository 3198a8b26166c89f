/* Stand-in for the Tencent Map SDK (not served with these members): where the my-location layer gets fixes. */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

/**
 * Supplies locations to the map's my-location layer. The map activates the source when the layer
 * is enabled and a source is set, and deactivates it when the layer is disabled, the source is
 * replaced or the map is destroyed.
 */
public interface LocationSource {

    /**
     * Starts supplying fixes to {@code listener}.
     */
    void activate(OnLocationChangedListener listener);

    /**
     * Stops supplying fixes.
     */
    void deactivate();

    /**
     * Receives the fixes of an active source.
     */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
