/*
 * Registers the app with the WeChat SDK: both the broadcast receiver and direct callers go through
 * regToWx, which creates an IWXAPI for an app id, registers that id and returns the instance.
 */
package org.teltabex.app.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// The returned IWXAPI is dropped here; only the registration side effect matters.
		regToWx(context);
	}

	public static IWXAPI regToWx(Context context) {
		return regToWx(context, "YOUR_WECHAT_APP_ID");
	}

	public static IWXAPI regToWx(Context context, String appid) {
		IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appid, true);
		wxApi.registerApp(appid);
		return wxApi;
	}	
}
