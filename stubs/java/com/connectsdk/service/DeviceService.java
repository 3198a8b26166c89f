/* Stand-in for Connect SDK (not served): a device's connection service (type only). */
package com.connectsdk.service;

/**
 * A protocol service on a device; only its pairing types are used here.
 */
public class DeviceService {

    /**
     * How a device asks to be paired.
     */
    public enum PairingType {
        /** No pairing needed. */
        NONE,
        /** A PIN code shown on the device must be entered. */
        PIN_CODE
    }
}
