/* Stand-in for the Tencent Map SDK clustering utilities (not served with these members): a clusterable point. */
package com.tencent.tencentmap.mapsdk.vector.utils.clustering;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * An item a {@link ClusterManager} places on the map, alone or in a cluster.
 */
public interface ClusterItem {

    /**
     * Where the item is.
     */
    LatLng getPosition();
}
