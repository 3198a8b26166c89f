/* Stand-in for the Tencent Location SDK (not served with these members): receives location results. */
package com.tencent.map.geolocation;

/**
 * Receives the results of location requests.
 */
public interface TencentLocationListener {

    /**
     * A result: {@code error} is {@link TencentLocation#ERROR_OK} with a fix, or an error code
     * with a null location and the {@code reason}.
     */
    void onLocationChanged(TencentLocation location, int error, String reason);

    /**
     * A change in a provider's state.
     */
    void onStatusUpdate(String name, int status, String desc);
}
