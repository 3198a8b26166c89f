/* Stand-in for the Tencent Location SDK (not served with these members): location request options. */
package com.tencent.map.geolocation;

/**
 * Options of a location request. Setters return this.
 */
public final class TencentLocationRequest {

    private long interval = 10000;
    private boolean allowGps = true;
    private boolean allowDirection;

    private TencentLocationRequest() {
    }

    /**
     * A request with the defaults: every 10 s, GPS allowed, no direction.
     */
    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /**
     * Sets the interval of continuous updates in milliseconds.
     */
    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Whether fixes may come from GPS.
     */
    public TencentLocationRequest setAllowGPS(boolean allowGps) {
        this.allowGps = allowGps;
        return this;
    }

    public boolean isAllowGPS() {
        return allowGps;
    }

    /**
     * Whether fixes carry a direction.
     */
    public TencentLocationRequest setAllowDirection(boolean allowDirection) {
        this.allowDirection = allowDirection;
        return this;
    }

    public boolean isAllowDirection() {
        return allowDirection;
    }
}
