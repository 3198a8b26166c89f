/*
 * Starts X5 engine setup with the application context and logs whether the X5 core loaded.
 */
package org.teltabex.x5webview;

import android.app.Application;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class X5WebViewUtils {
    public static void init(Application application)
    {
        // x5内核初始化回调
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d("app", " onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        //x5内核初始化接口
        QbSdk.initX5Environment(application.getApplicationContext(), cb);
    }
}
