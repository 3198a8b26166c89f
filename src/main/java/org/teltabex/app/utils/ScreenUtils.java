/*
 * The size getters read widthPixels and heightPixels from the DisplayMetrics of whichever context
 * they receive, all through metrics(). setActivityAlpha changes the window's layout attributes
 * directly.
 */
package org.teltabex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import org.teltabex.app.AppContext;

/**
 * Screen size in pixels and window dimming. The no-argument forms read the application's display
 * metrics, or the system's before the application exists.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return metrics(AppContext.getInstance()).widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight() {
        return metrics(AppContext.getInstance()).heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Sets the opacity of the activity's window, e.g. 0.3 to dim it behind a popup and 1 to
     * restore it.
     */
    public static void setActivityAlpha(float alpha, Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The new alpha takes effect only once the attributes are written back by setAttributes
        // below.
        params.alpha = alpha;
        // FLAG_DIM_BEHIND is set whenever the window is partly transparent and cleared at full
        // opacity, so restoring 1 also removes the dimming.
        if (alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
    }

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            return Resources.getSystem().getDisplayMetrics();
        }
        return context.getResources().getDisplayMetrics();
    }
}
