/* Stand-in for the LeLink cast SDK (not served): cast playback listener. */
package com.hpplay.sdk.source.api;

/**
 * Receives playback events from the cast receiver.
 */
public interface ILelinkPlayerListener {

    /** The receiver started playing. */
    void onStart();

    /** The receiver paused. */
    void onPause();

    /** The media played to its end. */
    void onCompletion();

    /** Playback was stopped. */
    void onStop();

    /** Playback failed; {@code what} is the error code. */
    void onError(int what, int extra);

    /** The receiver is loading the media. */
    void onLoading();

    /** An informational event. */
    void onInfo(int what, int extra);

    /** The receiver's volume changed, from 0 to 1. */
    void onVolumeChanged(float volume);

    /** Playback progress, in seconds. */
    void onPositionUpdate(long duration, long position);

    /** A seek finished at {@code position} seconds. */
    void onSeekComplete(int position);
}
