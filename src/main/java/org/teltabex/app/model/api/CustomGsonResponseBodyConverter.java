package org.teltabex.app.model.api;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import org.teltabex.app.AppContext;
import org.teltabex.app.provider.UserManager;
import org.teltabex.easter.api.model.response.ResultModel;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * Converts a response body into T by first reading it as a ResultModel envelope with a code, a
 * message and a content field. A code other than 200 becomes an ApiException. With isFullData set,
 * the whole body is decoded as resultType; otherwise only the content is returned, either as it
 * stands or decoded by the Gson adapter.
 */
final class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    boolean isFullData = false; //是否全部返回，无特例则不全部
    /**
     * Target type for full-envelope decoding; it is read only when isFullData is true.
     */
    Type resultType;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so every later step works from resp; the body itself cannot
        // be read a second time.
        String resp = value.string();
        Log.v("httpRespse:","返回结果：" + resp);
        // Gson returns null for an empty body, and that case becomes ApiException(-1, "NA").
        ResultModel resultModel = gson.fromJson(resp,ResultModel.class);
        if(resultModel == null){
            value.close();
            throw new ApiException(-1, "NA", null);
        }
        //401: token is invalid
        if(resultModel.getCode() != 200){
            // Codes 401 and 299 log the user out, broadcast "login_in_app" and throw. Other codes
            // throw without logging out, unless the caller reads the whole envelope.
            if(resultModel.getCode() == 401 || resultModel.getCode() == 299){
                UserManager.Companion.getInstance().onLogout();
                Intent intent = new Intent("login_in_app");
                AppContext.getInstance().sendBroadcast(intent);
                value.close();
                throw new ApiException(resultModel.getCode(), resultModel.getMessage(), resultModel.getContent() != null ? resultModel.getContent().toString(): null);
            }
            // With isFullData set, an error code other than 401 or 299 falls through, and the
            // caller reads the code from the envelope.
            if(!isFullData){
                value.close();
                throw new ApiException(resultModel.getCode(), resultModel.getMessage(), resultModel.getContent() != null ? resultModel.getContent().toString(): null);
            }
        }
        if(isFullData){
            return gson.fromJson(resp, resultType);
        }
        // Null content yields null. An empty list and a String content are returned as Gson built
        // them, without the adapter: content "ok" is returned as "ok". A non-empty list or an
        // object goes on to the adapter.
        if(resultModel.getContent() == null){
            return null;
        } else if(resultModel.getContent() instanceof List) {
            List content = (List) resultModel.getContent();
            if(content.isEmpty()){
                return (T) resultModel.getContent();
            }
        } else if(resultModel.getContent() instanceof String){
            return (T) resultModel.getContent();
        }

        // Reads the content again as raw JSON text: for {"code":200,"content":{"id":5}}, optString
        // gives {"id":5}. A parse failure leaves content as "".
        String content = "";
        try {
            JSONObject obj = new JSONObject(resp);
            content = obj.optString("content");
        } catch (JSONException e) {
        }

        MediaType contentType = value.contentType();
        // Decodes with the charset from the Content-Type header, or with UTF-8 when there is no
        // header or it names no charset.
        Charset charset = contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(content.getBytes());
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(inputStreamReader);
        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }

}
