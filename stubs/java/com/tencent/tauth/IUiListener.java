/* Stand-in for QQ Connect (not served): result listener for QQ requests. */
package com.tencent.tauth;

/**
 * Receives the outcome of a QQ request such as a share.
 */
public interface IUiListener {

    /** The request succeeded; {@code response} carries the result. */
    void onComplete(Object response);

    /** The request failed. */
    void onError(UiError error);

    /** The user cancelled the request. */
    void onCancel();

    /** The request raised a non-fatal warning with the given code. */
    void onWarning(int code);
}
