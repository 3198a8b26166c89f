/*
 * Turns vertical finger drags into show and hide calls on a ChangeVisible target. Each move
 * event's Y is compared with the previous move's Y. A jump of more than 15 pixels upward calls
 * onMoveUp, which shows the tab host, and a jump of more than 15 pixels downward calls onMoveDown,
 * which hides it. Subclasses may override either hook.
 */
package org.teltabex.app.listener;

import android.view.MotionEvent;
import android.view.View;

import org.teltabex.app.view.ChangeVisible;

public class BibleContentMoveListener implements View.OnTouchListener {
    private static final int UP_DIFFERENCE = 15;
    private static final int DOWN_DIFFERENCE = 15;
    private final ChangeVisible mVisible;
    private float lastY;

    public BibleContentMoveListener(ChangeVisible visible) {
        this.mVisible = visible;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if(action == MotionEvent.ACTION_MOVE) {
            float y = event.getY();
            // Zero means no earlier move, so the first move of a gesture only records its
            // position; a real Y of exactly 0 is treated the same way.
            if(lastY != 0) {
                if(lastY - y > UP_DIFFERENCE)
                    onMoveUp();
                else if(y - lastY > DOWN_DIFFERENCE)
                    onMoveDown();
            }
            lastY = y;
        }
        else
            lastY = 0;
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }

    protected void onMoveDown() {
        if(mVisible != null)
            mVisible.hideTabHost();
    }

    protected void onMoveUp() {
        if(mVisible != null)
            mVisible.showTabHost();
    }
}
