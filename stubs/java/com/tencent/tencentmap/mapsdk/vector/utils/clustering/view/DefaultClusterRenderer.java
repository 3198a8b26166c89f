/* Stand-in for the Tencent Map SDK clustering utilities (not served with these members): the stock cluster renderer. */
package com.tencent.tencentmap.mapsdk.vector.utils.clustering.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterItem;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adds one marker per cluster of at least the minimum size, and one marker per item of smaller
 * clusters. Subclasses style the markers in {@link #onBeforeClusterRendered} and
 * {@link #onBeforeClusterItemRendered}; by default a cluster shows a blue disc with its size,
 * rounded down to a bucket ("10+").
 */
public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {

    private final Context context;
    private final TencentMap map;
    private final List<Marker> markers = new ArrayList<>();
    private final Map<Marker, Cluster<T>> markerClusters = new HashMap<>();
    private int minClusterSize = 4;
    private int[] buckets = {10, 20, 50, 100, 200, 500, 1000};

    public DefaultClusterRenderer(Context context, TencentMap map, ClusterManager<T> clusterManager) {
        this.context = context;
        // The cluster manager is not kept, unlike in the library's renderer, which uses it to
        // route clicks on its markers.
        this.map = map;
    }

    /**
     * Clusters with fewer items than this are shown item by item (4 by default).
     */
    public void setMinClusterSize(int minClusterSize) {
        this.minClusterSize = minClusterSize;
    }

    /**
     * Sets the sizes a cluster's label is rounded down to.
     */
    public void setBuckets(int[] buckets) {
        this.buckets = buckets.clone();
        Arrays.sort(this.buckets);
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        // All markers are removed and re-added at once on the calling thread, with no animation,
        // whereas the library's renderer computes changes off the UI thread and animates markers
        // between clusters.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        markerClusters.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                Marker marker = map.addMarker(options);
                markers.add(marker);
                markerClusters.put(marker, cluster);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions(item.getPosition());
                    onBeforeClusterItemRendered(item, options);
                    markers.add(map.addMarker(options));
                }
            }
        }
    }

    /**
     * The cluster a marker of this renderer stands for, or null for an item marker or a marker
     * that is no longer shown.
     */
    public Cluster<T> getCluster(Marker marker) {
        return markerClusters.get(marker);
    }

    /**
     * Whether {@code cluster} gets one marker rather than one per item.
     */
    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= minClusterSize;
    }

    /**
     * Styles the marker of a single item; does nothing by default.
     */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    /**
     * Styles the marker of a cluster; by default a disc labelled with the bucketed size.
     */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        int size = cluster.getSize();
        String label = String.valueOf(size);
        for (int i = buckets.length - 1; i >= 0; i--) {
            if (size >= buckets[i]) {
                label = buckets[i] + "+";
                break;
            }
        }
        markerOptions.icon(disc(label));
    }

    private BitmapDescriptor disc(String label) {
        float density = context.getResources().getDisplayMetrics().density;
        int diameter = Math.round(40 * density);
        Bitmap bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f - 3 * density, paint);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, diameter / 2f, diameter / 2f - (paint.ascent() + paint.descent()) / 2,
                paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
