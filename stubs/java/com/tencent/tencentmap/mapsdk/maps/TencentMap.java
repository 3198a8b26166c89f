/* Stand-in for the Tencent Map SDK (not served with these members): the map object of a MapView,
   keeping camera, markers, layers and listeners in memory and drawing them through its view. */
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The map shown by a {@link MapView}. It keeps its state in memory and calls the app's listeners
 * on the main thread: the loaded callback once the view is laid out, the camera listener and
 * {@link TencentMapGestureListener#onMapStable()} after each camera move, the location source
 * while the my-location layer is on, and the marker and info window listeners on taps (or through
 * {@link #performMarkerClick} and {@link #performInfoWindowClick}).
 */
public class TencentMap {

    public static final int MAP_TYPE_NORMAL = 1000;
    public static final int MAP_TYPE_NIGHT = 1008;
    public static final int MAP_TYPE_SATELLITE = 1011;

    private static final float MAX_ZOOM = 20;
    private static final CameraPosition DEFAULT_CAMERA =
            new CameraPosition(new LatLng(39.9087, 116.3975), 11, 0, 0);

    /** Called once the map has loaded. */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /** Told of camera moves. */
    public interface OnCameraChangeListener {
        /** The camera is moving (or has been moved) to {@code position}. */
        void onCameraChange(CameraPosition position);

        /** The camera has come to rest at {@code position}. */
        void onCameraChangeFinished(CameraPosition position);
    }

    /** Told of marker taps. */
    public interface OnMarkerClickListener {
        /** Returns true to keep the map from opening the marker's info window. */
        boolean onMarkerClick(Marker marker);
    }

    /** Told of info window taps. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        /**
         * Where the info window was tapped: its width and height, then the tap inside it, in
         * pixels.
         */
        void onInfoWindowClickLocation(int width, int height, int x, int y);
    }

    /** Supplies info window views. Returning null from both uses the default window. */
    public interface InfoWindowAdapter {
        /** The whole info window, or null. */
        View getInfoWindow(Marker marker);

        /** The contents to show in the default frame, or null. */
        View getInfoContents(Marker marker);
    }

    /** Receives {@link #snapshot} results. */
    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerImpl> markers = new ArrayList<>();
    private final List<TencentMapGestureListener> gestureListeners = new ArrayList<>();
    private final LocationSource.OnLocationChangedListener locationListener = this::onMyLocation;
    private final Runnable settle = this::settle;

    private CameraPosition camera = DEFAULT_CAMERA;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private boolean locationCompassHidden;
    private boolean multipleInfoWindows;
    private boolean tapHidesInfoWindows;
    private LocationSource locationSource;
    private LocationSource activeSource;
    private Location myLocation;
    private OnMapLoadedCallback loadedCallback;
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private boolean loaded;
    private boolean destroyed;
    private boolean settlePending;
    private boolean panned;
    private int nextMarkerId;
    private Bitmap defaultIcon;

    TencentMap(MapView view) {
        this.view = view;
    }

    // ---- state ----

    /**
     * Sets the map type: {@link #MAP_TYPE_NORMAL}, {@link #MAP_TYPE_NIGHT} or
     * {@link #MAP_TYPE_SATELLITE}; it picks the background colour.
     */
    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    /** Records whether traffic is shown; there is no traffic data to draw. */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Records whether the compass of the my-location dot is hidden. */
    public void setLocationCompassHidden(boolean hidden) {
        locationCompassHidden = hidden;
    }

    /** Lets several info windows be open at once; otherwise opening one closes the others. */
    public void enableMultipleInfowindow(boolean enabled) {
        multipleInfoWindows = enabled;
    }

    /** Makes a tap on the map, away from markers and windows, close every info window. */
    public void setOnTapMapViewInfoWindowHidden(boolean hidden) {
        tapHidesInfoWindows = hidden;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Moves the camera at once. The camera listener and the map-stable listeners are called
     * shortly after, on the main thread.
     */
    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        view.invalidate();
        scheduleSettle();
    }

    /** A projection for the current camera and view size. */
    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(),
                view.getResources().getDisplayMetrics().density);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    // ---- load, snapshot, gestures ----

    /** Sets the callback for when the map has loaded; if it already has, it is called soon. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            handler.post(() -> {
                if (!destroyed && loadedCallback == callback) {
                    callback.onMapLoaded();
                }
            });
        }
    }

    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        if (listener != null && !gestureListeners.contains(listener)) {
            gestureListeners.add(listener);
        }
    }

    /**
     * Draws the map view into a new bitmap of its size and hands it to {@code callback} on the
     * main thread.
     */
    public void snapshot(SnapshotReadyCallback callback, Bitmap.Config config) {
        handler.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()),
                    Math.max(1, view.getHeight()),
                    config != null ? config : Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            callback.onSnapshotReady(bitmap);
        });
    }

    // ---- my location ----

    /**
     * Turns the my-location layer on or off. While it is on and a source is set, the source is
     * active; the first fix it supplies moves the camera there.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Sets where the my-location layer gets its fixes. */
    public void setLocationSource(LocationSource source) {
        locationSource = source;
        updateLocationSource();
    }

    /** The last fix of the active location source, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    // ---- markers ----

    /** Adds a marker drawn from {@code options} (kept, not copied). */
    public Marker addMarker(MarkerOptions options) {
        MarkerImpl marker = new MarkerImpl("marker" + nextMarkerId++, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * Acts as a tap on {@code marker}: the marker click listener is told, and unless it returns
     * true the marker's info window opens. Returns what the listener returned.
     */
    public boolean performMarkerClick(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed && markers.contains(marker)) {
            marker.showInfoWindow();
        }
        return consumed;
    }

    /** Acts as a tap in the middle of {@code marker}'s info window. */
    public void performInfoWindowClick(Marker marker) {
        Bitmap window = marker instanceof MarkerImpl ? ((MarkerImpl) marker).infoWindow : null;
        int width = window != null ? window.getWidth() : 0;
        int height = window != null ? window.getHeight() : 0;
        infoWindowClicked(marker, width, height, width / 2, height / 2);
    }

    // ---- called by MapView ----

    void onViewLoaded() {
        handler.post(() -> {
            if (destroyed || loaded) {
                return;
            }
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
            for (TencentMapGestureListener listener : new ArrayList<>(gestureListeners)) {
                listener.onMapStable();
            }
        });
    }

    void destroy() {
        destroyed = true;
        updateLocationSource();
        handler.removeCallbacksAndMessages(null);
    }

    void handleDown(float x, float y) {
        panned = false;
        for (TencentMapGestureListener listener : new ArrayList<>(gestureListeners)) {
            listener.onDown(x, y);
        }
    }

    void handleUp(float x, float y) {
        for (TencentMapGestureListener listener : new ArrayList<>(gestureListeners)) {
            listener.onUp(x, y);
        }
        if (panned) {
            panned = false;
            scheduleSettle();
        }
    }

    void handleScroll(float distanceX, float distanceY) {
        if (anyGestureListener(l -> l.onScroll(distanceX, distanceY))) {
            return;
        }
        Point center = new Point(view.getWidth() / 2 + Math.round(distanceX),
                view.getHeight() / 2 + Math.round(distanceY));
        LatLng target = getProjection().fromScreenLocation(center);
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        panned = true;
        view.invalidate();
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
        }
    }

    void handleFling(float velocityX, float velocityY) {
        // A fling only reaches the gesture listeners here; the camera does not glide on afterwards
        // as it does in the real map.
        anyGestureListener(l -> l.onFling(velocityX, velocityY));
    }

    void handleLongPress(float x, float y) {
        anyGestureListener(l -> l.onLongPress(x, y));
    }

    void handleDoubleTap(float x, float y) {
        if (anyGestureListener(l -> l.onDoubleTap(x, y))) {
            return;
        }
        float zoom = Math.min(MAX_ZOOM, camera.zoom + 1);
        moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing)));
    }

    void handleSingleTap(float x, float y) {
        if (anyGestureListener(l -> l.onSingleTap(x, y))) {
            return;
        }
        Projection projection = getProjection();
        // Info windows lie above markers, and later markers above earlier ones.
        for (int i = markers.size() - 1; i >= 0; i--) {
            MarkerImpl marker = markers.get(i);
            Rect window = infoWindowRect(marker, projection);
            if (window != null && window.contains((int) x, (int) y)) {
                infoWindowClicked(marker, window.width(), window.height(),
                        (int) x - window.left, (int) y - window.top);
                return;
            }
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            MarkerImpl marker = markers.get(i);
            if (iconRect(marker, projection).contains((int) x, (int) y)) {
                performMarkerClick(marker);
                return;
            }
        }
        if (tapHidesInfoWindows) {
            for (MarkerImpl marker : markers) {
                marker.hideInfoWindow();
            }
        }
    }

    void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(mapType == MAP_TYPE_NIGHT ? Color.rgb(0x1B, 0x24, 0x33)
                : mapType == MAP_TYPE_SATELLITE ? Color.rgb(0x3D, 0x4F, 0x3A)
                : Color.rgb(0xF2, 0xEF, 0xE9));
        Projection projection = getProjection();
        float density = density();
        drawGrid(canvas, projection, width, height, density);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        for (MarkerImpl marker : markers) {
            Rect rect = iconRect(marker, projection);
            canvas.drawBitmap(icon(marker), rect.left, rect.top, paint);
        }
        if (myLocation != null && activeSource != null) {
            Point point = projection.toScreenLocation(
                    new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            paint.setColor(Color.WHITE);
            // Only a fixed-size dot is drawn here, with no accuracy circle or direction arrow as
            // the real my-location layer shows.
            canvas.drawCircle(point.x, point.y, 9 * density, paint);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(point.x, point.y, 6 * density, paint);
        }
        for (MarkerImpl marker : markers) {
            Rect rect = infoWindowRect(marker, projection);
            if (rect != null) {
                canvas.drawBitmap(marker.infoWindow, rect.left, rect.top, paint);
            }
        }
    }

    // ---- internals ----

    private interface GestureCall {
        boolean call(TencentMapGestureListener listener);
    }

    /** Calls every gesture listener; true if any of them took the gesture. */
    private boolean anyGestureListener(GestureCall call) {
        boolean consumed = false;
        for (TencentMapGestureListener listener : new ArrayList<>(gestureListeners)) {
            consumed |= call.call(listener);
        }
        return consumed;
    }

    private void scheduleSettle() {
        if (!settlePending && !destroyed) {
            settlePending = true;
            handler.post(settle);
        }
    }

    /** Reports the camera at rest. */
    private void settle() {
        settlePending = false;
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinished(camera);
        }
        if (loaded) {
            for (TencentMapGestureListener listener : new ArrayList<>(gestureListeners)) {
                listener.onMapStable();
            }
        }
    }

    private void updateLocationSource() {
        LocationSource wanted = myLocationEnabled && !destroyed ? locationSource : null;
        if (wanted == activeSource) {
            return;
        }
        if (activeSource != null) {
            LocationSource old = activeSource;
            activeSource = null;
            myLocation = null;
            old.deactivate();
            view.invalidate();
        }
        if (wanted != null) {
            activeSource = wanted;
            wanted.activate(locationListener);
        }
    }

    private void onMyLocation(Location location) {
        if (activeSource == null || location == null) {
            return;
        }
        boolean first = myLocation == null;
        myLocation = location;
        if (first) {
            moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(location.getLatitude(), location.getLongitude()),
                    camera.zoom, camera.tilt, camera.bearing)));
        } else {
            view.invalidate();
        }
    }

    private void infoWindowClicked(Marker marker, int width, int height, int x, int y) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
            infoWindowClickListener.onInfoWindowClickLocation(width, height, x, y);
        }
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** Grid lines on the tile borders, so that panning shows. */
    private void drawGrid(Canvas canvas, Projection projection, int width, int height,
            float density) {
        float tile = (float) (Projection.TILE_SIZE_DP * density);
        Paint paint = new Paint();
        paint.setColor(mapType == MAP_TYPE_NORMAL ? Color.rgb(0xDD, 0xD8, 0xCF)
                : Color.argb(0x40, 0xFF, 0xFF, 0xFF));
        paint.setStrokeWidth(Math.max(1, density));
        double left = projection.worldX(camera.target) - width / 2.0;
        double top = projection.worldY(camera.target) - height / 2.0;
        for (float x = (float) -floorMod(left, tile); x < width; x += tile) {
            canvas.drawLine(x, 0, x, height, paint);
        }
        for (float y = (float) -floorMod(top, tile); y < height; y += tile) {
            canvas.drawLine(0, y, width, y, paint);
        }
    }

    private static double floorMod(double value, double modulus) {
        return value - Math.floor(value / modulus) * modulus;
    }

    private Bitmap icon(MarkerImpl marker) {
        if (marker.options.getIcon() != null && marker.options.getIcon().getBitmap() != null) {
            return marker.options.getIcon().getBitmap();
        }
        if (defaultIcon == null) {
            float density = density();
            int size = Math.round(24 * density);
            defaultIcon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultIcon);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(size / 2f, size / 2f, size / 6f, paint);
        }
        return defaultIcon;
    }

    /** Where a marker's icon is drawn: bottom centre on its position. */
    private Rect iconRect(MarkerImpl marker, Projection projection) {
        Bitmap icon = icon(marker);
        LatLng position = marker.getPosition();
        Point point = position != null ? projection.toScreenLocation(position)
                : new Point(view.getWidth() / 2, view.getHeight() / 2);
        // The icon is always anchored at its bottom centre here, whereas the real map honours the
        // anchor a marker is given.
        int left = point.x - icon.getWidth() / 2;
        return new Rect(left, point.y - icon.getHeight(), left + icon.getWidth(), point.y);
    }

    /** Where an open info window is drawn: centred above the icon; null when closed. */
    private Rect infoWindowRect(MarkerImpl marker, Projection projection) {
        if (marker.infoWindow == null) {
            return null;
        }
        Rect icon = iconRect(marker, projection);
        int width = marker.infoWindow.getWidth();
        int left = icon.centerX() - width / 2;
        return new Rect(left, icon.top - marker.infoWindow.getHeight(), left + width, icon.top);
    }

    /** Renders a marker's info window as the adapter or the default frame gives it. */
    private Bitmap renderInfoWindow(Marker marker) {
        if (infoWindowAdapter != null) {
            View window = infoWindowAdapter.getInfoWindow(marker);
            if (window != null) {
                return BitmapDescriptorFactory.fromView(window).getBitmap();
            }
            View contents = infoWindowAdapter.getInfoContents(marker);
            if (contents != null) {
                return framed(BitmapDescriptorFactory.fromView(contents).getBitmap());
            }
        }
        String title = marker.getTitle();
        String snippet = marker.getSnippet();
        if (title == null && snippet == null) {
            return null;
        }
        return framed(textBlock(title, snippet));
    }

    /** Title in bold over the snippet. */
    private Bitmap textBlock(String title, String snippet) {
        float density = density();
        Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextSize(14 * density);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setColor(Color.rgb(0x21, 0x21, 0x21));
        Paint snippetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        snippetPaint.setTextSize(12 * density);
        snippetPaint.setColor(Color.rgb(0x75, 0x75, 0x75));
        float titleLine = title != null ? titlePaint.getFontSpacing() : 0;
        float snippetLine = snippet != null ? snippetPaint.getFontSpacing() : 0;
        float width = Math.max(title != null ? titlePaint.measureText(title) : 0,
                snippet != null ? snippetPaint.measureText(snippet) : 0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(width)),
                Math.max(1, (int) Math.ceil(titleLine + snippetLine)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (title != null) {
            canvas.drawText(title, 0, -titlePaint.ascent(), titlePaint);
        }
        if (snippet != null) {
            canvas.drawText(snippet, 0, titleLine - snippetPaint.ascent(), snippetPaint);
        }
        return bitmap;
    }

    /** The default frame: a white rounded box with a pointer at the bottom. */
    private Bitmap framed(Bitmap content) {
        float density = density();
        int padding = Math.round(8 * density);
        int pointer = Math.round(6 * density);
        int width = content.getWidth() + 2 * padding;
        int boxHeight = content.getHeight() + 2 * padding;
        Bitmap bitmap = Bitmap.createBitmap(width, boxHeight + pointer, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(0, 0, width, boxHeight), 4 * density, 4 * density, paint);
        Path path = new Path();
        path.moveTo(width / 2f - pointer, boxHeight);
        path.lineTo(width / 2f + pointer, boxHeight);
        path.lineTo(width / 2f, boxHeight + pointer);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1, density / 2));
        paint.setColor(Color.rgb(0xC8, 0xC8, 0xC8));
        canvas.drawRoundRect(new RectF(0, 0, width, boxHeight), 4 * density, 4 * density, paint);
        canvas.drawBitmap(content, padding, padding, null);
        return bitmap;
    }

    /** A marker of this map. */
    private final class MarkerImpl implements Marker {

        final String id;
        final MarkerOptions options;
        /** The rendered info window while it is open, else null. */
        Bitmap infoWindow;

        MarkerImpl(String id, MarkerOptions options) {
            this.id = id;
            this.options = options;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public MarkerOptions getOptions() {
            return options;
        }

        @Override
        public LatLng getPosition() {
            return options.getPosition();
        }

        @Override
        public String getTitle() {
            return options.getTitle();
        }

        @Override
        public String getSnippet() {
            return options.getSnippet();
        }

        @Override
        public void showInfoWindow() {
            if (!markers.contains(this)) {
                return;
            }
            if (!multipleInfoWindows) {
                for (MarkerImpl other : markers) {
                    other.infoWindow = null;
                }
            }
            infoWindow = renderInfoWindow(this);
            view.invalidate();
        }

        @Override
        public void hideInfoWindow() {
            if (infoWindow != null) {
                infoWindow = null;
                view.invalidate();
            }
        }

        @Override
        public boolean isInfoWindowShown() {
            return infoWindow != null;
        }

        @Override
        public void remove() {
            infoWindow = null;
            if (markers.remove(this)) {
                view.invalidate();
            }
        }

        @Override
        public String toString() {
            return "Marker{" + id + ", " + options.getPosition() + ", " + options.getTitle() + '}';
        }
    }
}
