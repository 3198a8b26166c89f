/*
 * Installs itself as the list's own scroll listener and fires onLoadMore when the last row scrolls
 * into view. A loading flag makes sure each page is requested only once. The caller must answer
 * every request with onLoadMoreComplete, or no further page is asked for, and must call
 * setCanLoadMore(false) to stop paging. The footer's progress bar and end text are recomputed from
 * loading, canLoadMore and the item count each time one of them changes, and a listener set from
 * outside still gets every scroll event first.
 */
package org.teltabex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import org.teltabex.app.R;

/**
 * A ListView that asks for the next page when it is scrolled to its end. The footer
 * (load_more_footer) shows a progress bar while a page loads and "没有更多了" once the caller says
 * there is nothing more.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final View footer;
    private final View progressBar;
    private final View noMoreText;
    private OnLoadMoreListener onLoadMoreListener;
    private OnScrollListener outerScrollListener;
    private boolean canLoadMore = true;
    private boolean loading = false;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        footer = LayoutInflater.from(context).inflate(R.layout.load_more_footer, this, false);
        progressBar = footer.findViewById(R.id.load_more_progressBar);
        noMoreText = footer.findViewById(R.id.no_more_textView);
        // Added as a non-selectable footer in the constructor, so every count the scroll callbacks
        // report includes it.
        addFooterView(footer, null, false);
        updateFooter();
        // Calls super because the overridden setter only stores an outer listener; this list must
        // remain the listener the platform calls.
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * Whether more pages exist; false stops further requests and shows the end text.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        updateFooter();
    }

    /**
     * Called when a page (or a refresh) has finished loading.
     */
    public void onLoadMoreComplete() {
        loading = false;
        updateFooter();
    }

    /**
     * Scroll events still reach a listener set from outside.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.outerScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Counts data rows only: with 1 header, 20 items and the footer, a totalItemCount of 22
        // gives 20. An empty list therefore never triggers a load.
        int items = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        // the footer is in sight: the last row has been reached
        if (items > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Runs on every scroll frame while the end is in sight; the guard in loadMore turns
            // the repeats into a single request.
            loadMore();
        }
    }

    private void loadMore() {
        // Refuses while a request is out, after the end is reached, or when there is no listener.
        // The flag is set before the callback, so a re-entry from inside the callback is also
        // refused.
        if (loading || !canLoadMore || onLoadMoreListener == null) {
            return;
        }
        loading = true;
        updateFooter();
        onLoadMoreListener.onLoadMore();
    }

    private void updateFooter() {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Counts only data rows, so the end text stays hidden on an empty list; with no adapter
        // the count is 0.
        int items = getAdapter() == null ? 0 : getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
        noMoreText.setVisibility(!canLoadMore && !loading && items > 0 ? View.VISIBLE : View.GONE);
    }
}
