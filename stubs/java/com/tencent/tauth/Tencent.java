/* Stand-in for QQ Connect (not served): no QQ app exists here, so every share reports an error. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Entry point for QQ sharing. The QQ app is never installed here, so each share reports a
 * {@link UiError} to its listener and nothing is sent anywhere.
 */
public class Tencent {

    /** Error code reported when the QQ app is not installed. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private static boolean permissionGranted;

    private Tencent() {
    }

    /**
     * Creates an instance for the given QQ app id; the id is not checked here.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Records whether the user has agreed to the SDK's privacy terms.
     */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /**
     * Shares to a QQ chat; reports "QQ not installed" to {@code listener}.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // The activity and params are ignored here; the real SDK hands them to the QQ app to run
        // the share.
        reportNotInstalled(listener);
    }

    /**
     * Shares to Qzone; reports "QQ not installed" to {@code listener}.
     */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    private static void reportNotInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed",
                    "The QQ app is not installed on this device, so nothing was shared."));
        }
    }
}
