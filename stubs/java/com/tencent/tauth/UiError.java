/* Stand-in for QQ Connect (not served): error reported to IUiListener. */
package com.tencent.tauth;

/**
 * A failed QQ request: a code, a message and an optional detail.
 */
public class UiError {

    /** Error code. */
    public int errorCode;
    /** Short description. */
    public String errorMessage;
    /** Further detail, may be null. */
    public String errorDetail;

    /** Creates an error with the given code, message and detail. */
    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "UiError{code=" + errorCode + ", message=" + errorMessage
                + ", detail=" + errorDetail + "}";
    }
}
