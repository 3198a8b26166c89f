/*
 * Receives a broadcast, reads the serialized message under the "json" extra and passes it with the
 * context to the notification manager.
 */
package org.teltabex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PostMessageJson msg = (PostMessageJson) intent.getSerializableExtra("json");
        LocationNotificationManager.configNotificationIndentify(context, msg);
    }
}
