/* Stand-in for the Tencent Map SDK clustering utilities (not served with these members): groups items into map markers. */
package com.tencent.tencentmap.mapsdk.vector.utils.clustering;

import android.content.Context;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.Algorithm;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.StaticCluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.ClusterRenderer;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the items, groups them with its {@link Algorithm} at the map's current zoom on
 * {@link #cluster()}, and hands the clusters to its {@link ClusterRenderer}. Registered as the
 * map's camera listener it clusters again when the zoom changes; as marker click listener and
 * info window adapter it keeps the map's default behaviour.
 */
public class ClusterManager<T extends ClusterItem> implements TencentMap.OnCameraChangeListener,
        TencentMap.OnMarkerClickListener, TencentMap.InfoWindowAdapter {

    private final TencentMap map;
    private Algorithm<T> algorithm;
    private ClusterRenderer<T> renderer;
    private boolean clusterEnabled = true;
    private float lastZoom = Float.NaN;

    public ClusterManager(Context context, TencentMap map) {
        this.map = map;
        this.algorithm = new NonHierarchicalDistanceBasedAlgorithm<>(context);
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    /**
     * Replaces the algorithm, moving the items over.
     */
    public void setAlgorithm(Algorithm<T> algorithm) {
        algorithm.clearItems();
        algorithm.addItems(this.algorithm.getItems());
        this.algorithm = algorithm;
    }

    /**
     * Replaces the renderer, clearing the markers of the old one.
     */
    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.onClustersChanged(Collections.<Cluster<T>>emptySet());
        this.renderer = renderer;
    }

    public void addItems(Collection<T> items) {
        algorithm.addItems(items);
    }

    /**
     * Drops all items; the markers stay until the next {@link #cluster()}.
     */
    public void clearItems() {
        algorithm.clearItems();
    }

    /**
     * Whether items are grouped; when not, each item gets its own marker.
     */
    public void setClusterEnabled(boolean enabled) {
        clusterEnabled = enabled;
    }

    public boolean isClusterEnabled() {
        return clusterEnabled;
    }

    /**
     * Groups the items at the map's current zoom and shows the result.
     */
    public void cluster() {
        // Grouping and rendering both run on the calling thread, so the renderer has its new
        // clusters before this returns, unlike the library's manager, which computes clusters on a
        // background task and hands them to the renderer later.
        Set<? extends Cluster<T>> clusters;
        if (clusterEnabled) {
            clusters = algorithm.getClusters(map.getCameraPosition().zoom);
        } else {
            Set<StaticCluster<T>> single = new LinkedHashSet<>();
            for (T item : algorithm.getItems()) {
                StaticCluster<T> cluster = new StaticCluster<>(item.getPosition());
                cluster.add(item);
                single.add(cluster);
            }
            clusters = single;
        }
        renderer.onClustersChanged(clusters);
    }

    /**
     * Clusters again when {@code position} has another zoom than the last one seen.
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        if (position.zoom != lastZoom) {
            lastZoom = position.zoom;
            cluster();
        }
    }

    @Override
    public void onCameraChangeFinished(CameraPosition position) {
        onCameraChange(position);
    }

    /**
     * Leaves the tap to the map (returns false).
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // This always returns false and so leaves every marker tap to the map, unlike the
        // library's manager, which passes the click on through its marker manager so that cluster
        // and item click listeners can take it.
        return false;
    }

    /**
     * Uses the map's default window (returns null).
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    /**
     * Uses the map's default contents (returns null).
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
