/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served in a compatible version): touch listener for child view taps. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Touch listener that reports taps on registered child views through
 * {@link #onSimpleItemChildClick}; the other callbacks do nothing unless overridden.
 */
public abstract class OnItemChildClickListener extends SimpleClickListener {

    /** A tap on a child view registered with {@code addOnClickListener}, with the data position. */
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
