/* Stand-in for Connect SDK (not served): discovery events. */
package com.connectsdk.discovery;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.command.ServiceCommandError;

/**
 * Receives devices as discovery finds, updates or loses them.
 */
public interface DiscoveryManagerListener {

    /** A device was found. */
    void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device);

    /** A known device changed. */
    void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device);

    /** A device went away. */
    void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device);

    /** Discovery could not run. */
    void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error);
}
