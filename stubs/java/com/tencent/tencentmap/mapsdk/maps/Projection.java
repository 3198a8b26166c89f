/* Stand-in for the Tencent Map SDK (not served with these members): screen/map coordinate conversion. */
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * Converts between view pixels and map points for the camera and view size it was taken at, in a
 * Web Mercator projection whose world is 256 dp wide at zoom 0 and doubles with each zoom level.
 * The camera target sits at the view centre; tilt and bearing are not applied.
 */
public class Projection {

    static final double TILE_SIZE_DP = 256;
    private static final double MAX_SIN_LATITUDE = 0.9999;

    private final CameraPosition camera;
    private final double worldSize;
    private final double halfWidth;
    private final double halfHeight;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.worldSize = TILE_SIZE_DP * density * Math.pow(2, camera.zoom);
        this.halfWidth = width / 2.0;
        this.halfHeight = height / 2.0;
    }

    /**
     * The map point shown at a view pixel.
     */
    public LatLng fromScreenLocation(Point point) {
        double x = worldX(camera.target) + point.x - halfWidth;
        double y = worldY(camera.target) + point.y - halfHeight;
        double longitude = x / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }

    /**
     * The view pixel where a map point is shown (it may lie outside the view).
     */
    public Point toScreenLocation(LatLng latLng) {
        double x = worldX(latLng) - worldX(camera.target) + halfWidth;
        double y = worldY(latLng) - worldY(camera.target) + halfHeight;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /**
     * The width of the whole world in pixels at this zoom.
     */
    double worldSize() {
        return worldSize;
    }

    /**
     * Horizontal world pixel of a point, 0 at longitude -180.
     */
    double worldX(LatLng latLng) {
        return (latLng.longitude + 180) / 360 * worldSize;
    }

    /**
     * Vertical world pixel of a point, 0 at the northern edge of the projection.
     */
    double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        sin = Math.max(-MAX_SIN_LATITUDE, Math.min(MAX_SIN_LATITUDE, sin));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
