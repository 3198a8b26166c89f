/*
 * Shows a vertical list of dioceses fetched from the server and opens a diocese's home screen when
 * a row is tapped. The list is requested on each resume, but only until a response has filled
 * dioceseDataSource. That field both caches the data and backs the adapter and the row tap
 * handler. A separate info button opens a fixed news article.
 */
package org.teltabex.app.diocese;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.diocese.adapter.DioceseListAdapter;
import org.teltabex.app.diocese.model.ArtcleListModel;
import org.teltabex.app.diocese.model.DioceseItemModel;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;
import org.teltabex.easter.api.model.response.ResultModel;

public class DioceseListActivity extends AbsMusicControlActivity {

    private RecyclerView tableView;
    /**
     * Null until the first usable response. Once it is non-null, loadDioceseListData stops
     * requesting, and the row tap handler indexes into it by adapter position.
     */
    private List<DioceseItemModel> dioceseDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diocese_list_activity);
        tableView = (RecyclerView)findViewById(R.id.recyclerview);
        tableView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        setTitle("全部教区");
        // Captured so the anonymous listeners below can pass the activity as a Context.
        DioceseListActivity activity = this;
        findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailedActivity.open(activity, 47703L);
            }
        });
        // The position comes from the adapter, which was built on this same list, so the index
        // lines up with dioceseDataSource.
        tableView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DioceseItemModel model = dioceseDataSource.get(position);
                DioceseMainActivity.startAction(activity, model.id);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on resume instead of in onCreate lets a later resume request again after a null
        // response. The guard only lets the request through while no data has arrived.
        this.loadDioceseListData();
    }


    private void loadDioceseListData() {
        if(dioceseDataSource != null) {
            return;
        }
        // Asks only for page 1 with 20 items, and no further pages are requested. The network work
        // runs on the io scheduler and results arrive on the main thread, so the adapter can be
        // set directly in onNext.
        ApiManager.getInstence().getDataFullDataService()
                .getOrgForList(1,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<ArtcleListModel<DioceseItemModel>>>(){
                    @Override
                    public void onComplete() {
                        DioceseListActivity.this.stopWaitingProgress();
                    }
                    @Override
                    public void onNext(ResultModel<ArtcleListModel<DioceseItemModel>> modelJson) {
                        // A null result or null content leaves dioceseDataSource null, so the next
                        // onResume requests the list again.
                        if(modelJson == null || modelJson.getContent() == null) {
                            return;
                        }
                        dioceseDataSource = modelJson.getContent().list;
                        DioceseListAdapter adapter = new DioceseListAdapter(dioceseDataSource);
                        tableView.setAdapter(adapter);
                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void loadData() {

    }
}
