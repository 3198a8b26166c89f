/*
 * Builder turns one drawable into a bitmap of a set size and gives it a speed; the result is the
 * prototype from which FallingView makes moving copies that share its bitmap. Each copy keeps its
 * own position, fall speed and sway, all drawn at random in reset, and drawObject advances them by
 * one frame and then draws. The first placement puts a copy up to one view height above the top,
 * so the copies enter at different times. A copy that leaves the bottom or drifts off a side is
 * reset to just above the top, so the number of copies never changes.
 */
package org.teltabex.app.activity.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * One kind of falling object (a snowflake, a bell) for FallingView: its picture, size and speed.
 * FallingView makes falling copies of it with addFallObject; each copy drifts down at its own
 * pace, swaying a little, and starts again above the top once it has left the bottom.
 */
public class FallObject {

    /**
     * One generator shared by all copies.
     */
    private static final Random RANDOM = new Random();

    private final Bitmap bitmap;
    private final int speed;

    // position and motion of a falling copy
    private float x;
    private float y;
    /**
     * baseX is the centre line of the sway; x swings around it by up to swayAmplitude.
     */
    private float baseX;
    private float ySpeed;
    private float swayAmplitude;
    private float swayPhase;
    private float swayStep;

    private FallObject(Builder builder) {
        this.bitmap = builder.createBitmap();
        // A speed below 1 is raised to 1, so every copy moves down.
        this.speed = Math.max(1, builder.speed);
    }

    /**
     * A falling copy of the prototype, placed at random above or inside the view.
     */
    FallObject(FallObject prototype, int parentWidth, int parentHeight) {
        // The bitmap is shared, not copied, so all copies of one prototype draw the same picture.
        this.bitmap = prototype.bitmap;
        this.speed = prototype.speed;
        reset(parentWidth, parentHeight, true);
    }

    /**
     * Moves the copy one frame down and draws it; once below the bottom it restarts above the top.
     */
    void drawObject(Canvas canvas, int parentWidth, int parentHeight) {
        y += ySpeed;
        swayPhase += swayStep;
        // swayStep is between 0.01 and 0.04 radians per frame, so one full sway takes from about
        // 157 to 628 frames.
        x = baseX + (float) Math.sin(swayPhase) * swayAmplitude;
        // The check runs after moving, and a reset copy is drawn at its new place in the same
        // frame.
        if (y > parentHeight || x < -bitmap.getWidth() || x > parentWidth) {
            reset(parentWidth, parentHeight, false);
        }
        canvas.drawBitmap(bitmap, x, y, null);
    }

    private void reset(int parentWidth, int parentHeight, boolean anywhere) {
        // Keeps the picture inside the width; if it is as wide as the view or wider, the range
        // shrinks to 0 to 1.
        baseX = RANDOM.nextFloat() * Math.max(1, parentWidth - bitmap.getWidth());
        x = baseX;
        // the first placement spreads the copies over the height, later ones come in from the top
        y = anywhere ? -bitmap.getHeight() - RANDOM.nextFloat() * parentHeight : -bitmap.getHeight();
        // With the default speed of 10, a copy falls between 5 and 15 pixels per frame.
        ySpeed = speed * (0.5f + RANDOM.nextFloat());
        // For a picture 40 pixels wide, the sway reaches 8 to 32 pixels to either side.
        swayAmplitude = bitmap.getWidth() * (0.2f + RANDOM.nextFloat() * 0.6f);
        swayPhase = (float) (RANDOM.nextFloat() * Math.PI * 2);
        swayStep = 0.01f + RANDOM.nextFloat() * 0.03f;
    }

    public static class Builder {
        private final Drawable drawable;
        private int speed = 10;
        private int width;
        private int height;

        public Builder(Drawable drawable) {
            this.drawable = drawable;
            // An intrinsic size of -1, which drawables with no size of their own report, becomes
            // 1.
            this.width = Math.max(1, drawable.getIntrinsicWidth());
            this.height = Math.max(1, drawable.getIntrinsicHeight());
        }

        /**
         * Fall in pixels per frame, on average; each copy varies between half and one and a half
         * times it.
         */
        public Builder setSpeed(int speed) {
            this.speed = speed;
            return this;
        }

        /**
         * Size of the picture in pixels.
         */
        public Builder setSize(int width, int height) {
            this.width = Math.max(1, width);
            this.height = Math.max(1, height);
            return this;
        }

        /**
         * The bitmap is made here, so setSize and setSpeed must be called before build.
         */
        public FallObject build() {
            return new FallObject(this);
        }

        private Bitmap createBitmap() {
            // A BitmapDrawable's bitmap is scaled with filtering; any other drawable is painted
            // into a new ARGB bitmap of the same size.
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                return Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), width, height, true);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
    }
}
