/* Stand-in for the Tencent Map SDK clustering utilities (not served with these members): shows clusters. */
package com.tencent.tencentmap.mapsdk.vector.utils.clustering.view;

import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

import java.util.Set;

/**
 * Puts the clusters a {@link com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager}
 * computed on the map.
 */
public interface ClusterRenderer<T extends ClusterItem> {

    /**
     * Replaces what is shown with {@code clusters}; an empty set clears the map of them.
     */
    void onClustersChanged(Set<? extends Cluster<T>> clusters);
}
