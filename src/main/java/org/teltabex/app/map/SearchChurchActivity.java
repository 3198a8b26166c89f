/*
 * Searches churches by keyword near a location passed in by the caller and shows them in a paged
 * list. Each submit resets paging to page 1 and replaces the list. Scrolling to the end loads the
 * next page for the last submitted keyword, which is kept in cahceKey. The screen opens with an
 * empty-keyword search. When a screen started from here returns a ChurchItemModel under "key", the
 * result is passed to this activity's caller and the activity closes.
 */
package org.teltabex.app.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;

public class SearchChurchActivity extends AbsMusicControlActivity {
    private double latitude=0;
    private double longitude=0;
    private static final String LatitudeKey = "LatitudeKey";
    private static final String LongitudeKey = "LongitudeKey";
    private int page = 1;
    /**
     * The context is cast to Activity for startActivityForResult with request code 1, so callers
     * must pass an Activity.
     */
    public static void startActivity(Context context, double latitude, double longitude) {
        Intent intent = new Intent(context, SearchChurchActivity.class);
        intent.putExtra(LatitudeKey, latitude);
        intent.putExtra(LongitudeKey, longitude);
        ((Activity) context).startActivityForResult(intent,1);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    SearchView searchView;
    RecyclerView tableView;
    ChurchTableAdapter listAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.church_more_info_layout);
        // If the extras are missing, both coordinates fall back to 0.
        latitude = getIntent().getDoubleExtra(LatitudeKey, 0);
        longitude = getIntent().getDoubleExtra(LongitudeKey, 0);
        searchView = findViewById(R.id.search);
        searchView.setVisibility(View.VISIBLE);
        ImageView icon = searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        // Shrinking the magnifier icon to 0 by 0 hides it without removing it from the
        // SearchView's layout.
        icon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //点击搜索按钮时触发方法
            @Override
            public boolean onQueryTextSubmit(String query) {
                // page is reset before loading, because the response handler uses page 1 to decide
                // between replacing the list and appending to it.
                page = 1;
                loadCurrentLocationList(query);
                //隐藏软键盘
                InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (systemService != null) {
                    systemService.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                }
                // Returning false lets the SearchView continue with its default submit handling.
                return false;
            }

            //当搜索内容改变时触发该方法
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        tableView = (RecyclerView)findViewById(R.id.recyclerview);
        tableView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listAdapter = new ChurchTableAdapter(null);
        tableView.setAdapter(listAdapter);

        listAdapter.setOnLoadMoreListener(()->{
            // The page is advanced before the request; onError rolls it back so the next load-more
            // retries the same page.
            ++page;
            loadCurrentLocationList(cahceKey);
        }, tableView);
        loadCurrentLocationList("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose "key" extra is a ChurchItemModel is forwarded, with result code 1
        // and the same intent; any other result leaves this screen open.
        if (requestCode == 1) {
            if(data != null && data.getSerializableExtra("key") instanceof ChurchItemModel){
                setResult(1, data);
                finish();
            }
        }
    }

    private String cahceKey;
    private void loadCurrentLocationList( String searchKey) {
        // The keyword is stored so that load-more pages repeat the most recent search.
        cahceKey = searchKey;
        SearchByFilterParam searchChurchParam = new SearchByFilterParam();
        searchChurchParam.lat = latitude;
        searchChurchParam.lng = longitude;
        searchChurchParam.filterStr = searchKey;
        searchChurchParam.pageIndex = page;
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, where
        // the adapter may be touched.
        ApiManager.getInstence().getDataService().searchByKey(searchChurchParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ChurchListModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Page 1 is never decremented, so page stays at least 1.
                        if (page > 1) {
                            --page;
                        }
                        listAdapter.loadMoreFail();
                        showToast(e.toString());
                    }
                    @Override
                    public void onNext(ChurchListModel result) {
                        // Completing the load-more state first keeps the footer from staying in
                        // loading mode, whatever the result.
                        listAdapter.loadMoreComplete();
                        if(result != null&&result.list!=null) {
                            if(page == 1){
                                listAdapter.setNewData(result.list);
                            }else{
                                listAdapter.addData(result.list);
                            }
                            // Fewer than 10 items ends paging. With a page size of 20, a page of 7
                            // ends it, while a page of 15 keeps it open.
                            if(result.list.size()<10){
                                listAdapter.loadMoreEnd();
                            }
                        }else{
                            // A null result or null list clears the list only on a first page; on
                            // later pages the existing rows stay and paging ends.
                            if(page == 1){
                                listAdapter.setNewData(null);
                            }
                            listAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }



}
