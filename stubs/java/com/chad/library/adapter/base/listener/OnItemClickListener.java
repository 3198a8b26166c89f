/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served in a compatible version): touch listener for item taps. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Touch listener that reports item taps through {@link #onSimpleItemClick}; the other callbacks
 * do nothing unless overridden.
 */
public abstract class OnItemClickListener extends SimpleClickListener {

    /** A tap on a row, with its data position. */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
