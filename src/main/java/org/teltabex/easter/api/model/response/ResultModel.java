/*
 * Generic envelope whose type parameter fixes what content is decoded to. code and message come
 * from the two-argument constructor or from deserialization, and only content has a setter.
 */
package org.teltabex.easter.api.model.response;

/**
 * The envelope of every API answer: {"code": 200, "message": "...", "content": ...}; the codes are
 * those of ResultStatus.
 */
public class ResultModel<T> {
    private int code;
    private String message;
    private T content;

    /**
     * Leaves code 0 and message null until a deserializer fills them.
     */
    public ResultModel() {
    }

    public ResultModel(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
