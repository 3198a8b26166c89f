/* Stand-in for the Tencent Map SDK clustering utilities (not served with these members): a clustering rule. */
package com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo;

import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

import java.util.Collection;
import java.util.Set;

/**
 * Holds items and groups them into clusters for a zoom level.
 */
public interface Algorithm<T extends ClusterItem> {

    void addItems(Collection<T> items);

    void clearItems();

    /**
     * The items held, in the order they were added.
     */
    Collection<T> getItems();

    /**
     * Groups the items for the map at {@code zoom}.
     */
    Set<? extends Cluster<T>> getClusters(double zoom);
}
