/*
 * Request body that takes the token from its constructor and fixes system to "android". It extends
 * PostModel like the other request bodies.
 */
package org.teltabex.app;

import org.teltabex.easter.api.model.request.PostModel;

/**
 * Body of POST device/save: the push registration id of this device, so the server can address
 * pushes to it.
 */
public class UpDevicePushTokenJson extends PostModel {
    public String pushToken;
    public String system = "android";

    public UpDevicePushTokenJson(String pushToken) {
        this.pushToken = pushToken;
    }
}
