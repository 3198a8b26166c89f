/*
 * Turns on nested scrolling whichever constructor builds the list, so the list's scroll distances
 * are first offered to a nested-scrolling parent.
 */
package org.teltabex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

/**
 * A ListView that takes part in nested scrolling, so that inside a CoordinatorLayout its scrolling
 * also moves (collapses) the app bar like a RecyclerView's does.
 */
public class CompatListView extends ListView {

    public CompatListView(Context context) {
        this(context, null);
    }

    public CompatListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public CompatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors chain here, so this one call covers both XML inflation and
        // creation in code; without it a CoordinatorLayout parent never sees the list's scrolls.
        ViewCompat.setNestedScrollingEnabled(this, true);
    }
}
