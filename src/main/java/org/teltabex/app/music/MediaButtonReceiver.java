/*
 * Turns hardware media-button broadcasts into commands for MusicService. The key code picks an
 * action string on an intent aimed at that service: next, play/pause or previous. Any other key
 * leaves the action unset, so nothing is started.
 */
package org.teltabex.app.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

public class MediaButtonReceiver extends BroadcastReceiver {

    public MediaButtonReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Built for every broadcast but sent only when a key set an action on it.
        Intent notifyIntent = new Intent(context, MusicService.class);

        if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            int keyCode = keyEvent.getKeyCode();
            int keyAction = keyEvent.getAction();
            long eventTime = keyEvent.getEventTime();
            StringBuilder stringBuilder = new StringBuilder();
            // Both key down and key up pass these checks; only key down starts the service.
            if (KeyEvent.KEYCODE_MEDIA_NEXT == keyCode) {
                stringBuilder.append("KEYCODE_MEDIA_NEXT");
                notifyIntent.setAction("next");

            }
            if (KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == keyCode) {
                stringBuilder.append("KEYCODE_MEDIA_PLAY_PAUSE");
                notifyIntent.setAction("play_or_pause");
            }
            if (KeyEvent.KEYCODE_MEDIA_PREVIOUS == keyCode) {
                notifyIntent.setAction("previou");
            }

            // Example: pressing play/pause sends down then up; both set "play_or_pause", but only
            // the down event starts the service, so one press gives one toggle.
            if (keyAction == KeyEvent.ACTION_DOWN && !TextUtils.isEmpty(notifyIntent.getAction())) {
                context.startService(notifyIntent);
            }
        }

    }
}
