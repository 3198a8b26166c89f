/* Stand-in for the Tencent Map SDK clustering utilities (not served with these members): a fixed cluster. */
package com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cluster at a fixed position holding the items put in it.
 */
public class StaticCluster<T extends ClusterItem> implements Cluster<T> {

    private final LatLng position;
    private final List<T> items = new ArrayList<>();

    public StaticCluster(LatLng position) {
        this.position = position;
    }

    public void add(T item) {
        items.add(item);
    }

    public boolean remove(T item) {
        return items.remove(item);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public Collection<T> getItems() {
        return items;
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public String toString() {
        return "StaticCluster{position=" + position + ", size=" + items.size() + '}';
    }
}
