/*
 * Turns an HTML string into plain text by parsing it with Android's Html class.
 */
package org.teltabex.app.utils;

import android.text.Html;

public class HtmlUtils {
    public static String html2Text(String htmlString) {
        return Html.fromHtml(htmlString).toString();
    }
}
