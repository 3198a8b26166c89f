/* Stand-in for the Tencent Map SDK clustering utilities (not served with these members): draws marker icons from a view. */
package com.tencent.tencentmap.mapsdk.vector.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;

/**
 * Renders a content view to a bitmap for use as a marker icon.
 */
public class IconGenerator {

    private final Context context;
    private View contentView;

    public IconGenerator(Context context) {
        this.context = context;
    }

    /**
     * Sets the view {@link #makeIcon()} draws.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Draws the content view at its wanted size; without one, an empty view of the context.
     */
    public Bitmap makeIcon() {
        View view = contentView != null ? contentView : new View(context);
        // The library wraps the view in a padded bubble background; this stub draws the bare view.
        return BitmapDescriptorFactory.fromView(view).getBitmap();
    }
}
