/* Stand-in for the Tencent Map SDK (not served with these members): a camera move. */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

/**
 * A camera move for {@link TencentMap#moveCamera}. Made by {@link CameraUpdateFactory}.
 */
public final class CameraUpdate {

    private final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    /**
     * The camera after this update is applied to {@code current}.
     */
    CameraPosition apply(CameraPosition current) {
        // The current camera is ignored, since only whole-position moves exist here; the real
        // factory also makes relative moves such as zoom steps.
        return position;
    }
}
