/*
 * Builds one HTML page string by joining three pieces in order: the header asset's text, the
 * caller's content, and a footer, with each asset read through PublicFunction.getTextFromAsset.
 * The two short overloads only fill in defaults and pass everything to the three-argument form, so
 * any change to how pages are put together belongs there.
 */
package org.teltabex.app.utils;

import android.text.TextUtils;

/**
 * Wraps HTML content in a page template read from the assets: the header asset's text, then the
 * content, then the footer asset's text. A header file opens the page (doctype, head with styles
 * and scripts, body), a footer file closes it.
 */
public class CreateHtmlFile {

    /**
     * The header used when a caller gives none (the daily readings and plain web content).
     */
    private static final String DEFAULT_HEADER = "news/header.html";
    /**
     * This is literal closing markup, not an asset path, so it is appended as it stands and never
     * looked up in the assets.
     */
    private static final String DEFAULT_FOOTER = "</body></html>";

    public static String getHtmlString(String content) {
        return getHtmlString(content, DEFAULT_HEADER, null);
    }

    public static String getHtmlString(String content, String headerAsset) {
        return getHtmlString(content, headerAsset, null);
    }

    /**
     * The page made of the header asset (DEFAULT_HEADER when null or empty), the content and the
     * footer asset. Without a footer asset the page is closed with the body and html end tags; a
     * missing asset adds nothing.
     */
    public static String getHtmlString(String content, String headerAsset, String footerAsset) {
        // getTextFromAsset returns null for an asset it cannot read, and the null checks below
        // then leave that piece out.
        String header = PublicFunction.getTextFromAsset(TextUtils.isEmpty(headerAsset) ? DEFAULT_HEADER : headerAsset);
        String footer = TextUtils.isEmpty(footerAsset) ? DEFAULT_FOOTER : PublicFunction.getTextFromAsset(footerAsset);
        StringBuilder html = new StringBuilder();
        // Each piece is skipped on its own; for example, a missing header asset with no footer
        // asset gives just the content followed by "</body></html>".
        if (header != null) {
            html.append(header);
        }
        if (content != null) {
            html.append(content);
        }
        if (footer != null) {
            html.append(footer);
        }
        return html.toString();
    }
}
