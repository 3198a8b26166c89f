/* Stand-in for the LeLink cast SDK (not served): a discovered cast receiver. */
package com.hpplay.sdk.source.browse.api;

/**
 * A cast receiver found by browsing. Only the simulated receiver exists here.
 */
public class LelinkServiceInfo {

    private final String name;

    /** Creates a receiver with the given display name. */
    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    /** The receiver's display name. */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
