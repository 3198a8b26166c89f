/*
 * Caps AudioTrack's reported playback head by elapsed time. play stamps a start time, and pause
 * and stop bank the frames played so far and clear that stamp. flush zeroes the count and restarts
 * a running clock. getPlaybackHeadPosition returns the lesser of the frames written and the
 * time-based count.
 */
package org.teltabex.app;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The host's audio output plays in time: Robolectric's AudioTrack counts every frame written as
 * played at once, so a player would run through a track in an instant; here the playback head
 * moves with the clock at the track's sample rate while playing (and never past what was written).
 * ExoPlayer decodes and writes the audio as on a phone. Registered for every test in
 * robolectric.properties.
 */
@Implements(AudioTrack.class)
public class ShadowPlayingAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    /**
     * Frames counted up to the last pause or stop; reset by flush.
     */
    private long framesBefore;
    /**
     * Uptime in ms when playing last resumed, or -1 while not playing.
     */
    private long playingSince = -1;

    @Implementation
    @Override
    protected void play() {
        super.play();
        // A second play while already playing keeps the earlier start, so no elapsed time is lost.
        if (playingSince < 0) {
            playingSince = SystemClock.uptimeMillis();
        }
    }

    @Implementation
    protected void pause() {
        hold();
        Shadow.directlyOn(track, AudioTrack.class, "pause");
    }

    @Implementation
    protected void stop() {
        hold();
        Shadow.directlyOn(track, AudioTrack.class, "stop");
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        framesBefore = 0;
        if (playingSince >= 0) {
            playingSince = SystemClock.uptimeMillis();
        }
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        return (int) Math.min(super.getPlaybackHeadPosition(), played());
    }

    private long played() {
        // For example, 500 ms at 44100 Hz gives 500 × 44100 / 1000 = 22050 frames; multiplying
        // before dividing keeps sub-second precision.
        long running = playingSince < 0 ? 0 : (SystemClock.uptimeMillis() - playingSince) * track.getSampleRate() / 1000;
        return framesBefore + running;
    }

    private void hold() {
        framesBefore = played();
        playingSince = -1;
    }
}
