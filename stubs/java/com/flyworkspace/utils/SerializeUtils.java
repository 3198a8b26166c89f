/* Stand-in for the flyworkspace utils library (not served): Java serialization helper. */
package com.flyworkspace.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Turns objects into strings and back with Java serialization; the string holds the serialized
 * bytes in Base64, so it can be stored in a text column.
 */
public final class SerializeUtils {

    private SerializeUtils() {
    }

    /**
     * Serializes {@code object} (which must be Serializable, or null) into a Base64 string.
     */
    public static String writeObject(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Reads back an object written by {@link #writeObject}; a null string gives null.
     */
    public static Object readObject(String text) throws IOException, ClassNotFoundException {
        if (text == null) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new IOException("not a serialized object string", e);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }
}
