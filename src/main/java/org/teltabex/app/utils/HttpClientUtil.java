/*
 * Provides a second shared AsyncHttpClient, separate from the one in HttpCachedRequest, with a
 * five-minute timeout and redirects enabled. Thin static wrappers pass each call straight to it.
 * No caching or auth header is added here, so requests carry only the headers set on the instance
 * that getClient returns.
 */
package org.teltabex.app.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class HttpClientUtil {
    /**
     * Any setting changed on it, through getClient or here, applies to every later request sent
     * through these methods.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(300000);
        client.setEnableRedirects(true);
    }

    public static AsyncHttpClient getClient() {
        return client;
    }

    public static RequestHandle get(String urlString, AsyncHttpResponseHandler res) {
        return client.get(urlString, res);
    }

    public static RequestHandle get(String urlString, RequestParams params, AsyncHttpResponseHandler res) {
        return client.get(urlString, params, res);
    }

    /**
     * These overloads differ only in handler type, so the static type of the handler argument
     * picks which one is called.
     */
    public static RequestHandle get(String uString, JsonHttpResponseHandler res) {
        return client.get(uString, res);
    }

    public static RequestHandle get(String urlString, RequestParams params, JsonHttpResponseHandler res) {
        return client.get(urlString, params, res);
    }

    public static RequestHandle get(String uString, BinaryHttpResponseHandler bHandler) {
        return client.get(uString, bHandler);
    }

    public static RequestHandle get(String urlString, RequestParams params, BinaryHttpResponseHandler bHandler) {
        return client.get(urlString, params, bHandler);
    }

    public static RequestHandle post(String urlString, RequestParams params, ResponseHandlerInterface res) {
        return client.post(urlString, params, res);
    }

    public static RequestHandle put(String uString, ResponseHandlerInterface bHandler) {
        return client.put(uString, bHandler);
    }
}
