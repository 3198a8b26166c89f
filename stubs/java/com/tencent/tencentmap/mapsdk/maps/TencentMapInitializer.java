/* Stand-in for the Tencent Map SDK (not served with these members): SDK-wide settings. */
package com.tencent.tencentmap.mapsdk.maps;

/**
 * Holds the user's consent to the map SDK's privacy terms.
 */
public final class TencentMapInitializer {

    private static volatile boolean agreePrivacy;

    private TencentMapInitializer() {
    }

    /**
     * Records whether the user agreed to the privacy terms.
     */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public static boolean getAgreePrivacy() {
        return agreePrivacy;
    }
}
