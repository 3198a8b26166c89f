/*
 * Application subclass that sets up process-wide state at startup and exposes itself through a
 * static accessor. On creation it stores the instance, loads configuration, installs a crash
 * handler, restores the saved user and opens the database. Further SDK setup happens only when
 * initAfterPermission is called. Within that call, push registration runs only in the main
 * process.
 */
package org.teltabex.app;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.teltabex.app.common.Constants;
import org.teltabex.app.database.DbManager;
import org.teltabex.app.handler.CrashHandler;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.utils.ParcelUtils;
import org.teltabex.app.utils.SettingsStoreUtils;

public class AppContext extends MultiDexApplication {

    private static final boolean STRICT_MODE = false;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        updateNightMode();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the later steps so that getInstance returns this object to them; it
        // stays null until onCreate runs.
        mContext = this;
        Constants.initConfigs();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // Turns the string kept in settings back into a UserInfo and hands it to the singleton
        // user manager.
        UserManager.Companion.getInstance().setUserInfo(ParcelUtils.stringToObject(SettingsStoreUtils.getUserInfo(this)
                , UserInfo.class));
        DbManager.getInstance().initDatabase();
        updateNightMode();
    }

    private static AppContext mContext;

    public static AppContext getInstance() {
        return mContext;
    }

    /**
     * Looks for the running process whose pid is ours and whose name equals the package name. Any
     * other process of this app, or no match at all, gives false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public void initAfterPermission() {
        // 在主进程设置信息
        if (shouldInit()) {
            initPushSdk();
        }
        // Created and registered on every call, in whichever process runs it, unlike the push
        // setup above.
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getInstance(), "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        BroadcastReceiver wxApishare = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        IntentFilter intentfilter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // Registered as not exported, so other apps cannot deliver to it; its onReceive does
        // nothing.
        registerReceiver(wxApishare, intentfilter, Context.RECEIVER_NOT_EXPORTED);
        Tencent.setIsPermissionGranted(true);
    }


    private void initPushSdk() {
        MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }

    private void initUmengSdk() {
    }


    private void updateNightMode() {
    }
}
