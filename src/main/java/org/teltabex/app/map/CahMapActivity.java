/*
 * Shows a map of nearby churches that follows the user's location or the map centre, and lets the
 * user share the map or hand a selected church to an external navigation app. onCreate wires the
 * map, the location request and the cluster manager, then calls currentMapFirstFinished so a fixed
 * starting point is used until a location fix arrives. Location fixes, camera moves and search
 * results all feed into locationMapCenterChurchList, which reloads the list only when the centre
 * drifts far enough from lastPoint. loadCurrentLocationList fetches churches off the main thread
 * and replaces both the clustered markers and the bottom list. A marker tap stores selectedItem,
 * which the navigation button and its popup menu depend on.
 */
package org.teltabex.app.map;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.newMusic.PopupWindowManager;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.share.ShareCardActivity;
import org.teltabex.app.share.ShareContentJson;
import org.teltabex.app.utils.SettingsStoreUtils;

public class CahMapActivity extends AbsMusicControlActivity implements LocationSource, TencentLocationListener, View.OnClickListener, OnButtonItemClickListener {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_LOCATION = 100;
    private MapView mapView;
    private TencentMap mTencentMap;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    private OnLocationChangedListener locationChangedListener;
    /**
     * Set by the first successful location fix; later fixes only refresh the list around the map
     * centre.
     */
    private boolean isDidLoading = false;
    /**
     * Null until a location fix succeeds, so the locate button does nothing before then.
     */
    private LatLng myLocation;
    /**
     * Zoom level used for every camera position this activity builds.
     */
    private final int mapScaleType = 12;
    private ClusterManager<ChurchItemModel> mClusterManager;
    /**
     * Centre of the most recent church query; locationMapCenterChurchList measures drift from it.
     */
    private LatLng lastPoint;
    /**
     * Read from the launching intent; non-zero opens that church's summary on the next onResume.
     */
    private int churchId = 0;

    private PopupWindowManager popupWindowManager;
    private ImageView btnImage;

    /**
     * Set only by onMarkerClick; the navigation button and menu refuse to act while it is null.
     */
    private ChurchItemModel selectedItem; // 当前点击的item

    LinearLayout tableBackView;
    RecyclerView tableList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RealTimeStyle.customTypeId(22);
        // Defaults to 0, meaning no church summary is opened on resume.
        churchId = getIntent().getIntExtra("churchId", 0);

        // 合规检查
        TencentLocationManager.setUserAgreePrivacy(true);
        TencentMapInitializer.setAgreePrivacy(true);

        setContentView(R.layout.map_container_layout);

        tableBackView = findViewById(R.id.table_back);
        tableList = tableBackView.findViewById(R.id.recycler_view);
        DrageImageView changeBtn = tableBackView.findViewById(R.id.change_btn);
        changeBtn.superView = tableBackView;

        CahMapActivity activity = this;
        View shardImageView = tableBackView.findViewById(R.id.map_share);
        shardImageView.setOnClickListener(view -> {
            // The share data is built inside the snapshot callback, so it is ready only after the
            // map has rendered its snapshot.
            mTencentMap.snapshot(bitmap -> {
                ShareContentJson shareContentJson = new ShareContentJson();
                shareContentJson.title = "快搜教堂 - 示例平台";
                shareContentJson.content = "为大家提供各地教堂弥散时间、位置和介绍等信息";
                shareContentJson.shareURL = "https://www.church-share.example/index.php?m=church";
                shareContentJson.isProgram = true;
                shareContentJson.shareImage = DrawableTintColor.convertBitMap(R.drawable.kuai_sou_church, Color.WHITE);
                shareContentJson.contentType = ShareContentJson.ShareContentType.web;
                // The share data goes into a static field that the ShareCardActivity popup reads,
                // so it must be set before sharePopWindown is called.
                ShareCardActivity.shareModel = shareContentJson;

                new ShareCardActivity(activity).sharePopWindown();            }, Bitmap.Config.ARGB_8888);
        });

        View locationView = tableBackView.findViewById(R.id.map_location);
        locationView.setOnClickListener(view -> {
            // No fix yet, so there is no user position to return to.
            if (myLocation == null) {
                return;
            }
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(myLocation, mapScaleType, 0, 0));
            mTencentMap.moveCamera(cameraUpdate);
        });

        // 是否需要隐藏更改按钮
        changeBtn.isNeedHidenView = tableBackView.findViewById(R.id.button_back);

        TextView searchBtn = tableBackView.findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(view -> {
            // Search is offered around the last queried centre, which may be the fixed starting
            // point if no fix has arrived.
            if (lastPoint != null) {
                SearchChurchActivity.startActivity(this, lastPoint.latitude, lastPoint.longitude);
            }
        });

        tableList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ImageView backView = findViewById(R.id.back_image);
        backView.setOnClickListener(view -> finish());

        btnImage = findViewById(R.id.btn_cast);
        btnImage.setOnClickListener(this);
        locationManager = TencentLocationManager.getInstance(this);
        // 设置定位参数
        locationRequest = TencentLocationRequest.create();
        locationRequest.setAllowGPS(true);
        // 10 * 24 * 3600 * 1000 = 864,000,000 ms (ten days), which still fits in an int.
        locationRequest.setInterval(10 * 24 * 3600 * 1000);
        locationRequest.setAllowDirection(false);


        // If permission is already granted this also calls startLocationUpdates, so a second
        // single-fix request is issued on the next line; isDidLoading keeps only the first success
        // from re-centring.
        requestLocationPermission();
        locationManager.requestSingleFreshLocation(locationRequest, this, Looper.getMainLooper());

        // 获取地图对象
        mapView = findViewById(R.id.map);
        mTencentMap = mapView.getMap();
        // 关闭地图交通状况
        mTencentMap.setTrafficEnabled(false);
        // 启用定位图层
        mTencentMap.setMyLocationEnabled(true);
        // 设置是否显示指南针
        mTencentMap.setLocationCompassHidden(false);
        // 设置定位资源
        mTencentMap.setLocationSource(this);
        // The next two settings allow several info windows at once and hide them when the empty
        // map is tapped.
        mTencentMap.enableMultipleInfowindow(true);// 可以显示多个信息窗
        mTencentMap.setOnTapMapViewInfoWindowHidden(true);// 在地图上点击会隐藏掉信息窗

        mTencentMap.getUiSettings().setCompassEnabled(true);
        // Puts the compass 60 dp from the right edge: on a 1080 px screen at density 3 that is
        // 1080 - 180 = 900 px.
        int right = TextLayoutUtil.getScreenWidth(this) - TextLayoutUtil.dp2px(this, 60);
        mTencentMap.getUiSettings().setCompassExtraPadding(right, 20);

        mTencentMap.getUiSettings().setMyLocationButtonEnabled(false);

        // Must run before the camera listener below, because it needs mClusterManager to exist and
        // sets its own camera listener, which the one below then takes over.
        initMorePointCluster();
        mTencentMap.setOnMapLoadedCallback(() -> {

        });
        mTencentMap.addTencentMapGestureListener(new TencentMapGestureListener() {
            @Override
            public void onMapStable() {
                // lastPoint is null only before the first centre is chosen, so no list refresh
                // happens that early.
                if (lastPoint != null) {
                    locationMapCenterChurchList();
                }

            }

            @Override
            public boolean onDown(float x, float y) {
                return false;
            }

            @Override
            public boolean onUp(float x, float y) {
                return false;
            }

            @Override
            public boolean onSingleTap(float x, float y) {
                return false;
            }

            @Override
            public boolean onDoubleTap(float x, float y) {
                return false;
            }

            @Override
            public boolean onScroll(float distanceX, float distanceY) {
                return false;
            }

            @Override
            public boolean onFling(float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean onLongPress(float x, float y) {
                return false;
            }
        });

        // Registered after initMorePointCluster, so this listener receives the camera callbacks
        // and forwards both to mClusterManager itself before possibly reloading the list.
        mTencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                mClusterManager.onCameraChange(cameraPosition);
            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                mClusterManager.onCameraChangeFinished(cameraPosition);
                if (lastPoint != null) {
                    locationMapCenterChurchList();
                }
            }
        });
        if (SettingsStoreUtils.isNightTheme(this)) {
            // 夜间地图样式
            mTencentMap.setMapType(1008);
        }

        // Chooses a fixed starting point right away when no location fix has set lastPoint yet.
        currentMapFirstFinished();
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
        } else {
            // 已经拥有权限，执行定位操作
            startLocationUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_LOCATION) {
            // An empty grantResults (the request was interrupted) is treated as a denial and shows
            // the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被允许，执行定位操作
                startLocationUpdates();
            } else {
                // 权限被拒绝
                Toast.makeText(this, "定位权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests one fresh fix delivered on the main looper to onLocationChanged.
     */
    private void startLocationUpdates() {
        locationManager.requestSingleFreshLocation(locationRequest, this, Looper.getMainLooper());
    }

    /**
     * Each lifecycle callback calls super and then forwards the same event to the MapView, which
     * the map needs to render and release correctly.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        // Opens the summary once and resets churchId so a later resume does not open it again.
        if (churchId != 0) {
            // 跳转至教堂详情
            ChurchSummaryActivity.startIntent(this, churchId);
            churchId = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mapView.onRestart();
    }

    /**
     * 保存地图的定位回调，定位结果通过它传给地图
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
    }

    /**
     * Stops location updates and clears the manager, request and map callback references.
     */
    @Override
    public void deactivate() {
        locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }

    /**
     * A fix is used only when it succeeded and the map has activated the location source; anything
     * else falls back to the fixed starting point.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            if (!isDidLoading) {
                isDidLoading = true;
                // Copies the fix into an android.location.Location because the map's location
                // callback takes that type.
                Location location = new Location(tencentLocation.getProvider());
                //设置经纬度以及精度
                location.setLatitude(tencentLocation.getLatitude());
                location.setLongitude(tencentLocation.getLongitude());
                location.setAccuracy(tencentLocation.getAccuracy());
                location.setBearing((float) tencentLocation.getDirection());
                locationChangedListener.onLocationChanged(location);
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // Queries around the fix first, then records it as both lastPoint and myLocation.
                loadCurrentLocationList(new LatLng(latLng));
                lastPoint = latLng;
                myLocation = lastPoint;
            } else {
                locationMapCenterChurchList();
            }
        } else {
            // Does nothing if a centre was already chosen, because currentMapFirstFinished returns
            // early when lastPoint is set.
            currentMapFirstFinished();
        }
    }


    /**
     * Sets a fixed starting point, moves the camera there and refreshes the list, but only while
     * no centre has been chosen yet.
     */
    private void currentMapFirstFinished() {
        if (lastPoint != null) {
            return;
        }
        lastPoint = new LatLng(39.92510907798512, 116.3787616090849);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(lastPoint, mapScaleType, 0, 0));
        mTencentMap.moveCamera(cameraUpdate);
        locationMapCenterChurchList();
    }

    /**
     * 以屏幕中心点刷新附近教堂
     */
    private void locationMapCenterChurchList() {
        // Projects the middle pixel of the MapView to map coordinates, so the query follows what
        // the user sees rather than the device position.
        LatLng position = mTencentMap.getProjection().fromScreenLocation(new Point(mapView.getMeasuredWidth() / 2, mapView.getMeasuredHeight() / 2));
        if (lastPoint == null) {
            lastPoint = position;;
            loadCurrentLocationList(new LatLng(position));
        } else {
            // Distance between the visible centre and the last queried centre; only a jump of 2000
            // or more triggers a reload, e.g. panning 1500 keeps the list, panning 2500 reloads
            // and makes the new centre the reference.
            double dis = TencentLocationUtils.distanceBetween(position.getLatitude(), position.getLongitude(), lastPoint.getLatitude(), lastPoint.getLongitude());
            if (dis >= 2000.0) {
                lastPoint = position;;
                loadCurrentLocationList(new LatLng(position));
            }
        }
    }
    /**
     * 加载当前位置附近的教堂
     */
    private void loadCurrentLocationList(LatLng coor) {
    //获取数据
        SearchChurchParam param = new SearchChurchParam();
        // The request carries only the centre coordinates; the server decides which churches count
        // as nearby.
        param.lat = coor.getLatitude();
        param.lng = coor.getLongitude();
    
    ApiManager.getInstence().getDataService()
        .searchChurch(param)
    
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiObserver<ChurchListModel>(){
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    
    }

            @Override
        public void onNext(ChurchListModel model) {
            // Results can arrive after the activity has changed, so they are dropped unless the
            // cluster manager exists.
            if (mClusterManager == null) {
                return;
            }

            if (model == null) {
                return;
            }
    
        List<ChurchItemModel> items = model.list;
            // An empty or missing list leaves the previous markers and table in place instead of
            // clearing them.
            if (items == null || items.size() == 0) return;
            // A new adapter is built for each result set, so the table always shows exactly the
            // latest response.
            ChurchTableAdapter adapter = new ChurchTableAdapter(model.list);
            tableList.setAdapter(adapter);
            // Clearing before adding replaces the markers; without it each query would stack
            // duplicates on the map.
            mClusterManager.clearItems();
            mClusterManager.addItems(items);
            if (mClusterManager.isClusterEnabled()) {
                // Feeds the cluster manager a camera position at zoom 1 around lastPoint before
                // re-clustering the new items.
                mClusterManager.onCameraChange(CameraPosition.fromLatLngZoom(lastPoint, 1));
                mClusterManager.cluster();
            }
            }
    
        // Failures are ignored, so the map and list keep their previous contents.
        @Override
        public void onError(@NonNull Throwable e) {
    
    }
    
        @Override
        public void onComplete() {
    
    }
    });
    }

    /**
     * 初始化点聚合的绘制方法
     */
    private void initMorePointCluster() {
        // The cluster manager is created here and used by the camera listener and by search
        // results.
        mClusterManager = new ClusterManager<>(this, mTencentMap);
        NonHierarchicalDistanceBasedAlgorithm algorithm = new NonHierarchicalDistanceBasedAlgorithm<ChurchItemModel>(this);

        // 聚合规则控制参数
        algorithm.setMaxDistanceAtZoom(35);
        mClusterManager.setAlgorithm(algorithm);
        /*
         设置 infowindow 适配器和标记点击监听
         */
        mTencentMap.setInfoWindowAdapter(mClusterManager);
        mTencentMap.setOnMarkerClickListener(mClusterManager);
        //设置自定义渲染器 如果不需要自定义样式，可以不设置。
        CustomIconClusterRenderer renderer = new CustomIconClusterRenderer(this, mTencentMap, mClusterManager);
        // A single church is drawn as its own marker; two or more nearby ones form a cluster.
        renderer.setMinClusterSize(2);
        // Cluster sizes are grouped into these thresholds when the renderer picks a cluster icon.
        renderer.setBuckets(new int[]{5, 10, 20, 50});
        mClusterManager.setRenderer(renderer);
        // This camera listener is later replaced by the one set in onCreate, which forwards to
        // mClusterManager itself.
        mTencentMap.setOnCameraChangeListener(mClusterManager);

        CahMapActivity activity = this;
        // Tapping an info window opens the summary for that church, identified through the
        // marker's tag.
        mTencentMap.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                MarkerOptions options = marker.getOptions();
                if (options == null) return;
                Object tag = options.getTag();
                if (tag instanceof ChurchItemModel) {
                    ChurchItemModel item = (ChurchItemModel) tag;
                    ChurchSummaryActivity.startIntent(activity, item);
                }
            }

            @Override
            public void onInfoWindowClickLocation(int x, int y, int lat, int lng) {

            }
        });

        // Registered after the cluster manager was made the marker listener, so church taps end up
        // here.
        mTencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                MarkerOptions options = marker.getOptions();
                Object tag = options.getTag();
                // Markers without a tag get the map's default handling and do not change
                // selectedItem.
                if (tag == null) return false;
                // Hides all visible info windows so only the tapped marker's window remains open.
                List<Marker> markers = mTencentMap.getScreenMarkers();
                if (markers != null) {
                    for (Marker item : markers) {
                        item.hideInfoWindow();
                    }
                }

                if (tag instanceof ChurchItemModel) {
                    selectedItem = (ChurchItemModel) tag;
                    btnImage.setVisibility(View.VISIBLE);
                }
                // Returns false so the map's default click handling, including showing this
                // marker's info window, still runs.
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code 1 from request 1 carries a church chosen on the search screen.
        if (requestCode == 1 && resultCode == 1) { // 回传回来
            if (data != null) {
                Serializable serializable =data.getSerializableExtra("key");
                if (serializable instanceof ChurchItemModel) {
                    ChurchItemModel model = (ChurchItemModel) serializable;
                    // The church's coordinates are stored as strings and parsed here before
                    // becoming the new centre.
                    lastPoint = new LatLng(Double.parseDouble(model.latitude), Double.parseDouble(model.longitude));
                    // 移动到选中的教堂
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(lastPoint, mapScaleType, 0, 0));
                    mTencentMap.moveCamera(cameraUpdate);
                    locationMapCenterChurchList();
                }
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        if (selectedItem == null) {
            showToast("请选择一个导航地址");
            return;
        }

        // The menu is built once with four entries and reused; their order must match the
        // positions handled in onClickItem.
        if (popupWindowManager == null) {
            List<String> models = new ArrayList<>();
            models.add("高德地图");
            models.add("百度地图");
            models.add("腾讯地图");
            models.add("谷歌地图");
            popupWindowManager = new PopupWindowManager(this, mapView, this);
            popupWindowManager.updateSource(models);
            popupWindowManager.setPopTitle("选择导航地图");
        }

        // 显示菜单
        if (!popupWindowManager.isShowing()) {
            popupWindowManager.showPopView();
        }
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * Called by the navigation menu; position is the index of the tapped entry in the list built
     * in onClick.
     */
    @Override
    public void onClickItem(RecyclerView.ViewHolder holder, Parcelable model, int position) {
        if (selectedItem == null) {
            showToast("请选择一个导航地址");
            return;
        }

        // Coordinates are parsed from the selected church's string fields on each tap.
        double lat = Double.parseDouble(selectedItem.latitude);
        double lng = Double.parseDouble(selectedItem.longitude);
        String name = selectedItem.name;

        // Positions 0 to 3 follow the menu order; any other position does nothing.
        if (position == 0) {
            // 高德地图
            OpenSystemAppMap.openGaoDe(this, lat, lng, name);
        } else if (position == 1){
            // 百度地图
            OpenSystemAppMap.openBaiDu(this, lat, lng, name);
        } else if (position == 2){
            // 腾讯地图
            OpenSystemAppMap.openTenXun(this, lat, lng, name);
        } else if (position == 3){
            // 谷歌地图
            OpenSystemAppMap.openGuGe(this, lat, lng, name);
        }
    }

    /**
     * Provider status changes are ignored; only onLocationChanged affects the map.
     */
    @Override
    public void onStatusUpdate(String provider, int status, String msg) {

    }
}
