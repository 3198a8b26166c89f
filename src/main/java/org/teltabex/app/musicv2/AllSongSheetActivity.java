/*
 * Shows every song sheet in a two-column paged grid, with a swipeable strip of recommended sheets
 * as the grid's header and a background image that hides or shows as the grid scrolls. onCreate
 * builds the grid and header, then starts two independent requests: the recommended list fills the
 * header pager once, and the normal list fills the grid page by page. Paging state lives in
 * pageIndex, which the load-more listener raises before each request and the error path lowers
 * again. Scroll offsets are summed in overallYScroll and compared against slidingDistance, which
 * initScrollViewListener computes once.
 */
package org.teltabex.app.musicv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.musicv2.model.DataItemForValueJsonType;
import org.teltabex.app.musicv2.model.OfficialSheetItemJson;
import org.teltabex.app.musicv2.model.RecommentSheetListJson;
import org.teltabex.app.utils.StatusBarUtil;
import org.teltabex.app.utils.ViewUtils;
import org.teltabex.easter.api.model.response.ResultModel;

public class AllSongSheetActivity extends AbsMusicControlActivity {

  public static void startAcivity(Context activity) {
    Intent intent = new Intent(activity, AllSongSheetActivity.class);
    activity.startActivity(intent);
  }

  /**
   * 1-based page number of the normal sheet list; page 1 replaces the grid contents and any later
   * page is appended.
   */
  private int pageIndex = 1;
  RecyclerView tableList;
  private AllSongSheetAdapter songAdapter;
  ViewPager2 headerTable;
  ImageView mImageViewHeadBg;

  /**
   * Header background height in pixels, set to 260dp in initSlideShapeTheme before slidingDistance
   * is derived from it.
   */
  int imageBgHeight;
  // 滑动的距离，滑动监听处理变化的
  int overallYScroll = 0;
  // 整个滑动完成后的距离
  int slidingDistance;

  @Override
  protected void loadData() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.all_sheet_office_list_layout);
    supportPostponeEnterTransition();
    mImageViewHeadBg = findViewById(R.id.iv_title_head_bg);
    getToolbar().setBackgroundColor(0);
    setTitle("全部歌单");
    tableList = findViewById(R.id.recycler_view);
    int padding = TextLayoutUtil.dp2px(this, 10);
    // The grid's existing FrameLayout params are changed in place to give 10dp side margins before
    // the first layout pass.
    FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams)tableList.getLayoutParams();
    params1.setMargins(padding, 0, padding, 0);
    GridLayoutManager manager = new GridLayoutManager(this, 2);
    manager.setOrientation(GridLayoutManager.VERTICAL);
    tableList.setLayoutManager(manager);
    songAdapter = new AllSongSheetAdapter(null);
    tableList.setAdapter(songAdapter);
    // Load-more moves to the next page before requesting it; onError lowers pageIndex again so a
    // retry asks for the same page.
    songAdapter.setOnLoadMoreListener(()->{
      pageIndex++;
      loadAllSongSheetList();
    }, tableList);
    setTitle("");
    LayoutInflater layoutInflater = LayoutInflater.from(this);
    // The header is inflated without a parent and its ViewPager2 is kept in headerTable so
    // loadRecommendSheetList can install an adapter when its response arrives.
    View headTable = layoutInflater.inflate(R.layout.song_sheet_header_layout, null);
    headerTable = headTable.findViewById(R.id.view_pager);
    songAdapter.addHeaderView(headTable);
    // Both requests run concurrently and neither depends on the other's result.
    loadAllSongSheetList();
    loadRecommendSheetList();
    initSlideShapeTheme();
  }

  @Override
  protected boolean showBackButton() {
    return true;
  }

  /**
   * Places the header image behind the status bar and toolbar, then sets imageBgHeight before
   * initScrollViewListener so slidingDistance is computed from it.
   */
  private void initSlideShapeTheme() {
    int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
    int toolBarHeight = getToolbar().getLayoutParams().height;
    int headerHeight = toolBarHeight + statusBarHeight;
    // 1. preparation header image and tool bar
    mImageViewHeadBg.setVisibility(View.VISIBLE);
    ViewGroup.LayoutParams bgLayoutParam = mImageViewHeadBg.getLayoutParams();
    ViewGroup.MarginLayoutParams marginLayoutParam = (ViewGroup.MarginLayoutParams)mImageViewHeadBg.getLayoutParams();
    // A negative top margin pulls the image up so only its bottom headerHeight pixels sit behind
    // the status bar and toolbar; for example, a 500px image under a 200px header gets a margin of
    // -300.
    marginLayoutParam.setMargins(0, -(bgLayoutParam.height - headerHeight), 0, 0);
    ViewUtils.setImageViewAlpha(mImageViewHeadBg, 0);
    StatusBarUtil.setTranslucentImageHeader(this, 0, getToolbar());
    // 2. setup slide bar with header
    // update the size with header image
    imageBgHeight = TextLayoutUtil.dp2px(this, 260);
    // and then setup scroll with slide transform
    initScrollViewListener();
  }

  private void initScrollViewListener() {
    tableList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is summed over every scroll event, so overallYScroll follows the grid's offset from
        // the top; it is never reset when the list reloads.
        overallYScroll = overallYScroll + dy;
        scrollChangeHeader(overallYScroll);
      }
    });
    // toolbar height
    int toolbarHeight = (int)(getResources().getDimension(R.dimen.nav_bar_height) + StatusBarUtil.getStatusBarHeight(this));
    // tab strip values
    int bar_height = (int)getResources().getDimension(R.dimen.nav_bar_height_more);
    // 滑动的距离，要原覆盖导航栏上
    int distance = imageBgHeight - toolbarHeight - bar_height;
    // The image height minus toolbar plus status bar minus the extra bar height; for example, 780
    // - 240 - 120 = 420px.
    slidingDistance = distance;
  }

  private void scrollChangeHeader(int yScrolledDistance) {
    int scrolledDistance = yScrolledDistance;
    // Overscroll can push the sum below zero, so it is clamped to 0. With slidingDistance 420, an
    // offset of 300 hides the image and 500 shows it.
    if (scrolledDistance < 0) scrolledDistance = 0;
    if (scrolledDistance <= slidingDistance) {
      mImageViewHeadBg.setVisibility(View.GONE);
    } else {
      mImageViewHeadBg.setVisibility(View.VISIBLE);
    }
    // The title is set again on every scroll event.
    setTitle("全部歌单");
  }

  /// 查询推荐的歌单列表
  void loadRecommendSheetList(){
    // First page of 20 recommended sheets, fetched on an IO thread and delivered on the main
    // thread.
    ApiManager.getInstence().getDataFullDataService().getSongSheetRecommend(1, 20)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiObserver<ResultModel<RecommentSheetListJson>>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(ResultModel<RecommentSheetListJson> resultModel) {
            RecommentSheetListJson listJson = resultModel.getContent();
            // Null content leaves the header pager without an adapter.
            if(listJson == null){
              return;
            }
            List<DataItemForValueJsonType> items = new ArrayList<>();
            for (OfficialSheetItemJson objItem : listJson.list){
              // 0: header sheet item
              DataItemForValueJsonType itemType = new DataItemForValueJsonType(0);
              itemType.officialSheetItemJson = objItem;
              items.add(itemType);
            }
            // A fresh adapter is built for every response instead of updating one.
            AllSongSheetAdapter headerAdapter = new AllSongSheetAdapter(items);
            headerTable.setAdapter(headerAdapter);
          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onComplete() {

          }
        });
  }

  private void loadAllSongSheetList(){
    // The page size 20 must match the end-of-list threshold in updateTableList.
    ApiManager.getInstence().getDataFullDataService().getNormalSheetList(pageIndex, 20)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiObserver<ResultModel<RecommentSheetListJson>>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(ResultModel<RecommentSheetListJson> resultModel) {
            RecommentSheetListJson listJson = resultModel.getContent();
            // Null content counts as an empty last page, so load-more is ended.
            if(listJson == null){
              updateTableList(null);
              return;
            }
            updateTableList(listJson.list);
          }

          @Override public void onError(Throwable e) {
            stopWaitingProgress();
            // Only a failed later page is rolled back and reported to the adapter; a failed first
            // page leaves pageIndex at 1.
            if(pageIndex > 1){
              pageIndex--;
              songAdapter.loadMoreFail();
            }
          }

          @Override public void onComplete() {
            // The waiting indicator is cleared on completion, or in onError after a failure.
            stopWaitingProgress();
          }
        });
  }

  /**
   * Updates the load-more footer state first, then turns the sheets into grid rows.
   */
  private void updateTableList(List<OfficialSheetItemJson> listJson) {
    boolean hasMore = true;
    // A null list or fewer than 20 items marks the end. Exactly 20 assumes more, so the next
    // request may return an empty page, which then ends it.
    if(listJson == null || listJson.size() < 20){
      hasMore = false;
    }
    if(hasMore){
      songAdapter.loadMoreComplete();
    }else{
      songAdapter.loadMoreEnd(true);
    }
    if(listJson == null){
      return;
    }
    List<DataItemForValueJsonType> items = new ArrayList<>();
    for (OfficialSheetItemJson objItem : listJson){
      // 1: song sheet cell
      DataItemForValueJsonType itemType = new DataItemForValueJsonType(1);
      itemType.officialSheetItemJson = objItem;
      items.add(itemType);
    }
    // Page 1 replaces the data, so loading the first page again does not duplicate rows.
    if(pageIndex == 1){
      songAdapter.setNewData(items);
    }else{
      songAdapter.addData(items);
    }
    songAdapter.notifyDataSetChanged();
  }
}
