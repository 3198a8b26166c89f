/* Stand-in for the Tencent Map SDK (not served with these members): the map's on-screen controls. */
package com.tencent.tencentmap.mapsdk.maps;

/**
 * Which map controls are on. The stand-in keeps the settings; it draws no controls.
 */
public class UiSettings {

    private boolean compassEnabled;
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    /**
     * Extra compass padding in pixels; accepted and ignored, as no compass is drawn.
     */
    public void setCompassExtraPadding(int paddingX, int paddingY) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
