/* Stand-in for the Tencent Location SDK (not served with these members): answers location requests
   from the platform LocationManager. */
package com.tencent.map.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Answers location requests with the newest last-known location of the platform
 * {@link LocationManager} (which a Robolectric test can set).
 */
public final class TencentLocationManager {

    private static volatile boolean userAgreePrivacy;
    private static TencentLocationManager instance;

    private final Context context;
    private final List<PendingRequest> pending = new ArrayList<>();

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    /**
     * The manager of the application {@code context} belongs to.
     */
    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new TencentLocationManager(app);
        }
        return instance;
    }

    /**
     * Records whether the user agreed to the privacy terms; without it requests fail.
     */
    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    /**
     * Asks for one fix, answered on {@code looper} (the main looper if null) with
     * {@link TencentLocation#ERROR_OK} and the fix, or with
     * {@link TencentLocation#ERROR_UNKNOWN} when privacy consent or location permission is
     * missing or no provider has a fix. Returns 0: the request was taken.
     */
    public int requestSingleFreshLocation(TencentLocationRequest request,
            TencentLocationListener listener, Looper looper) {
        TencentLocationRequest options = request != null ? request : TencentLocationRequest.create();
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        PendingRequest entry = new PendingRequest(listener, handler);
        entry.task = () -> {
            synchronized (pending) {
                if (!pending.remove(entry)) {
                    return;
                }
            }
            // The listener's onStatusUpdate is never called by this stub, unlike the real manager,
            // which reports provider state changes through it.
            deliver(options, listener);
        };
        synchronized (pending) {
            pending.add(entry);
        }
        handler.post(entry.task);
        return 0;
    }

    /**
     * Cancels the requests of {@code listener} that have not been answered yet.
     */
    public void removeUpdates(TencentLocationListener listener) {
        synchronized (pending) {
            for (Iterator<PendingRequest> it = pending.iterator(); it.hasNext(); ) {
                PendingRequest entry = it.next();
                if (listener == null || entry.listener == listener) {
                    entry.handler.removeCallbacks(entry.task);
                    it.remove();
                }
            }
        }
    }

    private void deliver(TencentLocationRequest request, TencentLocationListener listener) {
        if (!userAgreePrivacy) {
            listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN,
                    "privacy terms not agreed");
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN,
                    "location permission not granted");
            return;
        }
        Location best;
        try {
            best = newestFix(request);
        } catch (SecurityException e) {
            listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN,
                    "location permission not granted");
            return;
        }
        if (best == null) {
            listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN,
                    "no location available");
            return;
        }
        listener.onLocationChanged(new PlatformLocation(best, request.isAllowDirection()),
                TencentLocation.ERROR_OK, "OK");
    }

    /** The newest last-known fix of the enabled providers the request allows. */
    private Location newestFix(TencentLocationRequest request) {
        LocationManager manager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            if (!request.isAllowGPS() && LocationManager.GPS_PROVIDER.equals(provider)) {
                continue;
            }
            // No fresh fix is started here: a provider without a cached last-known location adds
            // nothing, whereas the real SDK runs its own positioning to answer the request.
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private static final class PendingRequest {
        final TencentLocationListener listener;
        final Handler handler;
        Runnable task;

        PendingRequest(TencentLocationListener listener, Handler handler) {
            this.listener = listener;
            this.handler = handler;
        }
    }

    /** A fix read from a platform {@link Location}. */
    private static final class PlatformLocation implements TencentLocation {
        private final Location location;
        private final boolean withDirection;

        PlatformLocation(Location location, boolean withDirection) {
            this.location = location;
            this.withDirection = withDirection;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public float getAccuracy() {
            return location.getAccuracy();
        }

        @Override
        public double getDirection() {
            return withDirection && location.hasBearing() ? location.getBearing() : 0;
        }

        @Override
        public String getProvider() {
            return location.getProvider();
        }

        @Override
        public String toString() {
            return "TencentLocation{" + location + '}';
        }
    }
}
