/*
 * Carries an API failure's envelope code and raw content next to its message. It extends
 * IOException because Retrofit's Converter.convert declares only IOException, so a converter can
 * throw it without wrapping. getCode and getContent let the error handler branch on the code and
 * read the content.
 */
package org.teltabex.app.model.api;

import java.io.IOException;

/**
 * An API answer whose envelope code means failure (-1 for an unreadable body, 401/299 for a lost
 * login, any other code but 200 on the plain service); thrown from the converter, so it reaches
 * the observer's onError.
 */
public class ApiException extends IOException {
    private final int code;
    private final String content;

    public ApiException(int code, String message, String content) {
        super(message);
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
