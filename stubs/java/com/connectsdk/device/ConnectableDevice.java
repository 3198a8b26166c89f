/* Stand-in for Connect SDK (not served): a cast device; here always the simulated one. */
package com.connectsdk.device;

import android.text.TextUtils;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.List;

/**
 * A device found by discovery. Cast devices are hardware, so the only device here is the
 * simulated one handed out by DiscoveryManager: connecting succeeds at once and its
 * {@link MediaPlayer} accepts any media with a URL. Listeners are called on the calling thread.
 */
public class ConnectableDevice {

    /** Error code for media without a URL. */
    public static final int ERROR_NO_MEDIA = 1;
    /** Error code for playing on a device that is not connected. */
    public static final int ERROR_NOT_CONNECTED = 2;

    private final String friendlyName;
    private final String modelName;
    private final String ipAddress;
    private final String serviceId;
    private final List<ConnectableDeviceListener> listeners = new ArrayList<>();
    private final MediaPlayer mediaPlayer = this::playMedia;
    private DeviceService.PairingType pairingType;
    private boolean connected;

    /** Creates a device with the given names, address and service id. */
    public ConnectableDevice(String friendlyName, String modelName, String ipAddress,
            String serviceId) {
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.ipAddress = ipAddress;
        this.serviceId = serviceId;
    }

    /** The name the user gave the device. */
    public String getFriendlyName() {
        return friendlyName;
    }

    /** The device's model name. */
    public String getModelName() {
        return modelName;
    }

    /** The device's IP address. */
    public String getIpAddress() {
        return ipAddress;
    }

    /** The id of the service the device was found through, e.g. "DLNA". */
    public String getServiceId() {
        return serviceId;
    }

    /** The names of the device's services, joined with commas. */
    public String getConnectedServiceNames() {
        return serviceId;
    }

    /** Whether the device can be connected to. */
    public boolean isConnectable() {
        return true;
    }

    /** Whether the device is connected. */
    public boolean isConnected() {
        return connected;
    }

    /** The pairing type to use, or null for the service's own choice. */
    public DeviceService.PairingType getPairingType() {
        return pairingType;
    }

    /** Sets the pairing type to use; null leaves the choice to the service. */
    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    /** Adds a connection listener (once). */
    public void addListener(ConnectableDeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Removes a connection listener. */
    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    /** Connects; no pairing is needed, so the listeners get onDeviceReady at once. */
    public void connect() {
        // Connecting finishes here at once and always ends in onDeviceReady on the calling thread;
        // Connect SDK connects over the network, so readiness comes later and can instead end in
        // onPairingRequired or onConnectionFailed.
        connected = true;
        for (ConnectableDeviceListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceReady(this);
        }
    }

    /** Disconnects; when it was connected, the listeners get onDeviceDisconnected. */
    public void disconnect() {
        if (!connected) {
            return;
        }
        connected = false;
        for (ConnectableDeviceListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceDisconnected(this);
        }
    }

    /** Cancels a pairing in progress; there never is one here. */
    public void cancelPairing() {
    }

    /**
     * Returns the device's implementation of {@code capability}, or null when it has none; only
     * {@link MediaPlayer} is supported.
     */
    public <T> T getCapability(Class<T> capability) {
        return capability.isInstance(mediaPlayer) ? capability.cast(mediaPlayer) : null;
    }

    /** The simulated player: accepts media with a URL while connected. */
    private void playMedia(MediaInfo mediaInfo, boolean shouldLoop,
            MediaPlayer.LaunchListener listener) {
        // shouldLoop has no effect in this stub, whereas Connect SDK asks the device to loop the
        // media when it is true.
        if (listener == null) {
            return;
        }
        if (!connected) {
            listener.onError(new ServiceCommandError(ERROR_NOT_CONNECTED, "Device not connected"));
        } else if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.getUrl())) {
            listener.onError(new ServiceCommandError(ERROR_NO_MEDIA, "No media URL"));
        } else {
            listener.onSuccess(new MediaPlayer.MediaLaunchObject(mediaInfo));
        }
    }

    @Override
    public String toString() {
        return friendlyName;
    }
}
