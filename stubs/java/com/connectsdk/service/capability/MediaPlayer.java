/* Stand-in for Connect SDK (not served): the media playing capability of a device. */
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.command.ServiceCommandError;

/**
 * Plays media on a device; obtained with ConnectableDevice.getCapability(MediaPlayer.class).
 */
public interface MediaPlayer {

    /**
     * Asks the device to play {@code mediaInfo}, looping it when {@code shouldLoop}; the outcome
     * goes to {@code listener}.
     */
    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);

    /**
     * Receives the outcome of {@link #playMedia}.
     */
    interface LaunchListener {

        /** The device accepted the media. */
        void onSuccess(MediaLaunchObject launchObject);

        /** The device could not play the media. */
        void onError(ServiceCommandError error);
    }

    /**
     * Describes a launched media session.
     */
    class MediaLaunchObject {

        private final MediaInfo mediaInfo;

        /** Creates a session for the given media. */
        public MediaLaunchObject(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
        }

        /** The media being played. */
        public MediaInfo getMediaInfo() {
            return mediaInfo;
        }
    }
}
