/*
 * An ImageView that center-crops its image and clips all drawing to a rounded rectangle, with a
 * corner radius that starts at 10 dp and can be changed.
 */
package org.teltabex.app.newMusic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.teltabex.app.AppContext;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;

public class RoundImageView extends ImageView {
    /**
     * The radius is in pixels, converted from 10 dp using the application context rather than the
     * constructor's context. It serves as both the x and the y corner radius.
     */
    public float randius = TextLayoutUtil.dp2px(AppContext.getInstance(), 10);

    public RoundImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setRandius(float r) {
        randius = r;
        // Triggers a redraw so the new radius shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // The path is rebuilt on every draw from the current width and height, so a size change is
        // picked up. Clipping before super.onDraw is what rounds the image itself.
        RectF rect = new RectF(0, 0, w, h);
        path.addRoundRect(rect, randius, randius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
