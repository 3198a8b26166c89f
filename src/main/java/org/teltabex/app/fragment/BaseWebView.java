/*
 * Extends WebView only to pass each scroll change on to one listener held in the public
 * actionListener field. With no listener set, it scrolls like a plain WebView.
 */
package org.teltabex.app.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the text content pages (text_content) that reports its scrolling, so the page
 * around it can react (e.g. hide and show its bars).
 */
public class BaseWebView extends WebView {

    /**
     * Told of every scroll of the page, with the new and the old scroll position.
     */
    public interface BaseScrollActionListener {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Holds one listener at a time: assigning replaces the previous one, and null stops the
     * reports.
     */
    public BaseScrollActionListener actionListener;

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The arguments are the new x, the new y, the old x and the old y. super runs first, so
        // the view's own scroll handling is done before the listener hears of it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (actionListener != null) {
            actionListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
