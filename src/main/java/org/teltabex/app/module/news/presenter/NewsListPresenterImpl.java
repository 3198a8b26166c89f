/*
 * Pages through a news category using cached HTTP requests. isLoading allows one request at a
 * time, and mDataPage holds the page that loadMore asks for next. A completed, non-null response
 * advances the page and tells the view whether to replace or append. refresh cancels any request
 * in flight and restarts at page 1. unsubscribe cancels the request and clears the flag.
 */
package org.teltabex.app.module.news.presenter;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import org.teltabex.app.model.ListNewsMeta;
import org.teltabex.app.module.news.view.NewsListView;
import org.teltabex.app.utils.AppUtils;
import org.teltabex.app.utils.HttpCachedCallback;
import org.teltabex.app.utils.HttpCachedRequest;

public class NewsListPresenterImpl implements NewsListPresenter {

    /**
     * A page with fewer items than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 10;
    private boolean isLoading;
    private RequestHandle mRequestHandle;
    private NewsListView newsListView;
    private long mNewsCateId;
    private int mDataPage = 1; // 数据起始页

    public NewsListPresenterImpl(long newsCateId, NewsListView newsListView) {
        this.mNewsCateId = newsCateId;
        this.newsListView = newsListView;
        this.newsListView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Cancelling the request can skip onFinish, so isLoading is cleared here to keep later
        // loads on this instance possible.
        if (mRequestHandle != null)
            mRequestHandle.cancel(true);
        isLoading = false;
    }

    @Override
    public void refresh() {
        // Without this cancel, loadData would see isLoading still set and drop the page-1 request.
        if (isLoading && mRequestHandle != null) {
            mRequestHandle.cancel(true);
            isLoading = false;
        }
        mDataPage = 1;
        loadMore();
    }

    @Override
    public void loadMore() {
        loadData(mDataPage);
    }

    private void loadData(final int page) {
        // A call made while a request is in flight is ignored rather than queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        RequestParams params = new RequestParams();
        params.put("m", "getnewslist");
        params.put("cate", mNewsCateId);
        params.put("page", page);
        mDataPage = page;
        mRequestHandle = HttpCachedRequest.getObject(AppUtils.getUrl("get_news"), params,  true,
                new HttpCachedCallback<ListNewsMeta>() {
            @Override
            public void onFinish(ListNewsMeta obj) {
                // Called for every finished request, including a null result, so the view's
                // loading indicator ends.
                newsListView.loadMoreComplete();
                if (null != obj) {
                    // For example, a page of 7 items is fewer than 10, so the view is told there
                    // is nothing more to load.
                    if (obj.getNewsMetaList().size() < PAGE_SIZE) {
                        newsListView.loadMoreEnd();
                    }
                    // page == 1 tells the view to replace its list instead of appending to it.
                    newsListView.updateUi(obj.getNewsMetaList(), obj.getNewsMetaBanerList(), page == 1);
                    // The page only advances on a non-null result, so a failed load retries the
                    // same page next time.
                    mDataPage++;
                }
                isLoading = false;
            }
        });
    }
}
