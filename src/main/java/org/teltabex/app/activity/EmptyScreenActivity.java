package org.teltabex.app.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * The blank page LiveV2Activity opens when the screen comes on during a live stream: it shows
 * nothing, may show over the lock screen, and closes itself at once, without an animation.
 */
public class EmptyScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
