/*
 * Drives CahMapActivity from a simulated GPS fix. Both the nearby-church list and the map markers
 * come from the backend. The test then follows one church marker through navigation, its details
 * and sharing. locateAt must run before openMap so that the permission and the fix exist when the
 * activity starts. The second test never grants the permission and reports a denial to the
 * activity itself, to check the toast and the map's default centre.
 */
package org.teltabex.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import org.teltabex.app.Backend;
import org.teltabex.app.R;
import org.teltabex.app.share.ShareCardActivity;

/** The church map, as the home tab's SearchChurchCard starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the share draws the map with its markers

public class CahMapActivityTest {
    /**
     * The Robolectric application, set fresh in setUp; its shadow holds the granted permissions
     * and the popup windows that the tests read.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.use();
        app = RuntimeEnvironment.getApplication();
    }

    /** Grants the location permission and puts the device at the given place. */
    private void locateAt(double lat, double lng) {
        // The permission is granted on the application's shadow, which is what a permission check
        // in the activity sees, so no request is needed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The GPS provider is enabled first; simulateLocation then delivers this fix to listeners
        // and records it as the provider's last known location.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    private CahMapActivity openMap() {
        // The intent carries no churchId extra, so the map starts no details screen by itself;
        // ChurchSummaryActivityTest relies on that extra.
        return Robolectric.buildActivity(CahMapActivity.class, new Intent(app, CahMapActivity.class)).setup().get();
    }

    @Test
    public void nearbyChurchesShowAsRowsAndMarkersAndAMarkerLeadsToNavigationAndDetails() {
        locateAt(39.9300, 116.3800);
        CahMapActivity map = openMap();
        RecyclerView list = map.findViewById(R.id.recycler_view);
        // The five Beijing churches lie within 100 km, nearest first; Tianjin (112 km) does not.
        assertTrue(Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5));
        // The list must be measured and laid out before getChildAt(0) returns a row; the first
        // child is the nearest church.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View first = list.getChildAt(0);
        assertEquals("北京圣玛利亚天主堂", ((TextView) first.findViewById(R.id.name)).getText().toString());
        // Only the suffix is checked, because the metre count depends on the exact distance from
        // the fix.
        assertTrue(((TextView) first.findViewById(R.id.distence)).getText().toString().endsWith("m · 导航"));

        TencentMap tencentMap = ((MapView) map.findViewById(R.id.map)).getMap();
        Marker church = null;
        Marker group = null;
        // Markers are told apart by the tag on their options: a ChurchItemModel for a single
        // church or a Cluster for a group. Church id 1 is the nearest one checked above.
        for (Marker marker : tencentMap.getScreenMarkers()) {
            Object tag = marker.getOptions().getTag();
            if (tag instanceof ChurchItemModel && ((ChurchItemModel) tag).id == 1) {
                church = marker;
            } else if (tag instanceof Cluster) {
                group = marker;
            }
        }
        // The two Haidian churches, 500 m apart, share one marker at this zoom.
        assertEquals(4, tencentMap.getScreenMarkers().size());
        assertNotNull(church);
        assertEquals("还有2条", group.getTitle());

        // A group marker shows its window but chooses no church to navigate to.
        tencentMap.performMarkerClick(group);
        assertTrue(group.isInfoWindowShown());
        assertEquals(View.GONE, map.findViewById(R.id.btn_cast).getVisibility());

        // Tapping the marker selects the church for navigation and opens its info window.
        tencentMap.performMarkerClick(church);
        assertTrue(church.isInfoWindowShown());
        View navigate = map.findViewById(R.id.btn_cast);
        assertEquals(View.VISIBLE, navigate.getVisibility());
        navigate.performClick();
        // The navigation choices sit in a PopupWindow that never gets a layout pass here. Its list
        // is therefore measured, with the height AT_MOST 2000, and laid out before its first entry
        // is clicked.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView apps = popup.getContentView().findViewById(R.id.content);
        apps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        apps.layout(0, 0, 1080, 2000);
        apps.getChildAt(0).performClick();
        Intent gaode = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gaode.getAction());
        // dlat and dlon are the church's own coordinates, not the user's fix at 39.93, 116.38. The
        // full URI is given as the failure message.
        assertTrue(gaode.getDataString(), gaode.getDataString().startsWith("amapuri://route/plan/?dlat=39.9286&dlon=116.3755&dname=北京圣玛利亚天主堂"));

        // The info window opens the church's details.
        tencentMap.performInfoWindowClick(church);
        Intent details = shadowOf(map).getNextStartedActivity();
        assertEquals(ChurchSummaryActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, ((ChurchItemModel) details.getSerializableExtra("modelKey")).id);

        // Share offers the church-search page with a picture of the map.
        map.findViewById(R.id.map_share).performClick();
        // The share is awaited because it builds a picture of the map first. shareModel is a
        // static field, so the URL ending ties the result to the church-search page rather than to
        // any model left by an earlier test.
        assertTrue(Backend.await(() -> ShareCardActivity.shareModel != null
                && ShareCardActivity.shareModel.shareURL.endsWith("m=church")));
    }

    @Test
    public void aDeniedLocationIsToldAndTheMapStaysAtItsDefaultPlace() {
        CahMapActivity map = openMap();
        // The callback is called directly with request code 100 and a denial, as the system would
        // call it after a refusal; this test never grants the permission.
        map.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("定位权限被拒绝", ShadowToast.getTextOfLatestToast());
        // Lets queued main-thread work run once, so the camera has settled before its target is
        // read.
        Backend.await(() -> true);
        LatLng center = ((MapView) map.findViewById(R.id.map)).getMap().getCameraPosition().target;
        // A tolerance of 0.001 degrees around the default centre of 39.925, 116.379.
        assertEquals(39.925, center.latitude, 0.001);
        assertEquals(116.379, center.longitude, 0.001);
        // With no church chosen, the navigation button stays hidden.
        assertEquals(View.GONE, map.findViewById(R.id.btn_cast).getVisibility());
    }
}
