/*
 * Builds API URLs by appending an operation name to the server base followed by "/api/".
 */
package org.teltabex.app.utils;

import org.teltabex.app.common.Constants;

public class EasterApiUtils {
    public static String DOMAIN = Constants.EASTER_SERVER + "/api/";

    public static String getUrl(String op) {
        return DOMAIN + op;
    }
}
