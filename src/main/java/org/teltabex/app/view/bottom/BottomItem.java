/*
 * Describes one bottom tab: a label, a click callback and an icon from one of three sources. Each
 * constructor sets just one source and leaves the others null or 0. BottomLayout prefers the
 * bitmap, then the drawable, then a resource id above zero.
 */
package org.teltabex.app.view.bottom;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BottomItem {

    private String text;
    private Drawable drawable;
    private View.OnClickListener onClickListener;
    private Bitmap bitmap;
    /**
     * Zero means no resource, because BottomLayout only loads ids greater than zero.
     */
    private int drawableResouseId;

    public BottomItem(String text, Drawable drawable, View.OnClickListener onClickListener) {
        this.text = text;
        this.drawable = drawable;
        this.onClickListener = onClickListener;
    }

    public BottomItem(Bitmap bitmap, String text, View.OnClickListener onClickListener) {
        this.bitmap = bitmap;
        this.text = text;
        this.onClickListener = onClickListener;
    }

    public BottomItem(String text, int drawableResouseId, View.OnClickListener onClickListener) {
        this.text = text;
        this.drawableResouseId = drawableResouseId;
        this.onClickListener = onClickListener;
    }

    public String getText() {
        return text;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getDrawableResouseId() {
        return drawableResouseId;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
