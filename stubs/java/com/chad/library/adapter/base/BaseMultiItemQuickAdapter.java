/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served in a compatible version): the adapter picking each row's layout by item type. */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Adapter whose rows use the layout registered with {@link #addItemType} for the item's
 * {@link MultiItemEntity#getItemType()}.
 *
 * @param <T> item type
 * @param <K> view holder type
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    /** Creates an adapter showing {@code data} (null means empty). */
    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Registers the layout used for items of {@code type}. */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    /** Returns the item's own type. */
    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item.getItemType();
    }

    /** Inflates the layout registered for {@code viewType}. */
    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int index = layouts.indexOfKey(viewType);
        // An unregistered type throws here. The library goes on to inflate a layout id it cannot
        // find and fails there.
        if (index < 0) {
            throw new IllegalStateException("No layout registered with addItemType for item type " + viewType);
        }
        return createBaseViewHolder(parent, layouts.valueAt(index));
    }
}
