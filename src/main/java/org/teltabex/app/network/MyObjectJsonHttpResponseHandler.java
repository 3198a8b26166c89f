package org.teltabex.app.network;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler that deserializes the whole body, or the object under objKey, to an instance of clazz.
 */
public abstract class MyObjectJsonHttpResponseHandler<T> extends MyBaseJsonHttpResponseHandler {
    private Class<T> clazz;
    private String objKey;

    public MyObjectJsonHttpResponseHandler(Class<T> clazz, String objKey) {
        this.clazz = clazz;
        this.objKey = objKey;
    }

    @Override
    public void onSuccess(String responses, String messages, String timestamps) {
        Gson gson = new Gson();
        // With a null or empty objKey the whole body is mapped to T.
        if (objKey == null || objKey.length() == 0) {
            T t = gson.fromJson(responses, clazz);
            onSuccess(t, messages, timestamps);
            return;
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(responses);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the body does not parse, no callback runs.
            if (jsonObject != null) {
                // A missing objKey makes optJSONObject return null, and T is then null.
                JSONObject obj = jsonObject.optJSONObject(objKey);
                T t = obj == null ? null : gson.fromJson(obj.toString(), clazz);
                onSuccess(t, messages, timestamps);
                return;
            }
        }
    }

    /**
     * Called when a request returns successfully and responds with a JSON
     * object
     *
     * @param responses  Raw JSON response deserialized to a object
     */
    public abstract void onSuccess(T responses, String messages, String timestamps);

    @Override
    public void onUserException(Throwable error) {
        super.onUserException(error);
    }
}
