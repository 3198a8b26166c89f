/* Stand-in for Xiaomi push (not served): turns a local broadcast into the push callbacks. */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base receiver for push callbacks. There is no push service here; a push is simulated by
 * sending this receiver a broadcast with one of the ACTION_* actions below and the matching
 * extra: {@link #EXTRA_MESSAGE} holding a {@link MiPushMessage}, or {@link #EXTRA_COMMAND}
 * holding a {@link MiPushCommandMessage}. Broadcasts with another action or without the extra
 * are ignored. The callbacks do nothing unless overridden.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    /** A pass-through message arrived; extra {@link #EXTRA_MESSAGE}. */
    public static final String ACTION_PASS_THROUGH_MESSAGE =
            "com.xiaomi.mipush.sdk.action.PASS_THROUGH_MESSAGE";
    /** A notification message was shown; extra {@link #EXTRA_MESSAGE}. */
    public static final String ACTION_NOTIFICATION_ARRIVED =
            "com.xiaomi.mipush.sdk.action.NOTIFICATION_ARRIVED";
    /** The user tapped a notification message; extra {@link #EXTRA_MESSAGE}. */
    public static final String ACTION_NOTIFICATION_CLICKED =
            "com.xiaomi.mipush.sdk.action.NOTIFICATION_CLICKED";
    /** A command finished; extra {@link #EXTRA_COMMAND}. */
    public static final String ACTION_COMMAND_RESULT =
            "com.xiaomi.mipush.sdk.action.COMMAND_RESULT";
    /** Registration finished; extra {@link #EXTRA_COMMAND}. */
    public static final String ACTION_REGISTER_RESULT =
            "com.xiaomi.mipush.sdk.action.REGISTER_RESULT";

    /** Serializable extra holding a {@link MiPushMessage}. */
    public static final String EXTRA_MESSAGE = "com.xiaomi.mipush.sdk.extra.MESSAGE";
    /** Serializable extra holding a {@link MiPushCommandMessage}. */
    public static final String EXTRA_COMMAND = "com.xiaomi.mipush.sdk.extra.COMMAND";

    /** Dispatches the broadcast to the callback matching its action. */
    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        Object command = intent.getSerializableExtra(EXTRA_COMMAND);
        if (message instanceof MiPushMessage) {
            MiPushMessage m = (MiPushMessage) message;
            if (ACTION_PASS_THROUGH_MESSAGE.equals(action)) {
                onReceivePassThroughMessage(context, m);
            } else if (ACTION_NOTIFICATION_ARRIVED.equals(action)) {
                onNotificationMessageArrived(context, m);
            } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
                onNotificationMessageClicked(context, m);
            }
        }
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage c = (MiPushCommandMessage) command;
            if (ACTION_COMMAND_RESULT.equals(action)) {
                onCommandResult(context, c);
            } else if (ACTION_REGISTER_RESULT.equals(action)) {
                onReceiveRegisterResult(context, c);
            }
        }
    }

    /** A pass-through (data) message arrived. */
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    /** The user tapped a notification message. */
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    /** A notification message was shown. */
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    /** A command (register, set-alias, subscribe-topic, ...) finished. */
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    /** Registration finished. */
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
