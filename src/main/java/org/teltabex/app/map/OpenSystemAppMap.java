/*
 * Starts navigation to a point in one of four external map apps, each through its own URI scheme.
 * Each method shows a toast rather than throwing when nothing handles the request. openBaiDu and
 * openGaoDe first try the app and then a web URL, openTenXun tries only the app, and openGuGe
 * checks resolveActivity before starting. Only openBaiDu converts the coordinates first, through
 * map_tx2bd; the others pass them as given.
 */
package org.teltabex.app.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class OpenSystemAppMap {
    public static void openBaiDu(Context context, double mLatitude, double mLongitude, String mAreaName) {
        // The conversion happens before the try block, so both the app intent and the web fallback
        // use the converted point.
        LatLng latLng = map_tx2bd(mLatitude, mLongitude);
        try {
            String param = "destination=" + "latlng:" + latLng.latitude + "," + latLng.longitude + "|name:" + mAreaName + "&mode=driving&region=北京";
            String key = "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            // parseUri reads the #Intent;…;end suffix to set the scheme and package of the
            // resulting intent; setPackage then pins it to that app.
            Intent intent = Intent.parseUri("intent://map/direction?" + param + key, 0);
            intent.setPackage("com.baidu.BaiduMap");
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                // A plain https URL passed to parseUri yields an ACTION_VIEW intent, which a
                // browser can handle when the app is absent.
                String url = "https://api.map.baidu.com/marker?location=" + latLng.latitude + "," + latLng.longitude + "&title=" + mAreaName + "&content=" + mAreaName + "&output=html&src=org.teltabex.appmap";
                Intent intent = Intent.parseUri(url, 0);
                context.startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(context, "没有安装百度地图", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Converts the point to polar form, nudges the radius and angle by small sine and cosine
     * terms, converts back and adds fixed offsets. Example: (0, 0) gives z = 0 and theta =
     * 0.000003, so the result is latitude 0.006 and longitude 0.0065.
     */
    private static LatLng map_tx2bd(double lat_tx, double lon_tx) {
        double x = lon_tx, y = lat_tx;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double lon_bd = z * Math.cos(theta) + 0.0065;
        double lat_bd = z * Math.sin(theta) + 0.006;
        return new LatLng(lat_bd, lon_bd);
    }

    public static void openGaoDe(Context context, double mLatitude, double mLongitude, String mAreaName) {
        try {
            Uri mUri = Uri.parse("amapuri://route/plan/?dlat=" + mLatitude + "&dlon=" + mLongitude + "&dname=" + mAreaName + "&dev=0&t=0");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            // startActivity throws when no app handles the amapuri scheme, which sends control to
            // the web fallback below.
            context.startActivity(mIntent);
        } catch (Exception e) {
            try {
                // The web form lists longitude before latitude, unlike the app URI above.
                String param = "to=" + mLongitude + "," + mLatitude + "," + mAreaName + "&callnative=1";
                String key = "https://uri.amap.com/navigation?";
                Intent intent = Intent.parseUri(key + param, 0);
                context.startActivity(intent);
            } catch (Exception e2) {
                Toast.makeText(context, "没有安装高德地图", Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void openTenXun(Context context, double mLatitude, double mLongitude, String mAreaName) {
        try {
            String param = "tocoord=" + mLongitude + "," + mLatitude + "&to=" + mAreaName + "&referer=YOUR_TENCENT_MAP_KEY";
            String key = "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation";
            Intent intent = Intent.parseUri(key + param, 0);
            intent.setPackage("com.tencent.map");
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "没有安装腾讯地图", Toast.LENGTH_LONG).show();
        }
    }
    public static void openGuGe(Context context, double mLatitude, double mLongitude, String mAreaName) {
        Uri mUri = Uri.parse("google.navigation:q=" + mLatitude + "," + mLongitude+"," + mAreaName);
        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
        mIntent.setPackage("com.google.android.apps.maps");
        // resolveActivity returns null when the pinned package cannot handle the intent, so
        // startActivity is reached only when a handler exists.
        if (mIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mIntent);
        } else {
            Toast.makeText(context, "没有安装谷歌地图应用", Toast.LENGTH_LONG).show();
        }
    }
}
