/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served in a compatible version): the single-layout list adapter with headers, click listeners and load-more. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter that inflates one item layout, binds each item through
 * {@link #convert}, and optionally shows a header row, reports clicks with data positions
 * (header rows not counted) and asks for more data when the last item is bound.
 *
 * @param <T> item type
 * @param <K> view holder type
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of the header row; chosen far from the small item types apps use. */
    public static final int HEADER_VIEW = 0x10000111;

    /** Context of the RecyclerView, set when the adapter is attached or creates a holder. */
    protected Context mContext;
    /** Inflater for {@link #mContext}. */
    protected LayoutInflater mLayoutInflater;
    /** Item layout of single-layout adapters (0 if the subclass chooses layouts itself). */
    protected int mLayoutResId;
    /** The items; the list passed in is kept, not copied. */
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private RecyclerView mRecyclerView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnabled;
    private boolean mLoading;
    private boolean mLoadMoreEnded;

    /** Creates an adapter showing {@code data} (null means empty) with the given item layout. */
    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    /** Creates an empty adapter with the given item layout. */
    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** Creates an adapter whose subclass picks the layout in {@link #onCreateDefViewHolder}. */
    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    /** Binds one item to its view holder; {@code item} is the data item at the holder's row. */
    protected abstract void convert(@NonNull K helper, T item);

    // ---------------------------------------------------------------- data

    /** Returns the item list (never null). */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** Returns the item at a data position, or null when the position is out of range. */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Replaces the list (null means empty), resets the load-more state and refreshes. */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        mLoading = false;
        // Load-more stays off here if setEnableLoadMore(false) was called. The library turns it
        // back on in setNewData whenever a load-more listener is set.
        mLoadMoreEnded = false;
        notifyDataSetChanged();
    }

    /** Appends one item. */
    public void addData(@NonNull T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    /** Appends items. */
    public void addData(@NonNull Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    /** Removes the item at a data position. */
    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    // ---------------------------------------------------------------- header

    /** Adds a view at the end of the header row and returns its index there. */
    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    private int addHeaderView(View header, int index) {
        boolean created = false;
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        boolean wasEmpty = mHeaderLayout.getChildCount() == 0;
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        int childCount = mHeaderLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        mHeaderLayout.addView(header, index);
        if (wasEmpty) {
            notifyItemInserted(0);
        }
        return index;
    }

    /** Makes {@code header} the first header view, replacing the one already there. */
    public int setHeaderView(View header) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) {
            return addHeaderView(header, 0);
        }
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        mHeaderLayout.removeViewAt(0);
        mHeaderLayout.addView(header, 0);
        return 0;
    }

    /** Redraws the item at a data position (the header row shifts adapter positions). */
    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /** Returns 1 when a header row is shown, else 0. */
    public int getHeaderLayoutCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    // ---------------------------------------------------------------- RecyclerView binding

    /** Sets this adapter on the RecyclerView and remembers it. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // A second call just rebinds here. The library throws when bindToRecyclerView has already
        // been called.
        recyclerView.setAdapter(this);
    }

    @Override
    public int getItemCount() {
        // Counts only the header row and the items. The library also counts its footer, empty view
        // and load-more row.
        return getHeaderLayoutCount() + mData.size();
    }

    /** Returns {@link #HEADER_VIEW} for the header row, else {@link #getDefItemViewType}. */
    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        return getDefItemViewType(position - headerCount);
    }

    /** View type of the item at a data position; 0 for single-layout adapters. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == HEADER_VIEW && mHeaderLayout != null) {
            if (mHeaderLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            holder = (K) new BaseViewHolder(mHeaderLayout);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.setAdapter(this);
        return holder;
    }

    /** Creates the holder of an item row; the default inflates {@link #mLayoutResId}. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    /** Inflates {@code layoutResId} into a new holder. */
    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        if (mLayoutInflater == null) {
            mContext = parent.getContext();
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /** Wraps an item view in a holder (the app has no BaseViewHolder subclasses). */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition < 0) {
            return;
        }
        holder.setAdapter(this);
        // Listeners set after a holder was created reach it at its next bind. The library attaches
        // them only when the holder is created.
        bindItemClickListeners(holder);
        convert(holder, mData.get(dataPosition));
        // The request comes once the last item is bound. The library asks when its load-more row,
        // shown after the items, is bound.
        if (dataPosition == mData.size() - 1) {
            requestLoadMoreIfNeeded();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        mContext = recyclerView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // The header row spans the whole width of a grid.
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == HEADER_VIEW) {
                        return grid.getSpanCount();
                    }
                    return previous == null ? 1 : previous.getSpanSize(position);
                }
            });
        }
    }

    // ---------------------------------------------------------------- clicks

    /** Sets the listener for taps on item rows. */
    public void setOnItemClickListener(@Nullable ItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Sets the listener for long presses on item rows. */
    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /** Sets the listener for taps on child views registered with addOnClickListener. */
    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    private void bindItemClickListeners(K holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = dataPositionOf(holder);
                if (position >= 0 && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = dataPositionOf(holder);
                return position >= 0 && mOnItemLongClickListener != null
                        && mOnItemLongClickListener.onItemLongClick(this, v, position);
            });
        }
    }

    /** Called by a holder when one of its registered child views is clicked. */
    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = dataPositionOf(holder);
        if (position >= 0 && mOnItemChildClickListener != null) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    private int dataPositionOf(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        return position - getHeaderLayoutCount();
    }

    // ---------------------------------------------------------------- load more

    /** Sets the load-more listener and enables loading more. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnabled = true;
        mLoading = false;
    }

    /** Sets the load-more listener for the adapter shown in {@code recyclerView}. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    /** Turns requests for more data on or off. */
    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    /** Ends the current request; binding the last item may request again. */
    public void loadMoreComplete() {
        mLoading = false;
    }

    /** Marks that there is no more data: no further requests until {@link #setNewData}. */
    public void loadMoreEnd() {
        mLoading = false;
        mLoadMoreEnded = true;
    }

    /** Ends the current request, which failed; binding the last item may request again. */
    public void loadMoreFail() {
        // A failed load is requested again as soon as the last item is bound again. The library
        // instead shows a failure row and waits until that row is tapped.
        mLoading = false;
    }

    /** As loadMoreEnd(); gone says whether the end footer hides, and this adapter shows none. */
    public void loadMoreEnd(boolean gone) {
        loadMoreEnd();
    }

    private void requestLoadMoreIfNeeded() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnabled || mLoading || mLoadMoreEnded) {
            return;
        }
        mLoading = true;
        // Posted: the listener usually changes the data, which is not allowed during layout.
        mainHandler.post(() -> {
            if (mRequestLoadMoreListener != null && mLoadMoreEnabled && !mLoadMoreEnded) {
                mRequestLoadMoreListener.onLoadMoreRequested();
            } else {
                mLoading = false;
            }
        });
    }

    // ---------------------------------------------------------------- listener types

    /**
     * Receives taps on item rows with the data position. Not named {@code OnItemClickListener}:
     * a member type of that name would be inherited by every subclass and hide the imported
     * {@link com.chad.library.adapter.base.listener.OnItemClickListener} there, which the app
     * uses by its simple name inside an adapter subclass.
     */
    public interface ItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Receives long presses on item rows with the data position; returns true if handled. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Receives taps on registered child views with the data position. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Asked for the next page when the last item is bound. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
