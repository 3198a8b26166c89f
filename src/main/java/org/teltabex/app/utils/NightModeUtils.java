/*
 * Applies a stored night-mode preference to the app theme and to both platform and X5 web views.
 * The preference is a boolean under "theme_is_night", read and written through SettingsStoreUtils.
 * toggleMode flips it, and the initNightMode overloads read it. The web view overloads install a
 * client from the matching factory, and that client keeps the flag it was built with. Each client
 * passes the night/night.js asset to loadUrl when night is on. It also hands any URL that
 * AppUtils.parseWebUrl maps to a non-empty string to TransportActivity instead of loading it.
 */
package org.teltabex.app.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatDelegate;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.teltabex.app.AppContext;
import org.teltabex.app.module.transport.widget.TransportActivity;
import org.teltabex.x5webview.utils.X5WebView;

public class NightModeUtils {

    /**
     * The night flag is fixed when the client is built, and the script always goes to the captured
     * webView, not to the view passed into each callback.
     */
    public static WebViewClient createX5WebviewClient(final X5WebView webView, final boolean night)
    {
        return new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The asset is read again on every callback with no caching, and the same text is
                // loaded once more at page finish below.
                if(night) {
                    String javascript = PublicFunction.getTextFromAsset("night/night.js");
                    webView.loadUrl(javascript);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                if(night) {
                    String javascript = PublicFunction.getTextFromAsset("night/night.js");
                    webView.loadUrl(javascript);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A non-empty result opens TransportActivity and returns true, so this view does
                // not load the URL; an empty result falls back to the default handling.
                String testUrl = AppUtils.parseWebUrl(url);
                if(!testUrl.isEmpty()) {
                    TransportActivity.open(view.getContext(), testUrl);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Same rule as the string overload, with the URL taken from the request.
                String testUrl = AppUtils.parseWebUrl(request.getUrl().toString());
                if(!testUrl.isEmpty()) {
                    TransportActivity.open(view.getContext(), testUrl);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
        };
    }

    public static android.webkit.WebViewClient createWebviewClient(final android.webkit.WebView webView, final boolean night)
    {
        return new android.webkit.WebViewClient(){
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if(night) {
                    String javascript = PublicFunction.getTextFromAsset("night/night.js");
                    webView.loadUrl(javascript);
                }
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view,url);
                if(night) {
                    String javascript = PublicFunction.getTextFromAsset("night/night.js");
                    webView.loadUrl(javascript);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                String testUrl = AppUtils.parseWebUrl(url);
                if(!testUrl.isEmpty()) {
                    // Unlike the X5 client, the context comes from the captured webView rather
                    // than the callback's view.
                    TransportActivity.open(webView.getContext(), testUrl);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                String testUrl = "";
                // WebResourceRequest.getUrl exists from API 21; below that testUrl stays empty and
                // the default handling runs.
                if(Build.VERSION.SDK_INT>=21) {
                    testUrl = AppUtils.parseWebUrl(request.getUrl().toString());
                }
                if(!testUrl.isEmpty()) {
                    TransportActivity.open(webView.getContext(), testUrl);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
        };
    }

    public static void initNightMode(android.webkit.WebView webView) {
        // Zero is a fully transparent color, so whatever is behind the view shows through.
        webView.setBackgroundColor(0);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The client gets the flag as read now, so a client installed earlier keeps its old value
        // after toggleMode until this runs again.
        webView.setWebViewClient(createWebviewClient(webView, NightModeUtils.isNight()));
    }

    public static void initNightMode(X5WebView webView) {
        webView.setBackgroundColor(0);
        com.tencent.smtt.sdk.WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebViewClient(NightModeUtils.createX5WebviewClient(webView, isNight()));
    }

    /**
     * Sets the AppCompat default night mode for the whole app from the stored flag.
     */
    public static void initNightMode()
    {
        if(isNight()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    public static  void toggleMode() {
        // Only saves the flipped value; the theme and installed clients change only when
        // initNightMode runs again.
        boolean night = !isNight();
        SettingsStoreUtils.saveBoolean(AppContext.getInstance(), "theme_is_night", night);
    }

    public static boolean isNight(){
        // Defaults to false, so day mode applies when the setting was never saved.
        return SettingsStoreUtils.getBoolean(AppContext.getInstance(), "theme_is_night", false);
    }
}
