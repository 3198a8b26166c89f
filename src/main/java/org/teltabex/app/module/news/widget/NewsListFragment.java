/*
 * Shows a paged news list for one category, fetching pages with RxJava on the io scheduler and
 * handling results on the main thread. A category id of -1 selects the home recommendation feed,
 * whose header is a horizontal grid of tags. Any other id uses the tag feed, whose header is a
 * banner ViewPager with one dot per banner. mPage is shared state: the load-more listener raises
 * it, the error handlers lower it, and handleResultList replaces the data on page 1 and appends on
 * later pages. onCreate must read the arguments before onViewCreated, because the header and the
 * first request both depend on mNewsCateId.
 */
package org.teltabex.app.module.news.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyworkspace.utils.DensityUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.adapter.NewsListAdapter;
import org.teltabex.app.diocese.model.ArtcleListModel;
import org.teltabex.app.diocese.model.ArticleEntityModel;
import org.teltabex.app.diocese.model.LatestNewsModel;
import org.teltabex.app.fragment.AbsRecyclerViewFragment;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.easter.api.model.response.ResultModel;

public class NewsListFragment extends AbsRecyclerViewFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM_CATE_ID = "arg_param_cate_id";
    private static final String ARG_PARAM_TAB_TITLE = "arg_param_tab_title";

    /**
     * Starts at 1, and page 1 tells handleResultList to replace the adapter data rather than
     * append to it.
     */
    private int mPage = 1;
    /**
     * Stays 0 when no arguments were supplied; -1 selects the recommendation feed in both loading
     * and header building.
     */
    private long mNewsCateId;
    private String mTabTitle;

    private NewsListAdapter mAdapter;
    private BannerPlanPagerAdapter mBannerPlanPagerAdapter;
    /**
     * Index of the lit dot, kept in the range 0 to count-1 by the modulo in onPageSelected.
     */
    private int mPreviousSelectPoint;
    private ViewPager mViewPager;
    private LinearLayout mLayoutBannerPlanPagerPoint;
    private OnBannerScroll onBannerScroll;

    private List<Integer> videoIndexList; //视频位置集合

    public NewsListFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the values as fragment arguments so onCreate can restore them when the system
     * recreates the fragment.
     */
    public static NewsListFragment newInstance(long newsCateId, String tabTitle) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM_CATE_ID, newsCateId);
        args.putString(ARG_PARAM_TAB_TITLE, tabTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.mNewsCateId = getArguments().getLong(ARG_PARAM_CATE_ID);
            this.mTabTitle = getArguments().getString(ARG_PARAM_TAB_TITLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mAdapter = new NewsListAdapter();
        // getListHeader also creates the banner fields that handleBannerList reads, so it must run
        // before the first load below.
        this.mAdapter.addHeaderView(getListHeader());
        setListViewAdapter(this.mAdapter);
        // The page is advanced before the request; both onError handlers roll it back so the next
        // attempt asks for the same page.
        this.mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            loadListNewForTagItem();
        }, getRecyclerView());
        loadListNewForTagItem();
        //取消刷新
        getmSwipeRefreshLayout().setEnabled(false);

    }

    /**
     * Builds the dots and fills the banner only once: it runs only when a banner adapter exists
     * (non-recommend categories) and has no list yet, so bannerList from later pages is ignored.
     */
    void handleBannerList(List<ArticleEntityModel> newsMetas){
        if (this.mBannerPlanPagerAdapter != null &&
                this.mBannerPlanPagerAdapter.mList == null && (newsMetas != null && !newsMetas.isEmpty())) {
            this.mLayoutBannerPlanPagerPoint.removeAllViews();

            for (int i = 0; i < newsMetas.size(); i++) {
                View point = new View(this.getContext());
                point.setBackgroundResource(R.drawable.point_background);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(this.requireContext(), 8), DensityUtils.dp2px(this.getContext(), 8));

                // Unlike the 8dp size, this margin is raw pixels.
                layoutParams.leftMargin = 10;

                point.setLayoutParams(layoutParams);

                point.setEnabled(false);

                this.mLayoutBannerPlanPagerPoint.addView(point);
            }

            this.mBannerPlanPagerAdapter.setList(newsMetas);
            this.mViewPager.setAdapter(this.mBannerPlanPagerAdapter);

            // mPreviousSelectPoint is 0 at this point, so the first dot is lit; the non-empty
            // check guarantees at least one child exists.
            this.mLayoutBannerPlanPagerPoint.getChildAt(this.mPreviousSelectPoint).setEnabled(true);
        }
    }

    /**
     * Requests 20 recommended items per page, copies each channel name into its newsBase entity,
     * and hands the entities to handleResultList.
     */
    private void loadRecommendNewList() {
        ApiManager.getInstence()
                .getDataFullDataService()
                .getHomeRecommendNews(this.mPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<ArtcleListModel<LatestNewsModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<ArtcleListModel<LatestNewsModel>> json) {
                        if (json == null) {
                            return;
                        }

                        List<LatestNewsModel> data = json.getContent().list;
                        if (data == null) {
                            handleResultList(null);
                            return;
                        }
                        List<ArticleEntityModel> newSList = new ArrayList<>();
                        for (LatestNewsModel item : data) {
                            // The entity is mutated in place rather than copied, so channelName
                            // lives on the response object.
                            ArticleEntityModel item1 = item.newsBase;
                            item1.channelName = item.newsChannel.name;
                            newSList.add(item1);
                        }
                        handleResultList(newSList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Never drops below 1, so a failed first page retries page 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mAdapter.loadMoreFail();
                        setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据标签加载列表
     */
    private void loadListNewForTagItem() {
        if (mNewsCateId == -1) {
            //首页推荐
            loadRecommendNewList();
            return;
        }
        // The id is narrowed to int for this request.
        ApiManager.getInstence()
                .getDataFullDataService()
                .getNewsListForTags((int) this.mNewsCateId, 6, this.mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<ArtcleListModel<ArticleEntityModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<ArtcleListModel<ArticleEntityModel>> json) {
                        // A response can arrive after the fragment is detached; this guard skips
                        // every adapter and view call in that case.
                        if (!isAdded()) {
                            return;
                        }
                        mAdapter.loadMoreComplete();
                        setRefreshing(false);
                        if (json == null) {
                            mAdapter.loadMoreEnd();
                            return;
                        }

                        // Called on every page, but handleBannerList acts only on the first
                        // non-empty banner list.
                        handleBannerList(json.getContent().bannerList);

                        List<ArticleEntityModel> data = json.getContent().list;
                        handleResultList(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPage > 1) {
                            mPage--;
                        }
                        if (!isAdded()) {
                            return;
                        }
                        mAdapter.loadMoreFail();
                        setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null list ends paging, and fewer than 10 items also ends it after they are shown. The scan
     * then marks video items for full-image display, spaced more than 3 positions apart. Example:
     * with lastIndex 0 and videos at 2, 4, 5 and 9, item 2 fails (0+3<2 is false), 4 passes, 5
     * fails (4+3<5 is false) and 9 passes, giving [4, 9].
     */
    private void handleResultList(List<ArticleEntityModel> data) {

        mAdapter.loadMoreComplete();
        setRefreshing(false);
        if (data == null) {
            mAdapter.loadMoreEnd();
            return;
        }
        if (data.size() < 10) {
            mAdapter.loadMoreEnd();
        }
        int lastIndex = 0;
        if (videoIndexList == null) {
            videoIndexList = new ArrayList<>();
        }else if (!videoIndexList.isEmpty()) {
            lastIndex = videoIndexList.get(videoIndexList.size()-1);
        }
        if (mPage == 1) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
        // This is the adapter's full list across all loaded pages, so the indices stored in
        // videoIndexList are positions in that list.
        List<ArticleEntityModel> allList = mAdapter.getData();
        if (allList.size() > lastIndex) {
            for (int i=lastIndex; i<allList.size(); i++) {
                ArticleEntityModel item = allList.get(i);
                if (item.hasVideo && lastIndex +3 < i) {
                    lastIndex=i;
                    item.isShowFullImageView = true;
                    this.videoIndexList.add(i);
                }
            }
        }
        // A full refresh is used so the newly set isShowFullImageView flags are drawn.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Paging runs through loadListNewForTagItem and the load-more listener instead, so this
     * base-class hook has no body.
     */
    @Override
    public void loadListData(int page) {
    }


    /**
     * Marks the item as read and redraws its row, then opens the detail screen. The title falls
     * back to the tab title when the item is null.
     */
    @Override
    protected void onRecyclerItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleEntityModel articleEntityModel = (ArticleEntityModel) adapter.getItem(position);
        if( articleEntityModel != null) {
            articleEntityModel.addReadHistory();
            mAdapter.refreshNotifyItemChanged(position);
        }
        NewsDetailedActivity.open(getActivity(), adapter.getItemId(position), articleEntityModel==null?mTabTitle:articleEntityModel.title);
    }

    /**
     * 新闻列表添加头部
     *
     * @return View
     */
    private View getListHeader() {
        if (mNewsCateId == -1) {
            //推荐
            return onCreateRecommendHeader();
        }

        // Inflated without a parent because the adapter attaches it as a header view.
        View headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.banner_layout, null);
        // Creating this adapter is what enables handleBannerList, so the recommend header path
        // never shows banners.
        this.mBannerPlanPagerAdapter = this.new BannerPlanPagerAdapter();
        this.mViewPager = headerView.findViewById(R.id.view_pager_banner);
        this.mLayoutBannerPlanPagerPoint = headerView.findViewById(R.id.llayout_dot);
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (NewsListFragment.this.mBannerPlanPagerAdapter == null) {
                    return;
                }

                NewsListFragment.this.mLayoutBannerPlanPagerPoint.getChildAt(NewsListFragment.this.mPreviousSelectPoint).setEnabled(false);
                // The modulo maps any pager position onto a dot; with 3 banners, position 4 lights
                // dot 1.
                NewsListFragment.this.mLayoutBannerPlanPagerPoint.getChildAt(position % NewsListFragment.this.mBannerPlanPagerAdapter.getListCount()).setEnabled(true);

                NewsListFragment.this.mPreviousSelectPoint = position % NewsListFragment.this.mBannerPlanPagerAdapter.getListCount();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each touch disables swipe-to-refresh and calls onStart; ACTION_UP turns swipe-to-refresh
        // back on and calls onEnd. Returning false lets the ViewPager still handle the gesture.
        mViewPager.setOnTouchListener((v, event) -> {
            getmSwipeRefreshLayout().setEnabled(false);
            if (onBannerScroll != null) {
                onBannerScroll.onStart();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                getmSwipeRefreshLayout().setEnabled(true);
                if (onBannerScroll != null) {
                    onBannerScroll.onEnd();
                }
            }
            return false;
        });

        return headerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lays out tags in two rows that scroll horizontally. A tap opens the tag's list screen and
     * passes 23 to RealTimeStyle.customTypeId.
     */
    private View onCreateRecommendHeader() {
        View contentView = LayoutInflater.from(this.getActivity()).inflate(R.layout.news_recommend_header_layout, null);

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        final StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);

        layoutManager2.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager2);

        // The adapter receives whatever hottestLabelList holds when the header is built, so the
        // caller must set it before onViewCreated.
        recyclerView.setAdapter(new NewsTagAdapter(hottestLabelList));

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the field at click time, so the index must also be valid in the current
                // list.
                NameIDJson hl = hottestLabelList.get(position);

                NewsListActivity.openTag(requireActivity(), hl.id);

                RealTimeStyle.customTypeId(23);
            }
        });

        return contentView;
    }

    /**
     * Public and assigned from outside this class.
     */
    public List<NameIDJson> hottestLabelList;

    public void setOnBannerScroll(OnBannerScroll onBannerScroll) {
        this.onBannerScroll = onBannerScroll;
    }

    /**
     * banner 自定义滚动事件，for listfragment
     */
    public interface OnBannerScroll {
        void onEnd();

        void onStart();
    }

    // banner 数据适配器
    private class BannerPlanPagerAdapter extends PagerAdapter {

        /**
         * Stays null until setList; handleBannerList uses that null as its "banners not loaded
         * yet" test.
         */
        private List<ArticleEntityModel> mList;

        public void setList(List<ArticleEntityModel> list) {
            this.mList = list;
        }

        /**
         * Unlike getCount, this assumes setList has already been called with a non-null list.
         */
        private int getListCount() {
            return this.mList.size();
        }

        @Override
        public int getCount() {
            return this.mList == null ? 0 : this.mList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page's key object is its own view, as returned by instantiateItem.
            return o == view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = null;
            if (this.mList != null) {
                ArticleEntityModel dataInfo = this.mList.get(position % this.mList.size());

                view = LayoutInflater.from(NewsListFragment.this.getContext()).inflate(R.layout.banner_plan_pager_item, container, false);
                container.addView(view);

                TextView titleView = view.findViewById(R.id.banner_plan_title);
                ImageView backgroundView = view.findViewById(R.id.banner_plan_background);

                titleView.setText(dataInfo.title);
                ImageUtils.display(backgroundView, dataInfo.thumbnail);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the pager's current item instead of the captured position; the
                        // size check keeps the lookup within the list.
                        int currentItem = mViewPager.getCurrentItem();

                        if (mList != null && mList.size() > currentItem) {
                            NewsDetailedActivity.open(NewsListFragment.this.getActivity(), mList.get(currentItem).id, mList.get(currentItem).title);
                        }
                    }
                });
            }

            return view;
        }
    }
}
