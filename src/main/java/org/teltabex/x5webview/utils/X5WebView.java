/*
 * Both constructors apply the same settings right after super, so a view from layout XML and one
 * created in code behave alike.
 */
package org.teltabex.x5webview.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * A Tencent X5 (TBS) web view set up for the app's pages: JavaScript and DOM storage on, pages
 * fitted to the screen's width, no zoom controls. The X5 core is loaded by
 * X5WebViewUtils.init; without it the view runs on the system WebView.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        setup();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, lays pages out at their declared viewport width and then
        // scales them to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Applies only to pages that don't declare their own encoding.
        settings.setDefaultTextEncodingName("utf-8");
    }
}
