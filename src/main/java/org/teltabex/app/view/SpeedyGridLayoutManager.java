/*
 * Replaces the grid's smooth scroll with a LinearSmoothScroller whose time per pixel is lowered,
 * and leaves layout and span handling to GridLayoutManager.
 */
package org.teltabex.app.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical grid whose smooth scrolling runs about three times as fast as the default, so jumping
 * to a far chapter number doesn't crawl.
 */
public class SpeedyGridLayoutManager extends GridLayoutManager {

    /**
     * Time to scroll one inch; LinearSmoothScroller's default is 25.
     */
    private static final float MILLISECONDS_PER_INCH = 8f;

    public SpeedyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel: at 480 dpi this is 8 / 480 ≈ 0.0167 against 25 /
                // 480 ≈ 0.052 by default, so 4800 pixels of linear travel take about 80 ms instead
                // of 250.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        // The scroller travels toward the target and settles on its view once that view is laid
        // out.
        startSmoothScroll(scroller);
    }
}
