/*
 * Decides for each gesture whether the pager or its ancestors own the touch. On down it claims the
 * gesture from all ancestors. After the first move beyond the touch slop, it hands the gesture
 * back if the drag is mostly vertical. The down position is kept in fields between events, and the
 * claim is released on up or cancel, while the pager's own paging runs unchanged through super.
 */
package org.teltabex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * A banner ViewPager for use inside vertical lists and other pagers: once a drag turns out to be
 * horizontal it keeps the gesture, so the list doesn't scroll and an outer pager doesn't change
 * page; a vertical drag is left to the list.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Platform distance in pixels a finger may move before the motion counts as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (parent != null) {
                    // Claims the gesture up front, since once an ancestor intercepts, this view
                    // gets no further events of the gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (parent != null && (dx > touchSlop || dy > touchSlop)) {
                    // Ties go to the pager: with a slop of 8, dx 12 and dy 12 keep the gesture,
                    // while dx 5 and dy 20 release it to the list. This runs on every later move
                    // too, so the decision can change mid-drag.
                    parent.requestDisallowInterceptTouchEvent(dx >= dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    // Releases the claim when the gesture ends, so the parent may intercept again.
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
