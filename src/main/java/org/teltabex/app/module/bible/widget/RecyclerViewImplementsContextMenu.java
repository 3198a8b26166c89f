/*
 * A RecyclerView that records which child was long-pressed, so context menus receive its adapter
 * position and item id.
 */
package org.teltabex.app.module.bible.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewImplementsContextMenu extends RecyclerView {
    private AdapterView.AdapterContextMenuInfo contextMenuInfo;

    public AdapterView.AdapterContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    /**
     * Runs before the menu is built, and the framework hands getContextMenuInfo's value to
     * onCreateContextMenu, so the info must be stored first. The position is NO_POSITION for a
     * view not bound to the adapter.
     */
    public boolean showContextMenuForChild(View originalView) {

        final int longPressPosition = getChildAdapterPosition(originalView);
        final long longPressId = getChildItemId(originalView);
        contextMenuInfo = new AdapterView.AdapterContextMenuInfo(originalView, longPressPosition, longPressId);
        return super.showContextMenuForChild(originalView);

    }

    public RecyclerViewImplementsContextMenu(Context context) {
        super(context);
    }

    public RecyclerViewImplementsContextMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewImplementsContextMenu(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
