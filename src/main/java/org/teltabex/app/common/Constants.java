/*
 * Holds the server roots that URLs are built from, set once at startup from a system property, and
 * the fixed in-app link scheme. Both roots are mutable statics and stay null until initConfigs has
 * run.
 */
package org.teltabex.app.common;

/**
 * Server roots and the app's own link scheme. The roots have no trailing slash: callers add
 * "/api/", "/api.php" and "/index.php" themselves.
 */
public class Constants {

    /**
     * The setting that points the app at its servers, e.g. -Dteltabex.server=http://127.0.0.1:8080
     * (read by initConfigs).
     */
    public static final String SERVER_SETTING = "teltabex.server";

    /**
     * Root of the REST API (EASTER_SERVER + "/api/") and of the hybrid web pages.
     */
    public static String EASTER_SERVER;

    /**
     * Root of the web site: api.php, index.php pages and share links.
     */
    public static String SERVER;

    /**
     * Prefix of the app's in-app links, routed by TransportActivity.
     */
    public static final String SCHEMA = "teltabex://";

    /**
     * Called first thing by AppContext.onCreate, before any request is built.
     */
    public static void initConfigs() {
        // Without the property the local default address is used.
        String root = System.getProperty(SERVER_SETTING, "http://127.0.0.1:8080");
        while (root.endsWith("/")) {
            root = root.substring(0, root.length() - 1);
        }
        // Both roots get the same value; nothing here can make them differ.
        EASTER_SERVER = root;
        SERVER = root;
    }
}
