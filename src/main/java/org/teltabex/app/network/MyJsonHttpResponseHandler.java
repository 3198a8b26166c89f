/*
 * Drops the raw response body and passes only the message and timestamp to subclasses.
 */
package org.teltabex.app.network;

public abstract class MyJsonHttpResponseHandler extends MyBaseJsonHttpResponseHandler {


    @Override
    public void onSuccess(String responses, String messages, String timestamps) {
        onSuccess(messages, timestamps);
    }

    public abstract void onSuccess(String messages, String timestamps);
}
