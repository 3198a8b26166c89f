/*
 * Asks the server for the latest app version and tells the caller, on the main thread, whether an
 * update applies. checkUpdate first reads the channel from manifest meta-data via getAppMetaData
 * and the installed versionCode from PackageManager. It stops silently for the "google" channel or
 * when the version can't be read. Otherwise it subscribes to getAppUpdateInfo on an IO thread and
 * compares the returned AppInfo with the device's API level and the installed version.
 */
package org.teltabex.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import org.teltabex.app.AppContext;
import org.teltabex.app.common.Constants;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.easter.api.model.response.ResultModel;

public class UpdateUtil {
    private static final String checkUrl_dev = "http://ci.example:8080/apks/update";
    private static final String checkUrl = Constants.SERVER + "/api.php?op=get_version&device=android";

    /**
     * For a response with content, exactly one of these methods is called. Nothing is called on a
     * null response, null content or a request error.
     */
    public interface UpdateAppMessage{
        void onNewVersion(AppInfo appInfo);
        void noneUpdate();
    }
    public static class AppInfo implements Serializable{
        private String appName;
        public String domain;
        private String versionName;
        private int versionCode;
        /**
         * Starts at API level 19 and is compared with Build.VERSION.SDK_INT. A device below it
         * gets noneUpdate even when the server's versionCode is newer.
         */
        private int minOSVersion = 19;  //默认4.4
        private String link;
        private String updateInfo = "";

        public String getAppName() {
            return appName;
        }

        public String getLink() {
            return link;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public int getMinOSVersion() {
            return minOSVersion;
        }

        @Override
        public String toString() {
            return "AppInfo{" +
                    "appName='" + appName + '\'' +
                    ", versionName='" + versionName + '\'' +
                    ", versionCode=" + versionCode +
                    ", minOSVersion=" + minOSVersion +
                    ", link='" + link + '\'' +
                    ", updateInfo='" + updateInfo + '\'' +
                    '}';
        }
    }

    public static void checkUpdate(UpdateAppMessage updateAppMessage){
        String id = getAppMetaData(AppContext.getInstance(),"UMENG_CHANNEL");
        if(TextUtils.equals(id, "google")){
            //对于Google Play来讲，不需要这些更新提醒
            return;
        }else if(TextUtils.equals(id, "dev")){

        }
        // -1 marks an unknown version. If getPackageInfo throws, the value stays negative and the
        // check ends without any callback.
        int versionCode = -1;
        try {
            PackageManager packageManager = AppContext.getInstance().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    AppContext.getInstance().getPackageName(),
                    0);
            versionCode = packageInfo.versionCode;
        }catch (Exception ignored){

        }
        if(versionCode<0) {
            return;
        }

        // Copied into an effectively final local so the anonymous observer below can capture it.
        int finalVersionCode = versionCode;
        ApiManager.getInstence().getDataFullDataService()
                .getAppUpdateInfo("android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<AppInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<AppInfo> response) {
                        if (response == null) {
                            return;
                        }
                        AppInfo appInfo = response.getContent();
                        if (appInfo == null) {
                            return;
                        }
                        // Both conditions must hold. Example: installed 42, server 43 with a
                        // minimum of 21, on a device at SDK 19, reports noneUpdate. A server value
                        // of 42 reports noneUpdate on any device.
                        if((Build.VERSION.SDK_INT >= appInfo.getMinOSVersion())&&
                                (appInfo.getVersionCode() > finalVersionCode)) {
                            updateAppMessage.onNewVersion(appInfo);
                        }else{
                            updateAppMessage.noneUpdate();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the string stored under key in the application's manifest meta-data. It returns null
     * when ctx is null, key is empty, the entry is missing or not a String, or any lookup throws.
     */
    public static String getAppMetaData(Context ctx, String key) {
        if (ctx == null || TextUtils.isEmpty(key)){
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }

            }

        } catch (Exception ignored) {

        }
        return resultData;
    }
}
