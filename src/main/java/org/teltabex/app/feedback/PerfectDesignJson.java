/*
 * Holds a numeric code and a message, and renders both fields as one readable string in toString.
 */
package org.teltabex.app.feedback;

public class PerfectDesignJson {
    public int code;
    public String message;

        @Override
        public String toString() {
            return "PerfectDesignJson{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    '}';
    }
}
