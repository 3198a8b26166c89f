/* Stand-in for the Tencent Map SDK (not served with these members): a marker image. */
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

/**
 * Holds the bitmap a marker is drawn with. Made by {@link BitmapDescriptorFactory}.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns the image.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
