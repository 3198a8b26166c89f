/* Stand-in for the Tencent Map SDK (not served with these members): a geographic point in degrees. */
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * An immutable latitude/longitude pair in degrees.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Creates a point from a latitude and a longitude in degrees.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Creates a copy of another point.
     */
    public LatLng(LatLng other) {
        this(other.latitude, other.longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "LatLng{latitude=" + latitude + ", longitude=" + longitude + '}';
    }
}
