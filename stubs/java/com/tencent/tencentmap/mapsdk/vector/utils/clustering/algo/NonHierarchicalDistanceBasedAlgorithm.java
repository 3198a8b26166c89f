/* Stand-in for the Tencent Map SDK clustering utilities (not served with these members): distance-based clustering. */
package com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Groups items lying within a screen distance of each other at the zoom asked for. Taking the
 * items in the order they were added, each item not yet grouped starts a cluster at its own
 * position and takes in every item within the distance; an item already grouped moves over only
 * if it is closer to the new cluster's centre. Distances are measured on the Web Mercator plane,
 * in dp of a map 256 dp wide at zoom 0.
 */
public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {

    private static final double WORLD_SIZE_DP = 256;
    private static final double MAX_SIN_LATITUDE = 0.9999;

    private final List<T> items = new ArrayList<>();
    private int maxDistance = 100;

    public NonHierarchicalDistanceBasedAlgorithm(Context context) {
    }

    /**
     * Sets how close, in dp on screen, items must be to share a cluster (100 by default).
     */
    public void setMaxDistanceAtZoom(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    @Override
    public void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    @Override
    public void clearItems() {
        items.clear();
    }

    @Override
    public Collection<T> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(double zoom) {
        int count = items.size();
        // The library's algorithm first truncates the zoom to a whole level and gathers items from
        // a square of side span centred on each item; here the fractional zoom is used as given
        // and the distance test keeps a circle of radius span, so items up to twice as far apart
        // along an axis share a cluster.
        double span = maxDistance / (WORLD_SIZE_DP * Math.pow(2, zoom));
        double[] x = new double[count];
        double[] y = new double[count];
        for (int i = 0; i < count; i++) {
            LatLng position = items.get(i).getPosition();
            x[i] = (position.longitude + 180) / 360;
            double sin = Math.sin(Math.toRadians(position.latitude));
            sin = Math.max(-MAX_SIN_LATITUDE, Math.min(MAX_SIN_LATITUDE, sin));
            y[i] = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }

        List<StaticCluster<T>> owner = new ArrayList<>(count);
        double[] bestDistance = new double[count];
        for (int i = 0; i < count; i++) {
            owner.add(null);
        }
        Set<StaticCluster<T>> clusters = new LinkedHashSet<>();
        for (int i = 0; i < count; i++) {
            if (owner.get(i) != null) {
                continue;
            }
            StaticCluster<T> cluster = new StaticCluster<>(items.get(i).getPosition());
            clusters.add(cluster);
            for (int j = 0; j < count; j++) {
                double distance = Math.hypot(x[j] - x[i], y[j] - y[i]);
                if (distance > span) {
                    continue;
                }
                StaticCluster<T> current = owner.get(j);
                if (current != null) {
                    if (distance >= bestDistance[j]) {
                        continue;
                    }
                    current.remove(items.get(j));
                }
                owner.set(j, cluster);
                bestDistance[j] = distance;
                cluster.add(items.get(j));
            }
        }
        return clusters;
    }
}
