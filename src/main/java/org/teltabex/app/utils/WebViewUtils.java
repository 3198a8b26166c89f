/*
 * Configures a WebView for app pages. It sets JavaScript, DOM storage, viewport and text-zoom
 * options, then installs a WebViewClient and a WebChromeClient. The WebViewClient routes links and
 * can apply a night-mode script; the WebChromeClient forwards full-screen events to the caller.
 * Whether night mode applies is fixed when the clients are created, from the onlyDark flag or the
 * stored night-theme setting, so a later theme change needs initialization to run again. The
 * initWebView overloads pass onlyDark as false, and the shortest one passes no full-screen
 * callback.
 */
package org.teltabex.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.teltabex.app.AppContext;
import org.teltabex.app.module.transport.widget.TransportActivity;

public class WebViewUtils {
    /**
     * Reads night/night.js from assets and passes its text to loadUrl, then evaluates nightMode()
     * and only logs the value it returns. The call relies on the script having defined that
     * function in the page.
     */
    private static void setNightMode(WebView webView){
        //注入js脚本
        String customJS = PublicFunction.getTextFromAsset("night/night.js");
        webView.loadUrl(customJS);
        //调用Js中的nightMode()函数
        webView.evaluateJavascript("nightMode()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.d("js","return: "+value);
            }
        });
    }
    private static WebViewClient createWebViewClient(WebView webView,boolean night){
        return new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // When night is set, the script runs both when loading starts and again once the
                // page has finished, so it is also applied to the loaded document.
                if(night) setNightMode(webView);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(night) setNightMode(webView);
            }
            // Older API levels call this String overload; newer ones call the WebResourceRequest
            // overload below. Both must keep the same routing. Order: "teltabex" links and any
            // URL that parseWebUrl maps go to TransportActivity; internal URLs load in place;
            // everything else opens in an external app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("teltabex")){
                    TransportActivity.openActivity(view.getContext() , url);
                    return true;
                }
                String newUrl = AppUtils.parseWebUrl(url);
                if(!TextUtils.isEmpty(newUrl)){
                    TransportActivity.openActivity(webView.getContext() ,newUrl);
                    return true;
                }
                if(AppUtils.isInternalUrl(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }else{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        webView.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("WebViewUtils", "No activity for " + url, e);
                    }
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the URL itself. Only internal URLs
                // fall through to super, whose default lets the page load in place. If no app can
                // open an external URL, the failure is logged and true is still returned, so the
                // current page stays.
                String url = request.getUrl().toString();
                if(url.startsWith("teltabex")){
                    TransportActivity.openActivity(view.getContext() , url);
                    return true;
                }
                String newUrl = AppUtils.parseWebUrl(url);
                if(!TextUtils.isEmpty(newUrl)){
                    TransportActivity.openActivity(webView.getContext() ,newUrl);
                    return true;
                }
                if(AppUtils.isInternalUrl(url)) {
                    return super.shouldOverrideUrlLoading(view, request);
                }else{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        webView.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("WebViewUtils", "No activity for " + url, e);
                    }
                }
                return true;
            }
        };
    }
    /**
     * onFullScreen receives the view the page wants shown full screen, together with the callback
     * to invoke when leaving it. onExit follows the page's request to hide that view.
     */
    public interface FullScreenCallback{
        void onFullScreen(View fullscreen, WebChromeClient.CustomViewCallback callback);
        void onExit();
    }
    private static WebChromeClient createWebChromeClient(WebView webView , boolean night, final FullScreenCallback fullScreenCallback){
        return new WebChromeClient(){
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if(fullScreenCallback!=null){
                    fullScreenCallback.onFullScreen(view,callback);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if(fullScreenCallback!=null){
                    fullScreenCallback.onExit();
                }
            }
        };
    }
    public static void initWebViewForOnlyDark(final WebView webView,
                                              final Context context,
                                              final FullScreenCallback fullScreenCallback,
                                              boolean onlyDark){
        if(webView == null){
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        // GetSystemTextZoom gives 100 plus 10 per font-size step from settings; for example, step
        // 2 gives 120 percent.
        settings.setTextZoom(TextViewUtils.GetSystemTextZoom(context));
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Fully transparent, so the container's background shows through while a page loads or
        // where the page draws no background.
        webView.setBackgroundColor(0x00000000);
        // onlyDark forces night mode on. Otherwise the stored night-theme setting is read at the
        // moment the clients are built.
        if(onlyDark){
            webView.setWebChromeClient(createWebChromeClient(webView, true, fullScreenCallback));
            webView.setWebViewClient(createWebViewClient(webView,true));
        }else {
            webView.setWebChromeClient(createWebChromeClient(webView, SettingsStoreUtils.isNightTheme(AppContext.getInstance()), fullScreenCallback));
            webView.setWebViewClient(createWebViewClient(webView, SettingsStoreUtils.isNightTheme(AppContext.getInstance())));
        }
    }

    public static void initWebView(final WebView webView, final Context context, final FullScreenCallback fullScreenCallback){
        initWebViewForOnlyDark(webView, context, fullScreenCallback, false);
    }

    public static void initWebView(final WebView webView, final Context context){
        // With a null full-screen callback, onShowCustomView and onHideCustomView only call super.
        initWebView(webView, context, null);
    }
}
