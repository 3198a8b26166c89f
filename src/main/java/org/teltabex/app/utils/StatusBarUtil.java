/*
 * Sets the window's status bar colour and icon shade, and shifts chosen views so they clear the
 * status bar. The translucent entry points call drawUnderStatusBar first, which lays content out
 * behind the bar and tints it. They then call setIconsDark and offset one view by margin or by
 * padding. Both offset helpers read and update APPLIED_OFFSETS and add only the change between the
 * status bar height wanted now and what the view already got.
 */
package org.teltabex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar colour, icon shade and the space content needs under a see-through status bar.
 *
 * "Translucent" modes let the activity's content run under the status bar, which is coloured black
 * at the given alpha (0 is fully transparent); the views that must stay clear of it are pushed
 * down by the status bar height. Light mode gives dark icons for a light background, dark mode
 * light icons for a dark one. Offsets are applied once per view, so repeated calls (on every
 * scroll) don't add up.
 */
public class StatusBarUtil {

    /**
     * The offset already given to each view, so a repeated call only makes up the difference.
     */
    private static final Map<View, Integer> APPLIED_OFFSETS = new WeakHashMap<>();

    /**
     * Content under a see-through status bar with light icons, for screens whose header is an
     * image; needOffsetView (usually the toolbar) gets a top margin of the status bar height.
     */
    public static void setTranslucentImageHeader(Activity activity, int alpha, View needOffsetView) {
        if (activity == null) {
            return;
        }
        drawUnderStatusBar(activity, alpha);
        setIconsDark(activity.getWindow(), false);
        if (needOffsetView != null) {
            // A margin moves the whole view, background included, below the bar, so the header
            // image above it stays visible under the status bar.
            setMargin(needOffsetView);
        }
    }

    /**
     * Like setTranslucentImageHeader, for screens whose own content is not an image: the offset
     * view gets top padding instead of a margin, so its background fills the status bar area.
     */
    public static void setTranslucentNoFull(Activity activity, int alpha, View needOffsetView) {
        if (activity == null) {
            return;
        }
        drawUnderStatusBar(activity, alpha);
        setIconsDark(activity.getWindow(), false);
        if (needOffsetView != null) {
            setPaddingWithStatusbar(needOffsetView);
        }
    }

    /**
     * Dark status bar icons, for a light background.
     */
    public static void setLightMode(Activity activity) {
        if (activity != null) {
            setIconsDark(activity.getWindow(), true);
        }
    }

    /**
     * Light status bar icons, for a dark background.
     */
    public static void setDarkMode(Activity activity) {
        if (activity != null) {
            setIconsDark(activity.getWindow(), false);
        }
    }

    /**
     * Height of the status bar in pixels (24 dp when the system doesn't say).
     */
    public static int getStatusBarHeight(Context context) {
        // A null context falls back to the system resources, so a height can still be read.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // Looks up the platform's dimen by name; an id of 0 means it was not found.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int height = resources.getDimensionPixelSize(id);
            if (height > 0) {
                return height;
            }
        }
        // Fallback of 24 dp converted to pixels, e.g. 72 px at density 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, resources.getDisplayMetrics());
    }

    /**
     * Moves the view below the status bar with a top margin of its height.
     */
    public static void setMargin(View view) {
        setMargin(view, 0);
    }

    /**
     * Moves the view below the status bar with a top margin of its height plus extra pixels.
     */
    public static void setMargin(View view, int extra) {
        if (view == null) {
            return;
        }
        int offset = getStatusBarHeight(view.getContext()) + extra;
        int applied = appliedOffset(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            // Adds only the change: the first call with height 72 adds 72 and a repeat adds 0. If
            // 63 had been applied before, this adds 9.
            margins.topMargin += offset - applied;
            // Setting the params again makes the view lay out with the new margin.
            view.setLayoutParams(margins);
        } else {
            // a view that has no margins yet (not attached) is offset by padding instead
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + offset - applied,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
        // Records the total offset, not the increment, for the next call to compare against.
        APPLIED_OFFSETS.put(view, offset);
    }

    /**
     * Adds the status bar height to the view's top padding.
     */
    public static void setPaddingWithStatusbar(View view) {
        if (view == null) {
            return;
        }
        int offset = getStatusBarHeight(view.getContext());
        // Shares its entries with setMargin, so a view offset by margin and then by padding gets
        // only the difference on the second call.
        int applied = appliedOffset(view);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + offset - applied,
                view.getPaddingRight(), view.getPaddingBottom());
        APPLIED_OFFSETS.put(view, offset);
    }

    private static int appliedOffset(View view) {
        Integer applied = APPLIED_OFFSETS.get(view);
        // A view never offset counts as 0; the map holds views weakly, so entries go away with
        // their views.
        return applied == null ? 0 : applied;
    }

    private static void drawUnderStatusBar(Activity activity, int alpha) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and drawing system bar backgrounds lets setStatusBarColor
        // take effect. Alpha is clamped to 0..255, so 300 becomes 255 and -5 becomes 0.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0));
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN places content behind the status bar and LAYOUT_STABLE keeps insets
        // steady; OR-ing keeps any flags already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static void setIconsDark(Window window, boolean dark) {
        // The light status bar flag exists from API 23 (M); below that the icon shade is left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the light-status-bar bit, keeping the layout flags
        // drawUnderStatusBar added.
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
