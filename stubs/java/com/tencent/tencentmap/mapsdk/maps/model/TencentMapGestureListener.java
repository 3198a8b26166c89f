/* Stand-in for the Tencent Map SDK (not served with these members): touch gestures on the map. */
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Told of the gestures on a map view. Points are view pixels. A method that returns true takes
 * the gesture, so the map does not act on it (pan, zoom, marker tap).
 */
public interface TencentMapGestureListener {

    boolean onDoubleTap(float x, float y);

    boolean onSingleTap(float x, float y);

    /**
     * A fling, with its velocity in pixels per second.
     */
    boolean onFling(float velocityX, float velocityY);

    /**
     * A drag step, with the distance moved in pixels since the last step.
     */
    boolean onScroll(float distanceX, float distanceY);

    boolean onLongPress(float x, float y);

    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    /**
     * The map has come to rest after loading or after the camera moved.
     */
    void onMapStable();
}
