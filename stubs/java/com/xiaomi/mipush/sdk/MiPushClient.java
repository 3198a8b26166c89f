/* Stand-in for Xiaomi push (not served): there is no push service here. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Push client entry point. There is no push service here, so registering reaches nothing and
 * no registration result is delivered; pushes can be simulated through
 * {@link PushMessageReceiver}'s broadcasts.
 */
public final class MiPushClient {

    private MiPushClient() {
    }

    /**
     * Would register this app for push with the given app id and key; does nothing here.
     */
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
