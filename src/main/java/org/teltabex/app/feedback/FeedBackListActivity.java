/*
 * Shows the user's feedback items as a vertical list that is fetched 20 at a time, with load-more
 * paging, and opens the submit screen from the commit button. The `page` field is shared state:
 * the load-more listener raises it before calling `loadData`, a failed fetch lowers it again, and
 * a result from the submit screen resets it to 1 so the list reloads from the start. Taps on a
 * row's child views open any web link found in the item's extend text.
 */
package org.teltabex.app.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.module.transport.widget.TransportActivity;
import org.teltabex.app.utils.AppUtils;

public class FeedBackListActivity extends BaseActivity {

    RecyclerView recyclerView;
    FeedBackListAdapter listAdapter;
    /**
     * 1-based page number sent with each request; `loadData` reads it at call time, so it must be
     * set before the call.
     */
    int page = 1;

    @Override
    protected void loadData() {

        // Fetches page `page` with page size 20 on the io scheduler and delivers the list on the
        // main thread.
        ApiManager.getInstence()
            .getDataService()
            .getFeedBackList(page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiObserver<List<FeedBackJson>>(){

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override public void onError(Throwable e) {
                    showToast(e.toString());
                    // Undoes the load-more increment so a retry asks for the same page again, e.g.
                    // load-more moves 2 to 3, the failure brings it back to 2; page 1 is never
                    // lowered.
                    if (page > 1) { page--; }
                    if (listAdapter != null) { listAdapter.loadMoreFail(); }
                }

                @Override
                public void onNext(List<FeedBackJson> model) {
                    if (listAdapter == null) { return;}
                    if (model == null) {return;}
                    listAdapter.loadMoreComplete();

                    // Page 1 replaces the whole list (first load or reload after a submit); later
                    // pages append to it.
                    if (page == 1) {
                        listAdapter.setNewData(model);
                    } else {
                        listAdapter.addData(model);
                    }

                    // A short page, including an empty one, means there is no more data, so
                    // load-more stops, e.g. pages of 20 then 7 items end after page 2.
                    if (model.size() < 20) {
                        listAdapter.loadMoreEnd();
                    }
                }
                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feed_back_list_layout);

        FeedBackListActivity thisContext = this;
        TextView commit = findViewById(R.id.commit);
        commit.setOnClickListener(v -> {
            Intent intent = new Intent(thisContext, UpFeedBackAcivity.class);
            // `launcher` is assigned at the end of onCreate, before any click can reach this
            // listener.
            launcher.launch(intent);
        });

        recyclerView = findViewById(R.id.recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; rows arrive only through `onNext`.
        listAdapter = new FeedBackListAdapter(null);
        recyclerView.setAdapter(listAdapter);

        // Fires when the list nears its end; the page is raised first so `loadData` requests the
        // next page.
        listAdapter.setOnLoadMoreListener(() -> {
            page ++;
            loadData();
        }, recyclerView);

        // Receives clicks on the child views the adapter registers (content and selectedText) in
        // any row.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FeedBackJson item = (FeedBackJson) adapter.getItem(position);
                if (item == null) {return ;}

                //http链接的URL
                String content = item.getExtend();
                if (content == null) {return;}
                // Only extend text containing "http" is passed to `parseWebUrl`; a null result
                // opens nothing.
                if (!content.contains("http")) {return;}

                String art = AppUtils.parseWebUrl(content);
                if (art != null) {
                    TransportActivity.openActivity(thisContext, art);
                }
            }
        });

        // Any result from the submit screen, including a cancel, resets to page 1 and reloads the
        // list.
        launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                page = 1;
                this.loadData();
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only for request code 0 with result code 100, the code the submit
        // screen sets on success.
        if (resultCode == 100 && requestCode == 0) {
            this.page = 1;
            this.loadData();
        }
    }
}
