/* Stand-in for the Tencent Map SDK (not served with these members): makes camera moves. */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

/**
 * Makes {@link CameraUpdate}s.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * A move to exactly {@code position}.
     */
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        if (position == null) {
            throw new NullPointerException("position");
        }
        return new CameraUpdate(position);
    }
}
