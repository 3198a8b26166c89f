package org.teltabex.app.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.teltabex.app.utils.LogUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler that reads the JSON array under listKey and deserializes it with Gson to a list of T.
 */
public abstract class MyArrayJsonHttpResponseHandler<T> extends MyBaseJsonHttpResponseHandler {
    private Gson gson = new Gson();
    private String listKey;
    private TypeToken typeToken;

    public MyArrayJsonHttpResponseHandler(TypeToken typeToken, String listKey) {
        this.typeToken = typeToken;
        this.listKey = listKey;
    }

    @Override
    public void onSuccess(String json, String message, String timestamp) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the response is not a JSON object or has no array under listKey, an error is
        // logged and onSuccess is called with an empty list.
        if (jsonObject != null && jsonObject.optJSONArray(listKey) != null) {
            ArrayList<T> list = null;
            try {
                // A Gson failure is only printed, so onSuccess can still be called with a null
                // list.
                list = gson.fromJson(jsonObject.optJSONArray(listKey).toString(), typeToken.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            onSuccess(list, message, timestamp);
            return;
        } else {
            LogUtils.e("注意！！！！！！！！！Get json array error .key '" + listKey + "' not found. TypeToken is " + typeToken.getType());
            onSuccess(new ArrayList<T>(), message, timestamp);
        }

    }

    /**
     * Called when a request returns successfully and responds with a JSON
     * array
     *
     * @param responses  Raw JSON array deserialized to a list
     */

    public abstract void onSuccess(ArrayList<T> responses, String messages, String timestamps);

}
