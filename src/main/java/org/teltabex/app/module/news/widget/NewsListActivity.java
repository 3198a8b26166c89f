/*
 * Loads tag pages through loadPage, which picks the diocese or app endpoint from mOrgId and feeds
 * the results to NewsListAdapter. mPage is the page being asked for: a refresh sets it to 1 and
 * replaces the data, load-more raises it and appends, and a failure puts it back. Only one request
 * runs at a time, and each response is handled against the page number it was sent with. Tapping
 * an article marks it read and opens NewsDetailedActivity in the matching mode.
 */
package org.teltabex.app.module.news.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.adapter.NewsListAdapter;
import org.teltabex.app.diocese.model.ArticleEntityModel;
import org.teltabex.app.diocese.model.ArticleTagModel;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Articles filed under one tag, 20 a page: the app's (news/tag) or, with an org id, a diocese's
 * (org/news/tag). The tag's name becomes the title once the first page arrives.
 */
public class NewsListActivity extends BaseActivity {

    private static final String EXTRA_TAG_ID = "tag_id";
    private static final String EXTRA_ORG_ID = "org_id";
    private static final int PAGE_SIZE = 20;

    private int mTagId;
    private int mOrgId;
    /**
     * 1-based; the number of the page most recently asked for.
     */
    private int mPage = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private NewsListAdapter mAdapter;
    /**
     * The request in flight; it is disposed before each new request and in onDestroy.
     */
    private Disposable mDisposable;

    public static void openTag(Context context, long tagId) {
        Intent intent = new Intent(context, NewsListActivity.class);
        // Narrowed to int, because onCreate reads the extra with getIntExtra.
        intent.putExtra(EXTRA_TAG_ID, (int) tagId);
        context.startActivity(intent);
    }

    public static void openDioceseTag(Context context, int tagId, int orgId) {
        Intent intent = new Intent(context, NewsListActivity.class);
        intent.putExtra(EXTRA_TAG_ID, tagId);
        intent.putExtra(EXTRA_ORG_ID, orgId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTagId = getIntent().getIntExtra(EXTRA_TAG_ID, 0);
        mOrgId = getIntent().getIntExtra(EXTRA_ORG_ID, 0);
        setContentView(R.layout.recycler_activity_list);
        // Blank until the first answer brings the tag name.
        setTitle("");
        // mSwipeRefreshLayout comes from findView, so it must exist once the layout is set.
        mSwipeRefreshLayout.setRefreshing(true);
        loadPage();
    }

    @Override
    protected void findView() {
        mSwipeRefreshLayout = findViewById(R.id.swiperefresh);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewsListAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Page 1 makes onNext replace the list rather than append to it.
            mPage = 1;
            loadPage();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            loadPage();
        }, mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArticleEntityModel item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            item.addReadHistory();
            // Adapter item positions leave out the headers, so the header count is added to reach
            // the row.
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
            // Same rule as loadPage: a positive org id means a diocese article.
            if (mOrgId > 0) {
                NewsDetailedActivity.openDioceseArticle(this, item.id, mOrgId, item.title);
            } else {
                NewsDetailedActivity.open(this, item.id, item.title);
            }
        });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    private void loadPage() {
        if (mDisposable != null) {
            // Dropping the older request keeps a slow answer from landing after a newer one. For
            // example, a refresh started while page 3 is still loading would otherwise have page 3
            // appended to the new page 1.
            mDisposable.dispose();
        }
        Observable<ResultModel<ArticleTagModel>> request = mOrgId > 0
                ? ApiManager.getInstence().getDataFullDataService().getOrgTagForNewList(mOrgId, mTagId, mPage, PAGE_SIZE)
                : ApiManager.getInstence().getDataFullDataService().getAppTagForNewList(mTagId, mPage, PAGE_SIZE);
        // Captured because mPage may change before the answer comes back.
        final int page = mPage;
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<ArticleTagModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ResultModel<ArticleTagModel> result) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Ends the adapter's load-more state in every case, so another load can
                        // start.
                        mAdapter.loadMoreComplete();
                        ArticleTagModel content = result == null ? null : result.getContent();
                        if (content == null) {
                            // No content is treated as the end of the list.
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        if (content.tag != null && !TextUtils.isEmpty(content.tag.name)) {
                            setTitle(content.tag.name);
                        }
                        List<ArticleEntityModel> list = content.list;
                        if (page == 1) {
                            // Page 1 replaces whatever was shown, even with a null list.
                            mAdapter.setNewData(list);
                        } else if (list != null) {
                            mAdapter.addData(list);
                        }
                        // A short page is the last one.
                        if (list == null || list.size() < PAGE_SIZE) {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mAdapter.loadMoreComplete();
                        // The failed page is asked again by the next load.
                        if (page > 1) {
                            mPage = page - 1;
                        }
                        showToast("加载失败，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
