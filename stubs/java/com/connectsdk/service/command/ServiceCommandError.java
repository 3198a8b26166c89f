/* Stand-in for Connect SDK (not served): error reported by devices and discovery. */
package com.connectsdk.service.command;

/**
 * An error from a device or from discovery: a code and a message.
 */
public class ServiceCommandError {

    private final int code;
    private final String message;

    /** Creates an error with the given code and message. */
    public ServiceCommandError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error code. */
    public int getCode() {
        return code;
    }

    /** The error message. */
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message + " (" + code + ")";
    }
}
