/*
 * Issues GET and POST requests through one shared async HTTP client carrying the user's token
 * header, and turns replies into callbacks. getText keeps raw GET bodies in a per-user cache file
 * named by a hash of the URL and parameters, answering from it unless an update is forced or it is
 * empty. getObject and postObject parse the reply as a ResultModel envelope and, on the success
 * code, deserialise its content field into the type argument of the callback's class. Other codes
 * go to onUnAuthorization or onFailed, and network or parse problems go to onFailed with fixed
 * models.
 */
package org.teltabex.app.utils;

import com.flyworkspace.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.util.Date;

import org.teltabex.app.AppContext;
import org.teltabex.app.provider.UserManager;
import org.teltabex.easter.api.model.response.ResultModel;
import org.teltabex.easter.api.model.response.ResultStatus;

public class EasterApiRequest {

    public static final String AUTHORIZATION_TOKEN = "X-Auth-Token";

    /**
     * Fixed error models: code -1 for transport failure or an empty body, 2001 when the reply
     * cannot be parsed or typed.
     */
    private static final ResultModel NETWORK_ERROR = new ResultModel(-1, "网络连接失败") ;
    private static final ResultModel PARSE_ERROR = new ResultModel(2001, "数据解析错误") ;

    /**
     * One client serves all requests; the token header is set on it again before each request.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Hash for cache file names: SHA-512 when available, MD5 as fallback, null when neither
     * exists, which turns caching off.
     */
    private static MessageDigest digest;

    private static Gson gson;
    private static JsonParser jsonParser;


    static {
        try {
            digest = MessageDigest.getInstance("SHA-512");
            GsonBuilder builder = new GsonBuilder();
            // Dates travel as epoch-millisecond numbers in both directions; a Date of 1000 ms is
            // written as 1000 and read back from it.
            builder.registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
                @Override
                public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                    return new JsonPrimitive(src.getTime());
                }
            }).setDateFormat(DateFormat.LONG);

            builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                @Override
                public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    return new Date(json.getAsJsonPrimitive().getAsLong());
                }
            }).setDateFormat(DateFormat.LONG);

            gson = builder.create();
            jsonParser = new JsonParser();
        } catch (NoSuchAlgorithmException eg) {
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException eu) {
                LogUtils.i("There is no SHA-512 and MD5 Algorithm, We can do Nothing");
            }
        }
    }

    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Turns each byte into two upper-case hex digits, high nibble first; masking with 0xFF makes a
     * negative byte positive, so byte -81 becomes 175, written AF.
     */
    private static String getHexString(byte[] data) {
        char[] hexChars = new char[data.length * 2];
        for (int j = 0; j < data.length; j++) {
            int v = data[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Cache key is the URL plus & and the params text, hashed; the file sits in the current user's
     * cache directory so users do not share entries. Returns null when no digest exists.
     */
    private static File getCacheFile(String url, RequestParams params) {
        if (params != null) {
            url = url + "&" + params.toString();
        }
        File dir = null;
        if (digest != null) {
            // digest() resets the shared digest, so each key is hashed from a clean state.
            digest.update(url.getBytes());
            dir = new File(AppUtils.getCachedDir(AppContext.getInstance(), String.valueOf(UserManager.Companion.getInstance().getUserInfo().getId())).getPath(), getHexString(digest.digest()));
        }
        return dir;
    }

    /**
     * When a cache file has content and isUpdate is false, passes it to onSuccess synchronously
     * and returns a null handle; otherwise fetches, rewrites the cache on success and then calls
     * onSuccess.
     */
    public static RequestHandle getText(String url, RequestParams params, boolean isUpdate, EasterApiCallback<String> callback) {
        final File dir = getCacheFile(url, params);
        String content = "";
        if (dir != null && dir.exists()) {
            try {
                FileInputStream fis = new FileInputStream(dir);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Every line gets a newline appended, so cached content ends with one even if
                    // the stored body did not.
                    sb.append(line).append("\n");
                }
                reader.close();
                fis.close();
                content = sb.toString();
            } catch (Exception e) {
                // A read error leaves content empty, which forces the network fetch below.
                e.printStackTrace();
            }
        }
        if (isUpdate || content.isEmpty()) {
            TextHttpResponseHandler handler = new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    callback.onFailed(NETWORK_ERROR);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        if (dir != null) {
                            if (dir.exists()) {
                                // The old file is deleted and recreated so the new body fully
                                // replaces it; a write error is only logged and the callback still
                                // gets the response.
                                dir.delete();
                            }
                            dir.createNewFile();
                            FileOutputStream outputStream = new FileOutputStream(dir);
                            outputStream.write(responseString.getBytes());
                            outputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.onSuccess(responseString);
                }
            };
            client.addHeader(AUTHORIZATION_TOKEN, UserManager.Companion.getInstance().getUserInfo().getToken());
            return client.get(url, params, handler);
        } else {
            callback.onSuccess(content);
            return null;
        }
    }

    /**
     * Wraps getText with no params, so the cache file deleted below on a non-success code is the
     * same one getText wrote.
     */
    public static RequestHandle getObject(final String url, final boolean isUpdate,  EasterApiCallback callback) {
        return getText(url, null, isUpdate, new EasterApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (data != null && !data.isEmpty()) {
                    try {
                        JsonObject object = jsonParser.parse(data).getAsJsonObject();
                        ResultModel model = gson.fromJson(object, ResultModel.class);
                        if (model.getCode() == ResultStatus.SUCCESS.getCode()) {
                            // The target type comes from the first interface the callback's own
                            // class implements, so the callback must directly implement
                            // EasterApiCallback with a concrete type argument; a non-parameterized
                            // interface makes the cast throw and ends in PARSE_ERROR, and a class
                            // implementing none gets PARSE_ERROR from the else branch.
                            Type[] types = callback.getClass().getGenericInterfaces();
                            if (types.length > 0) {
                                Type[] parameterizedTypes = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments();
                                Object value = gson.fromJson(object.get("content"), parameterizedTypes[0]);
                                callback.onSuccess(value);
                            } else {
                                callback.onFailed(PARSE_ERROR);
                            }

                        } else {
                            // Non-success codes go to onUnAuthorization when the code means
                            // unauthorized, and to onFailed with the server's model otherwise.
                            // Such replies are not kept in the cache.
                            File cached = getCacheFile(url, null);
                            if (cached != null) {
                                cached.delete();
                            }
                            if (model.getCode() == ResultStatus.UN_AUTHORIZATION.getCode()) {
                                callback.onUnAuthorization(model);
                            } else {
                                callback.onFailed(model);
                            }
                        }
                    } catch (Exception e) {
                        callback.onFailed(PARSE_ERROR);
                    }
                } else {
                    // Null or empty bodies count as network errors, not parse errors.
                    callback.onFailed(NETWORK_ERROR);
                }
            }

            @Override
            public void onFailed(ResultModel result) {
                callback.onFailed(result);
            }

            @Override
            public void onUnAuthorization(ResultModel result) {
                callback.onUnAuthorization(result);
            }
        });
    }

    /**
     * Sends the object as Gson JSON in a single form field named data; replies go through the same
     * envelope handling as getObject but are never cached.
     */
    public static RequestHandle postObject(final String url, Object object, final EasterApiCallback callback) {
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onFailed(NETWORK_ERROR);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JsonObject object = jsonParser.parse(responseString).getAsJsonObject();
                    ResultModel model = gson.fromJson(object, ResultModel.class);
                    if (model.getCode() == ResultStatus.SUCCESS.getCode()) {
                        Type[] types = callback.getClass().getGenericInterfaces();
                        if (types.length > 0) {
                            Type[] parameterizedTypes = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments();
                            Object value = gson.fromJson(object.get("content"), parameterizedTypes[0]);
                            callback.onSuccess(value);
                        } else {
                            callback.onFailed(PARSE_ERROR);
                        }
                    } else {
                        if (model.getCode() == ResultStatus.UN_AUTHORIZATION.getCode()) {
                            callback.onUnAuthorization(model);
                        } else {
                            callback.onFailed(model);
                        }
                    }
                } catch (Exception e) {
                    callback.onFailed(PARSE_ERROR);
                }
            }
        };
        client.addHeader(AUTHORIZATION_TOKEN,  UserManager.Companion.getInstance().getUserInfo().getToken());
        RequestParams params = new RequestParams("data", gson.toJson(object));
        return client.post(url, params, handler);
    }


}
