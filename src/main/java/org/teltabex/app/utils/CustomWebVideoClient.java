/*
 * Host contract: supply a FrameLayout and hear when a custom view shows or hides.
 */
package org.teltabex.app.utils;

import android.widget.FrameLayout;

public interface CustomWebVideoClient {

    FrameLayout getCurrentLayout();

    void onShowCustomView();

    void onHideCustomView();

}
