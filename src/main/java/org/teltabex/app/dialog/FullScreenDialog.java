/*
 * The constructor picks a black full-screen theme without a title. setPromptWin then adjusts the
 * shown window's size, flags, cutout use and system bars, and records the owning activity.
 */
package org.teltabex.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that covers the whole screen on black, for a web page's full-screen video.
 */
public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Must run before any content is set, because window features cannot be requested once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Makes the dialog's window fill the screen, without status and navigation bars (they come
     * back for a moment on a swipe from the edge). Call after show, which creates the window.
     */
    public static void setPromptWin(FullScreenDialog dialog, Activity activity) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Display cutouts exist only from API 28 (P) on. Short-edges mode lets the black
        // background reach into a notch at the top or bottom instead of leaving a bar there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
        // LAYOUT_STABLE and the LAYOUT_ flags lay the content out behind the bars, so its size
        // stays the same while the bars come and go.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // A null activity leaves the owner unset, but all the window changes above still apply.
        if (activity != null) {
            dialog.setOwnerActivity(activity);
        }
    }
}
