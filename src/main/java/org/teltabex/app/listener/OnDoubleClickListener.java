/*
 * Detects double clicks from ordinary click events by remembering the time of the last click. A
 * second click less than 500 ms later passes the view to the ActionBarDoubleClickInterface
 * callback.
 */
package org.teltabex.app.listener;

import android.view.View;

import org.teltabex.app.minterface.ActionBarDoubleClickInterface;

public class OnDoubleClickListener implements View.OnClickListener {
    private static final int TIME_INTERVAL = 500;
    private ActionBarDoubleClickInterface mDoubleClickInterface;
    private long lastClickTime;

    public OnDoubleClickListener(ActionBarDoubleClickInterface mDoubleClickInterface) {
        this.mDoubleClickInterface = mDoubleClickInterface;
    }

    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // Example: clicks at 1000 and 1400 ms differ by 400, which is under 500, so the callback
        // fires. Resetting to 0 afterwards makes a third quick click start a new pair instead of
        // firing again.
        if(lastClickTime != 0 && isDoubleClick(nowTime, lastClickTime)) {
            onDoubleClick(v);
            lastClickTime = 0;
        }
        else
            lastClickTime = nowTime;
    }

    private void onDoubleClick(View v) {
        mDoubleClickInterface.onActionBarDoubleClick(v);
    }

    private static boolean isDoubleClick(long nowTime, long lastClickTime) {
        return nowTime - lastClickTime <TIME_INTERVAL;
    }
}
