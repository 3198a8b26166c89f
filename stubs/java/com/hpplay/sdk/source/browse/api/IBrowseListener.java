/* Stand-in for the LeLink cast SDK (not served): browse result listener. */
package com.hpplay.sdk.source.browse.api;

import java.util.List;

/**
 * Receives the cast receivers found by browsing.
 */
public interface IBrowseListener {

    /** Result code for a successful browse. */
    int BROWSE_SUCCESS = 1;

    /** Called with a result code and the receivers found so far. */
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
