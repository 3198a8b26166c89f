/*
 * Turns a value into a String: PostModel instances become Gson JSON, Map instances become
 * JSONObject text, and anything else goes through String.valueOf, so null yields the text "null".
 */
package org.teltabex.app.model.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import org.teltabex.easter.api.model.request.PostModel;
import org.json.JSONObject;

import retrofit2.Converter;

public class StringConverter implements Converter<Object , String> {

    private final Gson gson;

    public StringConverter(Gson gson){

        this.gson = gson;
    }

    @Override
    public String convert(Object value) throws IOException {

        if (value instanceof PostModel){

            return gson.toJson(value);
        }
        else if(value instanceof Map) {
            JSONObject object = new JSONObject((Map<String, String>)(value));
            return object.toString();
        }
        return String.valueOf(value);
    }
}
