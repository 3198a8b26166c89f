/*
 * ListView that reports the vertical drag direction to an OnButtonItemClickListener and still
 * scrolls normally.
 */
package org.teltabex.app.module.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import org.teltabex.app.module.bible.OnButtonItemClickListener;

public class LiveListPadView extends ListView {

    OnButtonItemClickListener listener;
    public LiveListPadView(Context context) {
        super(context);
    }

    public LiveListPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveListPadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Y position of the last ACTION_DOWN; every move is measured against it, not against the
     * previous move.
     */
    private float currentPontY=0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            currentPontY = event.getY();
        } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaY = event.getY() - currentPontY;
            if(deltaY != 0 && null != listener) {
                // Fires on every move event with a nonzero offset: 1 when the finger is above the
                // down point and 0 when it is below; for example, a down at 300 followed by a move
                // to 280 gives 1.
                listener.onClickItem(null, null, deltaY < 0 ? 1 : 0);
            }
        }
        return super.onTouchEvent(event);
    }
}
