/*
 * Overrides only the fit offset of LinearSmoothScroller, so scrolling ends with the target row
 * centred.
 */
package org.teltabex.app.newMusic;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that brings the target row to the middle of the list, so the lyric being sung
 * stays centred.
 */
public class CenterSmoothScroller extends LinearSmoothScroller {

    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Offset that puts the row's centre on the list's centre.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
