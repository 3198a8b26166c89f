/*
 * Divides touch between this list and its parents by calling requestDisallowInterceptTouchEvent as
 * a gesture develops. On ACTION_DOWN it claims the gesture and records the start point. Once the
 * finger passes the touch slop, it keeps the claim only for a mostly sideways drag it can still
 * follow, and it releases the claim when the gesture ends. setLayoutManager applies the same
 * orientation test to nested scrolling.
 */
package org.teltabex.app.musicv2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of a music home cell, shown inside the page list (itself a vertical list in a pager).
 * When its layout scrolls sideways it keeps a horizontal drag for itself as long as it can scroll
 * that way, so the outer pager doesn't change page; vertical drags go to the page list. Laid out
 * vertically it doesn't scroll on its own but shows all its rows inside the page list.
 */
public class HScrollViewPage extends RecyclerView {

    /**
     * Distance in pixels a finger may move before a drag direction is judged.
     */
    private final int touchSlop;
    private float downX;
    private float downY;

    public HScrollViewPage(Context context) {
        this(context, null);
    }

    public HScrollViewPage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HScrollViewPage(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // a vertical grid is part of the page list's scrolling
        setNestedScrollingEnabled(layout == null || layout.canScrollHorizontally());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LayoutManager layout = getLayoutManager();
        ViewParent parent = getParent();
        // Vertical layouts and detached views pass events through untouched.
        if (parent != null && layout != null && layout.canScrollHorizontally()) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // Claimed at once, before any direction is known, so the pager cannot
                    // intercept the first moves. The decision is made again on later moves.
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    // Until either axis passes the slop, the claim from ACTION_DOWN stands. After
                    // that, every move is measured from the down point, not from the previous
                    // move.
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        // Ties count as horizontal; for example, dx 20 with dy -20.
                        boolean horizontal = Math.abs(dx) >= Math.abs(dy);
                        // dragging right shows what is to the left, and the reverse
                        boolean canScroll = canScrollHorizontally(dx > 0 ? -1 : 1);
                        // For example, a drag of dx 30 and dy 5 at the right end, where
                        // canScrollHorizontally(1) is false, gives the gesture up so the pager can
                        // turn the page.
                        parent.requestDisallowInterceptTouchEvent(horizontal && canScroll);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Cleared at the end so the parent's disallow flag does not carry past this
                    // gesture.
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        // The list itself still receives every event; this method only changes what the parent may
        // intercept.
        return super.dispatchTouchEvent(ev);
    }
}
