/*
 * Shows or hides a tab host from vertical drags on a view, and never consumes the touch events.
 */
package org.teltabex.app.view;

import android.view.MotionEvent;
import android.view.View;

public class OnMoveListener implements View.OnTouchListener {

    /**
     * Y of the previous move event; 0 means there is no previous sample, so a real y of 0 is also
     * treated as none.
     */
    private float lastY;
    private static final int DOWN_DIFFERENCE = 15;
    private static final int UP_DIFFERENCE = 15;
    private ChangeVisible mVisible;
    public OnMoveListener(ChangeVisible visible) {
        mVisible = visible;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            float motionY = event.getY();
            // Compares only successive move events. Example: lastY 200 and y 180 give 20, which is
            // above 15, so the tab host is shown. Slow drags under 15 per event never trigger.
            if (lastY!=0) {
                float move_difference = lastY-motionY;
                if (move_difference > UP_DIFFERENCE) {
                    onMoveUp();
                }else if(motionY-lastY>DOWN_DIFFERENCE){
                    onMoveDown();
                }
            }
            lastY = motionY;

        }else{
            // Any non-move event, such as down or up, resets tracking so a new gesture does not
            // compare against the old one.
            lastY = 0;
        }
        // Returning false lets the view still handle the touch normally.
        return false;
    }

    protected void onMoveDown() {
        if (mVisible!=null) {
            mVisible.hideTabHost();
        }
    }

    protected void onMoveUp() {
        if (mVisible!=null) {
            mVisible.showTabHost();
        }
    }

}
