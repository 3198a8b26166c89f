/* Stand-in for the LeLink cast SDK (not served): SDK binding listener. */
package com.hpplay.sdk.source.api;

/**
 * Receives the outcome of {@link LelinkSourceSDK#bindSdk}.
 */
public interface IBindSdkListener {

    /** Called once binding has finished. */
    void onBindCallback(boolean bindSuccess);
}
