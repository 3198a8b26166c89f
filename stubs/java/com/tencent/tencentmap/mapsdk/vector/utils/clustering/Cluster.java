/* Stand-in for the Tencent Map SDK clustering utilities (not served with these members): a group of items. */
package com.tencent.tencentmap.mapsdk.vector.utils.clustering;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Collection;

/**
 * Items close together at the current zoom, shown by one marker.
 */
public interface Cluster<T extends ClusterItem> {

    /**
     * Where the cluster's marker goes.
     */
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
