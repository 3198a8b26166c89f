/*
 * Connects Gson to Retrofit in both directions with one shared Gson instance. For answers it
 * creates a CustomGsonResponseBodyConverter per service method and copies the factory's isFullData
 * flag and the declared return type into it. For requests it serializes the argument to UTF-8 JSON
 * in memory. The flag is copied when Retrofit asks for a converter, so changing it later only
 * affects methods Retrofit has not resolved yet.
 */
package org.teltabex.app.model.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters for the API: request bodies go out as JSON; answers go through
 * CustomGsonResponseBodyConverter, which unwraps the envelope unless isFullData is set.
 */
public final class CustomGsonConverterFactory extends Converter.Factory {
    /**
     * Every request body is labelled as UTF-8 JSON, which matches the charset of the writer below.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    /**
     * When true the whole envelope is parsed as the method's declared type (ResultModel&lt;X&gt;);
     * otherwise the declared type is the shape of "content".
     */
    public boolean isFullData = false;

    private final Gson gson;

    /**
     * Private, so every instance comes from create with its date format set.
     */
    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Dates in answers are "yyyy-MM-dd HH:mm:ss" strings.
     */
    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looked up once per service method; Gson caches adapters by type, so repeated lookups are
        // cheap.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        CustomGsonResponseBodyConverter<?> converter = new CustomGsonResponseBodyConverter<>(gson, adapter);
        // Copied into each converter, so a converter keeps the mode the factory had when the
        // converter was created.
        converter.isFullData = isFullData;
        converter.resultType = type;
        return converter;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The unchecked cast holds because Retrofit passes only values of the declared parameter
        // type.
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return (Converter<Object, RequestBody>) value -> {
            Buffer buffer = new Buffer();
            // The writer must be closed before the buffer is read. Otherwise characters still held
            // in the writer never reach the buffer, and the body comes out short or empty.
            Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
            try {
                adapter.write(gson.newJsonWriter(writer), value);
                writer.close();
            } catch (IOException e) {
                throw new IOException(e);
            }
            // readByteString drains the buffer into an immutable ByteString, so the body can be
            // written again if the request is retried.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        };
    }
}
