/*
 * Turns a ProgressBar into a draggable slider. Touches set the progress from the finger's x
 * position, and an optional thumbImage inside a FrameLayout moves to follow it. changeListener
 * hears begin, move and end for each event. During a drag the parent is asked not to intercept
 * touches, so a scrolling container does not take the gesture.
 */
package org.teltabex.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class BibleSetProgressBar extends ProgressBar {

    public enum ChangeState{begin,move,end}
    public interface ProgressChangeListener {
        void changeProgressState(BibleSetProgressBar progressBar, ChangeState state);
    }

    public BibleSetProgressBar(Context context) {
        super(context);
    }

    public BibleSetProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BibleSetProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True after a down or move event until any other action arrives; onOverScrolled reads it.
     */
    boolean isMoving = false;
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if( isMoving ) {
            if( super.getParent() != null ) {
                super.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public ImageView thumbImage;

    /**
     * When the width is under 20 pixels, thumb placement is posted to run later instead of right
     * away.
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if( thumbImage == null ) return;
        if( getWidth() < 20 ) {
            post(new Runnable() {
                @Override
                public void run() {
                    updateThumView();
                }
            });
        }
        else {
            updateThumView();
        }
    }

    /**
     * The left margin follows progress as a percentage of the width, then shifts left by the thumb
     * width and is clamped to the bar. For example, width 200, progress 50 and thumb 20 give 100,
     * then 80. The thumb's layout params must be FrameLayout params.
     */
    void updateThumView() {
        int x = (int)(((float)getProgress()/100.f) * (float) getWidth());
        x = Math.max(0, x - thumbImage.getWidth() );
        x = Math.min( x, getWidth() - thumbImage.getWidth() );
        FrameLayout.LayoutParams framelp = (FrameLayout.LayoutParams) thumbImage.getLayoutParams();
        framelp.setMargins(x, 0, 0, 0);
        thumbImage.setLayoutParams(framelp);
    }

    public float progressValue;

    public ProgressChangeListener changeListener;
    /**
     * x is clamped between the thumb width and the bar width, then scaled to max. For example,
     * width 200, max 100 and x 50 give progress 25 and progressValue 0.25. Up, cancel and any
     * other action report end and clear isMoving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if( thumbImage != null ) {
            int x = (int) event.getX();
            x = Math.max( x, thumbImage.getWidth() );
            x = Math.min( x, getWidth() );
            int progress = (x * getMax()) / getWidth();
            onSizeChanged(getWidth(), getHeight(), 0, 0);
            setProgress(progress);
            progressValue = (float) progress / getMax();
        }
        if( changeListener != null ) {
            if( event.getAction() == MotionEvent.ACTION_DOWN ) {
                changeListener.changeProgressState(this, ChangeState.begin);
            }
            else if( event.getAction() == MotionEvent.ACTION_MOVE ){
                changeListener.changeProgressState(this, ChangeState.move);
            }
            else {
                changeListener.changeProgressState(this, ChangeState.end);
            }
        }
        if( super.getParent() != null ) {
            super.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if( event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE ) {
            isMoving = true;
            // Consuming down and move keeps the rest of the gesture coming to this view.
            return true;
        }
        else {
            isMoving = false;
            return super.onTouchEvent(event);
        }
    }
}
