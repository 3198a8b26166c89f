/*
 * Builds the ExoPlayer objects used for audio playback: a player with an adaptive track selector,
 * and progressive media sources for single URIs. The constructor builds one data source factory
 * and keeps it, so every source this helper creates reads through it. That factory wraps an HTTP
 * factory whose user agent comes from the package name. A single static bandwidth meter is the
 * transfer listener for both layers.
 */
package org.teltabex.app.music;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

public class ExoplayerAudioHelper {
    /**
     * Static, so one meter is shared by every helper in the process and observes all of their
     * transfers.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private final Context mContext;
    private final String mUserAgent;
    private final DataSource.Factory mediaDataSourceFactory;

    public ExoplayerAudioHelper(Context context) {
        this.mContext = context;
        this.mUserAgent = Util.getUserAgent(mContext, context.getPackageName());
        // Must run after mUserAgent is set, because the HTTP factory built here reads that field.
        mediaDataSourceFactory = buildDataSourceFactory();
    }

    public SimpleExoPlayer getSimpleExoplayer() {
        // Each call builds a new player, which the caller owns and must release.
        return new SimpleExoPlayer.Builder(mContext).setTrackSelector(new DefaultTrackSelector(mContext, new AdaptiveTrackSelection.Factory())).build();
    }

    public ProgressiveMediaSource getExtractorMediaSource(Uri uri) {
        // The source detects the container format from the stream itself, so it suits plain audio
        // files rather than adaptive manifests.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(uri);
        return videoSource;
    }

    public DataSource.Factory getMediaDataSourceFactory() {
        return mediaDataSourceFactory;
    }

    private DataSource.Factory buildDataSourceFactory(TransferListener listener) {
        // DefaultDataSourceFactory opens file, asset and content URIs itself and passes http(s)
        // URIs to the HTTP factory; the same listener is given to both.
        return new DefaultDataSourceFactory(mContext, listener, buildHttpDataSourceFactory(listener));
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener listener) {
        return new DefaultHttpDataSourceFactory(mUserAgent, listener);
    }

    private DataSource.Factory buildDataSourceFactory() {
        return buildDataSourceFactory(BANDWIDTH_METER);
    }
}
