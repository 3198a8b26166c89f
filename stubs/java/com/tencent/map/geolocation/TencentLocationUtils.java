/* Stand-in for the Tencent Location SDK (not served with these members): location helpers. */
package com.tencent.map.geolocation;

/**
 * Location helpers.
 */
public final class TencentLocationUtils {

    /** Mean radius of the earth in metres. */
    private static final double EARTH_RADIUS = 6371008.8;

    private TencentLocationUtils() {
    }

    /**
     * The great-circle distance in metres between two points given in degrees (haversine
     * formula on a spherical earth).
     */
    public static double distanceBetween(double latitude1, double longitude1, double latitude2,
            double longitude2) {
        double phi1 = Math.toRadians(latitude1);
        double phi2 = Math.toRadians(latitude2);
        double dPhi = phi2 - phi1;
        double dLambda = Math.toRadians(longitude2 - longitude1);
        double h = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
