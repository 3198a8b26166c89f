/*
 * A base fragment for screens with a pull-to-refresh wrapper around a vertical list, where
 * subclasses supply the data loading and the item-tap handling. Loading is keyed on the isRefresh
 * flag: onAttach sets it, and the next onResume calls loadListData(0) and clears it, so a screen
 * loads once per attach unless setIsRefresh(true) is called before a later resume. Each
 * pull-to-refresh gesture starts a background task that posts loadListData back to the UI thread.
 * Subclasses install their adapter with setListViewAdapter and clear the spinner themselves with
 * setRefreshing(false).
 */
package org.teltabex.app.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.teltabex.app.R;
import org.teltabex.app.minterface.ReturnTop;
import org.teltabex.app.utils.ViewUtils;

/**
 * For case : SwipeRefreshLayout(progress) -> RecyclerView(content_list)
 */
public abstract class AbsRecyclerViewFragment extends BaseFragment implements ReturnTop {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private int mPageCount;
    private boolean isRefresh;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set on every attach so that the first onResume after attaching loads the list.
        isRefresh = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_content_list, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Tells the RecyclerView that adapter changes never change its own size, so it can skip a
        // relayout when items change.
        mRecyclerView.setHasFixedSize(true);
        
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must run after both findViewById calls, because the listeners are added to both views.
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
        // Only flagged resumes reload, so coming back from another screen keeps the current list
        // unless setIsRefresh(true) was called first.
        if (isRefresh) {
            loadListData(0);
            isRefresh = false ;
        }
    }

    protected int dividerHeight() {
        return 0;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new task per gesture, because an AsyncTask instance can only be executed once;
                // mPageCount becomes params[0] and is passed to loadListData as its type argument.
                new DummyBackgroundTask().execute(mPageCount);
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                onRecyclerItemClick(baseQuickAdapter, view, i);
            }
        });
    }

    protected abstract void onRecyclerItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i);

    /**
     * Runs no loading on the worker thread itself: doInBackground hands loadListData to the UI
     * thread and then holds the worker for three seconds, while the spinner stays up until the
     * subclass clears it.
     */
    private class DummyBackgroundTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(final Integer... params) {
            // A detached fragment has no activity, so a refresh started just before detaching
            // loads nothing.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        loadListData(params[0]);
                    }
                });
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    protected void setListViewAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * load listview data
     */
    public abstract void loadListData(final int type);

    /**
     * Subclasses call this with false once loadListData has its data, since nothing else here
     * stops the refresh spinner.
     */
    public void setRefreshing(boolean isRefreshed) {
        mSwipeRefreshLayout.setRefreshing(isRefreshed);
    }

    public SwipeRefreshLayout getmSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public void returnTop() {
        ViewUtils.scrollToTop(mRecyclerView);
    }

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
