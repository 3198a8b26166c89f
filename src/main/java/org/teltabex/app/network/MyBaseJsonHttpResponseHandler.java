package org.teltabex.app.network;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.teltabex.app.utils.LogUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base handler that parses the body as a JSON object and hands message and timestamp to
 * subclasses.
 */
public abstract class MyBaseJsonHttpResponseHandler extends TextHttpResponseHandler {

    /**
     * Returns when request failed
     *
     * @param error_code errorcode
     */
    public abstract void onFailure(String error_code, String message, String timestamps);

    /**
     * Final, so HTTP-level failures are logged and then passed to the string onFailure callback.
     */
    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // 请求失败
        LogUtils.e(getRequestURI() + "    %%%%%%%%%%%    \n" + statusCode + "    " + headers + "      " + responseString + "     " + throwable);
        onFailure(String.valueOf(statusCode), "网络错误", "0");
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtils.i(getRequestURI() + "    %%%%%%%%%%%    \n" + responseString);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseString);
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not a JSON object is reported as "JSON_NULL" with timestamp "0".
            onFailure("JSON_NULL", "网络错误", "0");
            return;
        }
        // error_code is read but not checked, so every parseable body goes to onSuccess.
        String error_code = jsonObject.optString("error_code");
        String message = jsonObject.optString("message");
        String timestamps = jsonObject.optString("timestamp");
        // Passes the raw body on so subclasses can parse their own part of it.
        onSuccess(responseString, message, timestamps);
    }

    /**
     * Called when a request returns successfully and responds with a JSON
     * object
     *
     * @param responses  Raw JSON response
     */
    public abstract void onSuccess(String responses, String messages, String timestamps);

}
