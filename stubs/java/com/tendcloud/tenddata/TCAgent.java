/* Stand-in for TalkingData analytics (not served): events are dropped, nothing is recorded. */
package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Analytics entry point. There is no analytics service here, so events go nowhere.
 */
public final class TCAgent {

    private TCAgent() {
    }

    /** Would record the event {@code eventId}; does nothing here. */
    public static void onEvent(Context context, String eventId) {
    }
}
