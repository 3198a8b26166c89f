/* Stand-in for Connect SDK (not served): discovery that always finds one simulated device. */
package com.connectsdk.discovery;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds cast devices. Cast devices are hardware, so each {@link #start()} reports the one
 * simulated device, {@link #SIMULATED_DEVICE_NAME}, to every listener through onDeviceAdded,
 * on the calling thread.
 */
public final class DiscoveryManager {

    /** Friendly name of the simulated device. */
    public static final String SIMULATED_DEVICE_NAME = "Simulated TV (stand-in)";

    /**
     * Whether devices that need pairing are offered.
     */
    public enum PairingLevel {
        /** Only devices that need no pairing. */
        OFF,
        /** Devices that need pairing too. */
        ON
    }

    private static final DiscoveryManager INSTANCE = new DiscoveryManager();

    private final ConnectableDevice simulatedDevice = new ConnectableDevice(
            SIMULATED_DEVICE_NAME, "Simulated TV", "192.0.2.1", "DLNA");
    private final List<DiscoveryManagerListener> listeners = new ArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;

    private DiscoveryManager() {
    }

    /** The single discovery manager. */
    public static DiscoveryManager getInstance() {
        // In this stub the instance is returned without any setup; Connect SDK's getInstance
        // throws until DiscoveryManager.init(Context) has been called.
        return INSTANCE;
    }

    /** Enables the built-in device types; the simulated device is always enabled here. */
    public void registerDefaultDeviceTypes() {
    }

    /** Adds a discovery listener (once). */
    public void addListener(DiscoveryManagerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Sets whether devices that need pairing are offered. */
    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    /** Starts discovery: reports the simulated device to every listener. */
    public void start() {
        for (DiscoveryManagerListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceAdded(this, simulatedDevice);
        }
    }

    /** Stops discovery; it finishes at once here, so nothing is left to stop. */
    public void stop() {
    }
}
