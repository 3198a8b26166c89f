/*
 * Draws its drawable cropped into a circle and strokes a white ring on top, in place of the image
 * view's own drawing. bitmap() turns the drawable into a bitmap and keeps it until a different
 * drawable object is set. onDraw maps that bitmap through a shader scaled to fill the circle, then
 * draws the ring. With no drawable only the ring is drawn.
 */
package org.teltabex.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image cropped to the largest centred circle, framed by a white ring (the player's rotating
 * cover).
 */
public class BorderedCircleImageView extends AppCompatImageView {

    private static final float BORDER_WIDTH_DP = 2f;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw to scale and centre the shader.
     */
    private final Matrix shaderMatrix = new Matrix();
    private final float borderWidth;
    /**
     * bitmapSource is the drawable that bitmap was made from; a different drawable makes bitmap()
     * rebuild it.
     */
    private Bitmap bitmap;
    private Drawable bitmapSource;

    public BorderedCircleImageView(Context context) {
        this(context, null);
    }

    public BorderedCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderedCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 2 dp times the density, e.g. 6 px at density 3.
        borderWidth = BORDER_WIDTH_DP * context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The largest circle in the padded area: an inner size of 200 × 150 gives radius 75 at the
        // middle.
        float radius = Math.min(width, height) / 2f;

        Bitmap source = bitmap();
        if (source != null) {
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // centre-crop the picture onto the circle's square
            float side = radius * 2;
            // The larger scale fills the square and crops the overflow. For side 100, a 400 × 200
            // bitmap gets scale 0.5 and is drawn 200 × 100, so 50 px is cut on each side.
            float scale = Math.max(side / source.getWidth(), side / source.getHeight());
            shaderMatrix.setScale(scale, scale);
            // Translates so the scaled picture's centre lands on (cx, cy).
            shaderMatrix.postTranslate(cx - source.getWidth() * scale / 2f, cy - source.getHeight() * scale / 2f);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
            // The radius shrinks by half the stroke, so the ring's outer edge meets the circle's
            // edge and stays inside the view.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, bitmapPaint);
        }
        // The ring is drawn last so it sits on top of the picture.
        canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
    }

    private Bitmap bitmap() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // The cache holds only while the same drawable object is set.
        if (bitmap != null && drawable == bitmapSource) {
            return bitmap;
        }
        bitmapSource = drawable;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // A BitmapDrawable's bitmap is used directly, not copied.
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap;
        }
        // Drawables without an intrinsic size, such as plain colours, are drawn at the view's
        // size, at least 1 px each way.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
