/* Stand-in for the Tencent Location SDK (not served with these members): a location fix. */
package com.tencent.map.geolocation;

/**
 * A fix delivered to a {@link TencentLocationListener}.
 */
public interface TencentLocation {

    /** The request found a fix. */
    int ERROR_OK = 0;

    /** The request found no fix; the reason string tells why. */
    int ERROR_UNKNOWN = 404;

    double getLatitude();

    double getLongitude();

    /**
     * Accuracy radius in metres.
     */
    float getAccuracy();

    /**
     * Heading in degrees clockwise from north, or 0 when unknown or not asked for.
     */
    double getDirection();

    /**
     * The platform provider the fix came from, e.g. "gps" or "network".
     */
    String getProvider();
}
