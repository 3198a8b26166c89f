/*
 * Turns resource ids into ready drawables, colours and bitmaps. Each lookup goes through the
 * application context from AppContext.getInstance(), so callers need no Context of their own.
 * drawColor loads a drawable and sets a colour filter on it, and shareItem is one fixed use of it.
 * getColor and getDrawable go through ContextCompat, and convertBitMap builds on getDrawable to
 * paint the drawable onto an opaque bitmap.
 */
package org.teltabex.app.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;

/**
 * Helpers that return a drawable tinted with a colour resource.
 */
public class DrawableTintColor {
    /**
     * The returned drawable already carries its colour filter, which then applies to every later
     * draw of that Drawable object.
     */
    public static Drawable drawColor(int drawid,int colorid){
        // Tinting without mutate() may change the drawable's shared constant state for other users
        // of that resource.
        Drawable drawable=AppContext.getInstance().getResources().getDrawable(drawid);
        // SRC_ATOP keeps the icon's alpha shape and replaces its colour.
        drawable.setColorFilter(AppContext.getInstance().getResources().getColor(colorid), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }
    /**
     * Share icon tinted with the title colour.
     */
    public static Drawable shareItem(){
        return drawColor(R.drawable.ic_share,R.color.new_title_color);
    }

    /**
     * A colour resource resolved for the current theme (night colours in night mode).
     */
    public static int getColor(int colorid) {
        return ContextCompat.getColor(AppContext.getInstance(), colorid);
    }

    public static Drawable getDrawable(int drawid) {
        return ContextCompat.getDrawable(AppContext.getInstance(), drawid);
    }

    /**
     * The drawable at its intrinsic size drawn over a background of the given colour (an ARGB
     * value, e.g. Color.WHITE), so images shared elsewhere have no transparent pixels.
     */
    public static Bitmap convertBitMap(int drawid, int backgroundColor) {
        Drawable drawable = getDrawable(drawid);
        // A colour or shape drawable can report -1 as its intrinsic size, and createBitmap rejects
        // a zero or negative size. Clamping to 1 turns such a drawable into a 1x1 bitmap of the
        // background colour.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background goes down first, so the drawable's transparent pixels show it instead of
        // staying transparent.
        canvas.drawColor(backgroundColor);
        // The bounds must cover the whole bitmap, or the drawable draws into an empty rectangle
        // and only the background remains.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

}
