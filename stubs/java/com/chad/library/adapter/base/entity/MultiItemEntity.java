/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served in a compatible version): the item contract of multi-type lists. */
package com.chad.library.adapter.base.entity;

/**
 * An item that tells {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter} which
 * layout it is shown with.
 */
public interface MultiItemEntity {

    /** Returns the item type, one registered with {@code addItemType}. */
    int getItemType();
}
