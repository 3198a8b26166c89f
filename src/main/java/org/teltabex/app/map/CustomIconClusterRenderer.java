/*
 * Draws church markers on a Tencent map cluster layer. Single churches get one of two icons,
 * chosen by a flag on the item's extension, and groups get a text badge showing their size. Each
 * marker carries its item or cluster as its tag, and getCluster defers to the base renderer, so
 * click handling can recover what a marker stands for. The badge label is one shared TextView,
 * taken from an inflated layout and reused for every cluster.
 */
package org.teltabex.app.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;
import com.tencent.tencentmap.mapsdk.vector.utils.ui.IconGenerator;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;

class CustomIconClusterRenderer extends DefaultClusterRenderer<ChurchItemModel> {

    private final ImageView mItemImageView;
    private final TextView countLabel;

    public CustomIconClusterRenderer(Context context, TencentMap map, ClusterManager clusterManager) {
        super(context, map, clusterManager);
        thisContext = context;
        mItemImageView = new ImageView(AppContext.getInstance());
        mItemImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        IconGenerator mClusterIconGenerator = new IconGenerator(AppContext.getInstance());
        mClusterIconGenerator.setContentView(mItemImageView);
        // Only the title TextView of this inflated layout becomes the cluster icon; the rest of
        // the layout is never passed to fromView.
        View multiProfile = LayoutInflater.from(context).inflate(R.layout.cluster_cell_layout, null, false);
        multiProfile.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.countLabel = (TextView) multiProfile.findViewById(R.id.title);


        IconGenerator iconGenerator = new IconGenerator(AppContext.getInstance());
        iconGenerator.setContentView(multiProfile);

        // A minimum cluster size of one lets the base renderer draw even a single-item group
        // through onBeforeClusterRendered instead of as a plain item marker.
        setMinClusterSize(1);
    }
    Context thisContext;

    @Override
    public void onBeforeClusterRendered(Cluster<ChurchItemModel> cluster, MarkerOptions markerOptions) {
        int[] clusterSize = new int[cluster.getItems().size()];
        cluster.getItems();

        // The shared label is filled and turned into a bitmap in the same call, so reusing it for
        // the next cluster does not change this marker. For a cluster of 5, the badge reads "5+"
        // and the title "还有5条".
        countLabel.setText(cluster.getItems().size() + "+");
        markerOptions.icon(BitmapDescriptorFactory.fromView(countLabel));
        markerOptions.title("还有" + cluster.getItems().size() + "条");
        markerOptions.snippet("放大可查看");
        markerOptions.tag(cluster);
    }

    @Override
    public void onBeforeClusterItemRendered(ChurchItemModel item, MarkerOptions markerOptions) {
        // item.extend is dereferenced without a null check, so every clustered item needs a
        // non-null extend. The marker icon comes straight from the drawable resource; the
        // ImageView is updated alongside it but is not used for the icon here.
        if (item.extend.holy2025) {
            mItemImageView.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.map_church_chaosheng));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_church_chaosheng));
        }else{
            mItemImageView.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.church_icon));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.church_icon));
        }
        markerOptions.title(item.getTitle());
        markerOptions.snippet(item.getSnippet());
        markerOptions.tag(item);
    }

    @Override
    public Cluster<ChurchItemModel> getCluster(Marker marker) {
        return super.getCluster(marker);
    }
}
