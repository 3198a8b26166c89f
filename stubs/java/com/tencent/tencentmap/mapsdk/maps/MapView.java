/* Stand-in for the Tencent Map SDK (not served with these members): the view that shows a map. */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A view showing one {@link TencentMap}. There are no map tiles: it draws a plain background with
 * a tile grid, the markers, the my-location dot and the open info windows, and turns touches into
 * the map's gestures (drag pans, double tap zooms in, tap hits markers and info windows).
 */
public class MapView extends FrameLayout {

    private final TencentMap map;
    private final GestureDetector gestures;
    private boolean loadReported;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        map = new TencentMap(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                map.handleDown(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                map.handleSingleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                map.handleDoubleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                map.handleScroll(distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                map.handleFling(velocityX, velocityY);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.handleLongPress(e.getX(), e.getY());
            }
        });
    }

    /**
     * The map shown by this view (always the same object).
     */
    public TencentMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing in this stub, while the real view starts, pauses and stops
     * its map rendering on them.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    /**
     * Releases the map: deactivates its location source and drops pending callbacks.
     */
    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The map counts as loaded once it has been laid out with a size.
        if (!loadReported && getWidth() > 0 && getHeight() > 0) {
            loadReported = true;
            // Being laid out with a size is all that loading means here, since no map tiles are
            // fetched or drawn.
            map.onViewLoaded();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas, getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            map.handleUp(event.getX(), event.getY());
        }
        return true;
    }
}
