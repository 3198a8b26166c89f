/*
 * Shows a paged list of singers from the data service and opens a singer's home list when an item
 * child is tapped. page holds the page to fetch. loadSingerData asks for 20 singers on an IO
 * thread and handles the reply on the main thread, where addMoreDataList merges it into
 * contentArray and gives it to the adapter. Load-more requests advance page and errors step it
 * back.
 */
package org.teltabex.app.newMusic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.model.SingerMetaJson;
import org.teltabex.app.musicv2.model.SingerWrokListJson;
import org.teltabex.easter.api.model.response.ResultModel;

public class HotSingerArrayActivity  extends AbsMusicControlActivity {

    public static void  startActivity(Context contxt) {
        Intent intent = new Intent(contxt, HotSingerArrayActivity.class);
        contxt.startActivity(intent);
    }

        RecyclerView tableList;
        SingerHotListAdapter newLayoutAdapter;
        /**
         * 1-based; while it is 1 the next reply replaces the list instead of extending it.
         */
        int page = 1;// background request page info
        /**
         * After the first reply this is the very list the adapter shows, and click positions are
         * looked up in it, so the two must stay in step.
         */
        public List<SingerMetaJson> contentArray = null;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.new_singer_activity_layout);

            tableList = (RecyclerView)findViewById(R.id.recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false);
            tableList.setLayoutManager(linearLayoutManager);
            // The adapter starts with no data; rows arrive only through addMoreDataList.
            newLayoutAdapter = new SingerHotListAdapter(null);
            tableList.setAdapter(newLayoutAdapter);
            contentArray = new ArrayList<>();
            newLayoutAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page is advanced before the request is sent. If the request fails,
                    // onError steps it back so the same page is requested again.
                    page= page + 1;
                    loadData();
                }
            }, tableList);
            // Keeps the activity for the listener below, where this would mean the listener.
            HotSingerArrayActivity contentThis  = this;
            tableList.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                    // The position indexes contentArray, the same list the adapter displays.
                    SingerMetaJson ele = contentArray.get(position);
                    MusicListActivity.start(contentThis,
                            ele.id,
                            MusicListActivity.MusicListType.singerHome, false, false);
                }
            });
        }

        @Override
        protected void onPause() {
            super.onPause();
        }


        @Override
        public void onPointerCaptureChanged(boolean hasCapture) {
            super.onPointerCaptureChanged(hasCapture);
        }

        @Override
        protected boolean showBackButton() {
            return true;
        }

        @Override
        protected void loadData() {
            loadSingerData();
        }

        private void  loadSingerData(){
            // 20 is the page size; addMoreDataList uses the same number to detect the last page.
            ApiManager.getInstence().getDataFullDataService().getSingerList(page,20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<ResultModel<SingerWrokListJson>>(){
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull ResultModel<SingerWrokListJson> result) {
                            SingerWrokListJson resultJson = result.getContent();
                            stopWaitingProgress();
                            // Load-more is marked complete before merging, so a short page can
                            // still switch it to the end state inside addMoreDataList.
                            newLayoutAdapter.loadMoreComplete();
                            addMoreDataList(resultJson);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            stopWaitingProgress();
                            // Undoes the advance made by the load-more listener; page never drops
                            // below 1.
                            if (page > 1) {
                                page = page - 1;
                            }
                            newLayoutAdapter.loadMoreFail();
                        }

                        @Override
                        public void onComplete() {
                          stopWaitingProgress();
                        }
                    });
        }

    public  void addMoreDataList(SingerWrokListJson resultJson) {
        // A missing body or list is taken as the end of the data and leaves the shown rows as they
        // are.
        if(resultJson  == null  || resultJson.list == null  ){
            newLayoutAdapter.loadMoreEnd();
            return;
        }

        // A page with fewer than 20 singers is the last: a reply of 12 on page 3 appends those 12
        // and stops further load-more requests.
        if(resultJson.list.size() < 20){
            newLayoutAdapter.loadMoreEnd();
        }
        if(page == 1){
            // Page 1 takes the reply's list object itself, so later pages are appended to that
            // object.
            contentArray = resultJson.list;
        }else{
            contentArray.addAll(resultJson.list);
        }
        newLayoutAdapter.setNewData(contentArray);
        newLayoutAdapter.notifyDataSetChanged();
    }
}
