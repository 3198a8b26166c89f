/*
 * Converts Serializable objects to Base64 text with Java serialization and back, so objects can be
 * kept as strings. Both directions return null on failure.
 */
package org.teltabex.app.utils;

import android.text.TextUtils;

import com.google.common.io.BaseEncoding;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ParcelUtils {

    /**
     * The object stream is closed before the bytes are read, which flushes its buffered data into
     * byteStream; without that step the encoded text would be incomplete. An IOException gives
     * null.
     */
    public static String objectToString(Serializable object) {
        ObjectOutputStream objectStream;
        String object_string;
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

            objectStream = new ObjectOutputStream(byteStream);
            objectStream.writeObject(object);
            objectStream.close();
            object_string = new String(BaseEncoding.base64().encode(byteStream.toByteArray()));
            return object_string;
        } catch (IOException e) {
            e.printStackTrace();
            object_string = null;
        }
        return object_string;
    }

    /**
     * Null or empty input gives null. The type argument only fixes T for the caller, because the
     * cast to T is unchecked and the object read is never tested against it.
     */
    public static <T extends Serializable> T stringToObject(String string_object, Class<T> type) {
        if (TextUtils.isEmpty(string_object)) {
            return null;
        }
        ObjectInputStream objectStream;
        byte[] bytes = BaseEncoding.base64().decode(string_object);
        T obj = null;
        try {
            objectStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
            obj = (T) objectStream.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
