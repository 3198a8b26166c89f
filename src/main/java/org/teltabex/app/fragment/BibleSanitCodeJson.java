/*
 * Plain holder pairing a text label with an integer code, both public fields.
 */
package org.teltabex.app.fragment;

class BibleSanitCodeJson {
    public String label;
    public int code;

    BibleSanitCodeJson(String label, int code) {
        this.label = label;
        this.code = code;
    }
}
