/*
 * Gives one static helper. It maps a child view's bounds into its list's coordinates and sends the
 * list a press and a release at the centre of that area.
 */
package org.teltabex.app.musicv2;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.teltabex.app.Backend;

/**
 * Test helper: a finger tap on a view inside a list, for the rows whose taps the list's touch
 * listener (OnItemChildClickListener) reads rather than the view's own click listener.
 */
public final class Taps {

    private Taps() {
    }

    public static void tap(RecyclerView list, View target) {
        Rect rect = new Rect();
        target.getDrawingRect(rect);
        // getDrawingRect gives the target's own coordinates, so the rect is shifted into the
        // list's coordinates before its centre is used.
        list.offsetDescendantRectToMyCoords(target, rect);
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        // Both events share the same down time, and the release comes 50 ms after the press at the
        // same point.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
        // An always-true await that only pauses after the tap, before the caller continues.
        Backend.await(() -> true);
    }
}
