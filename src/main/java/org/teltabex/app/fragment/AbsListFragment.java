/*
 * Provides a base list screen with pull-to-refresh and load-more paging, and leaves the actual
 * data loading to subclasses through loadListData. onCreateView inflates the layout, finds the
 * swipe layout and the list, and then wires their listeners. Pull-to-refresh requests page 0, and
 * each load-more asks for the next value of a page counter. Loading is posted back to the UI
 * thread from an AsyncTask, and the subclass reports completion through setRefreshing and
 * setCanLoadMore. The first resume after each attach loads page 0 once.
 */
package org.teltabex.app.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.teltabex.app.R;
import org.teltabex.app.utils.ViewUtils;
import org.teltabex.app.view.LoadMoreListView;

public abstract class AbsListFragment extends BaseFragment {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreListView mListView;
    /**
     * Last page requested by load-more. Pull-to-refresh resets it to 0 and each load-more
     * pre-increments it, so after a refresh two load-mores request pages 1 and 2.
     */
    private int mPageCount;
    private boolean isRefresh;   //标记页面恢复时是否需要刷新数据

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set on every attach so that the following onResume loads page 0 once.
        isRefresh = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_list, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        mListView = (LoadMoreListView) view.findViewById(android.R.id.list);
        // Subclasses choose the divider height by overriding dividerHeight, which returns 0 by
        // default.
        mListView.setDividerHeight(dividerHeight());
        // Must run after both views are found, because the listeners are attached to them.
        setListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes skip loading until setIsRefresh(true) is called again.
        if (isRefresh) {
            loadListData(0);
            isRefresh = false;
        }
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh always restarts from page 0 and resets mPageCount,
                        // so the next load-more continues from page 1.
                        mPageCount = 0;
                        new DummyBackgroundTask().execute(new Integer[]{0});
                    }
                }
        );

        mListView.setOnItemClickListener(setListOnItemClickListener());
        mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new DummyBackgroundTask().execute(new Integer[]{++mPageCount});
            }
        });
    }

    protected void setListViewAdapter(ListAdapter listAdapter) {
        mListView.setAdapter(listAdapter);
    }

    abstract protected AdapterView.OnItemClickListener setListOnItemClickListener();

    abstract public void loadListData(int page);

    /**
     * 设置是否正在刷新
     *
     * @param isRefreshing
     */
    public void setRefreshing(final boolean isRefreshing) {
        mSwipeRefreshLayout.setRefreshing(isRefreshing);
        // Also ends the list's load-more state, so a single call after any load clears either
        // indicator.
        mListView.onLoadMoreComplete();
    }

    /**
     * 设置是否可继续加载更多
     *
     * @param canLoadMore
     */
    public void setCanLoadMore(boolean canLoadMore) {
        mListView.setCanLoadMore(canLoadMore);
    }

    /**
     * 添加一个下拉头view
     */
    protected void addListHeaderView(View headerView) {
        // The header is added with no data and is not selectable.
        mListView.addHeaderView(headerView, null, false);
    }

    /**
     * Runs loadListData for the requested page on the UI thread, then holds the background thread
     * for 3000 ms before finishing.
     */
    private class DummyBackgroundTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(final Integer... params) {
            // With no attached activity, nothing is loaded and the task ends at once.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        loadListData(params[0]);
                    }
                });
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    public SwipeRefreshLayout getmSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public void returnTop() {
        ViewUtils.scrollToTop(mListView);
    }

    protected int dividerHeight() {
        return 0;
    }
}
