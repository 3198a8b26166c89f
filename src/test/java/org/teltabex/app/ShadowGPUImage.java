/*
 * Replaces GPUImage so that the constructor and setFilter do nothing and setImage keeps the
 * bitmap. getBitmapWithFilterApplied then returns a mutable copy of that bitmap in the same
 * config, so no filter ever runs.
 */
package org.teltabex.app;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for GPUImage's OpenGL renderer, which the host can't give (no OpenGL ES here): the
 * picasso gpu transformations (the darkened album and singer backdrops) get their picture back
 * unfiltered instead of crashing the screen. Registered for every test in robolectric.properties.
 */
@Implements(className = "jp.co.cyberagent.android.gpuimage.GPUImage", isInAndroidSdk = false)
public class ShadowGPUImage {
    /**
     * Set by setImage. getBitmapWithFilterApplied dereferences it, so setImage has to be called
     * first.
     */
    private Bitmap image;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
    }

    /** A copy, as the caller recycles the picture it handed in. */
    @Implementation
    protected Bitmap getBitmapWithFilterApplied() {
        return image.copy(image.getConfig(), true);
    }
}
