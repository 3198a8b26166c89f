/* Stand-in for Connect SDK (not served): connection events of a device. */
package com.connectsdk.device;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

/**
 * Receives connection events from a {@link ConnectableDevice}.
 */
public interface ConnectableDeviceListener {

    /** The device is connected and ready for commands. */
    void onDeviceReady(ConnectableDevice device);

    /** The device disconnected. */
    void onDeviceDisconnected(ConnectableDevice device);

    /** The device needs pairing of the given type through {@code service}. */
    void onPairingRequired(ConnectableDevice device, DeviceService service,
            DeviceService.PairingType pairingType);

    /** The device's capabilities changed. */
    void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed);

    /** Connecting failed. */
    void onConnectionFailed(ConnectableDevice device, ServiceCommandError error);
}
