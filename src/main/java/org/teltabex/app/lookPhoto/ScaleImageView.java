/*
 * An image view that pans with one finger and zooms with two by editing its image matrix directly.
 * When the first finger goes down, it snapshots the current image matrix and the touch point. On
 * each move it rebuilds currentMatrix from that snapshot. In pan mode the matrix is translated by
 * the finger's offset. In zoom mode it is scaled by the ratio of the current finger distance to
 * the starting distance. The result is applied with setImageMatrix, and MOOD decides which
 * transform a move applies.
 */
package org.teltabex.app.lookPhoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class ScaleImageView extends AppCompatImageView {
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint();
    private final Matrix startMatrix = new Matrix();
    private final Matrix currentMatrix = new Matrix();
    private final PointF point = new PointF();
    // 0: idle, 1: dragging with one finger, 2: pinch zooming
    private int MOOD;
    private float distance;

    public ScaleImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ANDing getAction with getActionMasked gives the masked action, so the pointer index bits
        // are dropped and second-finger events match ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch(event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE -> {
                if (MOOD == 1) {
                    // Each move starts again from the snapshot, so the offset is measured from the
                    // down point and does not add up across events.
                    currentMatrix.set(startMatrix);
                    currentMatrix.postTranslate(event.getX() - point.x, event.getY() - point.y);
                }
                if (MOOD == 2) {
                    // Example: fingers 200 px apart at the start of the pinch and 300 px apart now
                    // give s = 1.5, applied about the first finger's down point.
                    float s = getDistanceBy(event) / distance;
                    currentMatrix.set(startMatrix);
                    currentMatrix.postScale(s, s, point.x, point.y);
                }
            }
            case MotionEvent.ACTION_DOWN -> {
                MOOD = 1;
                // The snapshot is the matrix already in use, so a new pan continues from where the
                // image was left.
                startMatrix.set(getImageMatrix());
                point.set(event.getX(), event.getY());
            }
            // Lifting any finger returns to idle, and moves then leave currentMatrix unchanged
            // until the next down.
            case MotionEvent.ACTION_UP -> MOOD = 0;
            case MotionEvent.ACTION_POINTER_UP -> MOOD = 0;
            case MotionEvent.ACTION_POINTER_DOWN -> {
                MOOD = 2;
                // The pinch is measured from the same snapshot taken at the first down, and the
                // starting finger distance becomes the divisor for later moves.
                currentMatrix.set(startMatrix);
                distance = getDistanceBy(event);
            }
        }
        // The matrix is applied after every event, including down and up, where currentMatrix
        // keeps its last computed value.
        setImageMatrix(currentMatrix);
        // Returning true claims the whole gesture, so later move and pointer events keep arriving
        // here.
        return true;
    }

    /**
     * Euclidean distance between the first two pointers; it is only meaningful while at least two
     * fingers are down.
     */
    private float getDistanceBy(MotionEvent event) {
        return (float)Math.sqrt((
                (event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1))
        ) + (
                (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1))
        ));
    }
}
