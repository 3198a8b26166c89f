/* Stand-in for the Tencent Map SDK (not served with these members): builds marker images. */
package com.tencent.tencentmap.mapsdk.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Makes {@link BitmapDescriptor}s from drawable resources and from views.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Draws the drawable resource {@code resId} of the application at its intrinsic size.
     *
     * @throws android.content.res.Resources.NotFoundException if there is no such resource
     */
    public static BitmapDescriptor fromResource(int resId) {
        Drawable drawable = applicationContext().getDrawable(resId);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    /**
     * Wraps a bitmap as it is.
     */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    /**
     * Draws a view. A view that is not attached to a window, or has no size yet, is first
     * measured at its wanted size and laid out at that size.
     */
    public static BitmapDescriptor fromView(View view) {
        if (!view.isAttachedToWindow() || view.getWidth() == 0 || view.getHeight() == 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()),
                Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    /**
     * The running application; {@link #fromResource} has no context argument, as in the SDK.
     */
    private static Context applicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return (Context) app;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to load resources from", e);
        }
        throw new IllegalStateException("no application to load resources from");
    }
}
