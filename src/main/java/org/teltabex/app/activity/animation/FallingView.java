/*
 * Keeps each added prototype and its number of copies in two parallel lists, and the live copies
 * in a third. Copies are made as soon as the view has a size, and are made again from the
 * prototypes whenever the size changes, so they always start within the current bounds. Every
 * drawn frame moves each copy once and then posts the next frame, which keeps the animation going
 * without a timer.
 */
package org.teltabex.app.activity.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A see-through layer in which pictures fall like snow (the home screen's Christmas decoration).
 * Objects are added with addFallObject; while the view is shown each frame moves and redraws them.
 */
public class FallingView extends View {

    /**
     * prototypes and counts stay in step: entry i of counts is the number of copies of prototype
     * i.
     */
    private final List<FallObject> prototypes = new ArrayList<>();
    private final List<Integer> counts = new ArrayList<>();
    private final List<FallObject> fallObjects = new ArrayList<>();

    public FallingView(Context context) {
        this(context, null);
    }

    public FallingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FallingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the will-not-draw flag so that onDraw is called.
        setWillNotDraw(false);
    }

    /**
     * Lets num copies of the object fall. Before the view has a size they are placed as soon as it
     * gets one.
     */
    public void addFallObject(FallObject fallObject, int num) {
        if (fallObject == null || num <= 0) {
            return;
        }
        prototypes.add(fallObject);
        counts.add(num);
        // Before the first layout the size is 0, so the copies wait for onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            createCopies(fallObject, num, getWidth(), getHeight());
        }
        // Starts the frame loop if it is not already running.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // All copies are placed anew, so a size change restarts every falling object.
        fallObjects.clear();
        if (w > 0 && h > 0) {
            for (int i = 0; i < prototypes.size(); i++) {
                createCopies(prototypes.get(i), counts.get(i), w, h);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fallObjects.isEmpty()) {
            return;
        }
        for (FallObject object : fallObjects) {
            // The size is read on every frame, so copies reset against the current bounds.
            object.drawObject(canvas, getWidth(), getHeight());
        }
        // the next frame is asked for only while frames are being drawn, so a hidden or detached
        // view stops animating by itself
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            postInvalidateOnAnimation();
        }
    }

    private void createCopies(FallObject prototype, int num, int width, int height) {
        for (int i = 0; i < num; i++) {
            fallObjects.add(new FallObject(prototype, width, height));
        }
    }
}
