/* Stand-in for the LeLink cast SDK (not served): one simulated receiver that accepts any media. */
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Cast SDK entry point. Cast receivers are hardware, so browsing always finds one simulated
 * receiver, {@link #SIMULATED_RECEIVER_NAME}, which accepts any media with a URL and reports
 * loading and start to the play listener. Listeners are called on the calling thread.
 */
public final class LelinkSourceSDK {

    /** Display name of the simulated receiver. */
    public static final String SIMULATED_RECEIVER_NAME = "Simulated TV (stand-in)";
    /** onError code when the request has no URL or no receiver. */
    public static final int ERROR_INVALID_REQUEST = 1;

    private static final float VOLUME_STEP = 0.1f;
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private final LelinkServiceInfo simulatedReceiver =
            new LelinkServiceInfo(SIMULATED_RECEIVER_NAME);
    private IBrowseListener browseListener;
    private ILelinkPlayerListener playListener;
    private float volume = 0.5f;

    private LelinkSourceSDK() {
    }

    /** The single SDK instance. */
    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /** Binds the SDK with the given app id and secret; always succeeds here. */
    public void bindSdk(Context context, String appId, String appSecret,
            IBindSdkListener listener) {
        if (listener != null) {
            listener.onBindCallback(true);
        }
    }

    /** Unbinds the SDK and drops its listeners. */
    public void unBindSdk() {
        browseListener = null;
        playListener = null;
    }

    /** Sets the listener for browse results; null removes it. */
    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    /** Sets the listener for playback events; null removes it. */
    public void setPlayListener(ILelinkPlayerListener listener) {
        playListener = listener;
    }

    /** Browses for receivers: reports the simulated receiver to the browse listener. */
    public void startBrowse() {
        if (browseListener != null) {
            List<LelinkServiceInfo> found = new ArrayList<>();
            found.add(simulatedReceiver);
            browseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, found);
        }
    }

    /** Stops browsing; browsing finishes at once here, so nothing is left to stop. */
    public void stopBrowse() {
    }

    /**
     * Casts the media to the receiver in {@code info}: the play listener gets onLoading and
     * onStart, or onError when the URL or receiver is missing.
     */
    public void startPlayMedia(LelinkPlayerInfo info) {
        ILelinkPlayerListener listener = playListener;
        if (listener == null) {
            return;
        }
        if (info == null || TextUtils.isEmpty(info.getUrl())
                || info.getLelinkServiceInfo() == null) {
            listener.onError(ERROR_INVALID_REQUEST, 0);
            return;
        }
        // In this stub onLoading and onStart fire at once on the calling thread and no progress or
        // completion events follow, whereas the LeLink SDK reports them as the receiver actually
        // plays.
        listener.onLoading();
        listener.onStart();
    }

    /** Raises the receiver's volume one step and reports it. */
    public void addVolume() {
        changeVolume(VOLUME_STEP);
    }

    /** Lowers the receiver's volume one step and reports it. */
    public void subVolume() {
        changeVolume(-VOLUME_STEP);
    }

    private void changeVolume(float delta) {
        volume = Math.max(0f, Math.min(1f, volume + delta));
        if (playListener != null) {
            playListener.onVolumeChanged(volume);
        }
    }
}
