/*
 * Home-screen news banner that fetches recommended news once, groups the items in pairs and shows
 * each pair as one ViewPager page. The adapter reports Integer.MAX_VALUE pages, so positions wrap
 * onto the real pairs by modulo. A java.util.Timer fires on its own thread and posts to a Handler,
 * which moves the pager one page forward, while a row of dot views mirrors the selected pair.
 * initData must create the handler first, because cancelTimerTaskAndHandler uses it unchecked.
 * onPause stops the timer, and onResume restarts it only once pages exist.
 */
package org.teltabex.app.fragment.maincard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyworkspace.utils.DensityUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.diocese.model.ArtcleListModel;
import org.teltabex.app.diocese.model.LatestNewsModel;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.easter.api.model.response.ResultModel;

public class NewsCard extends AbsCardView {

    /**
     * Injected by ButterKnife rather than looked up in initView, so it must already be bound when
     * initView adds the page listener.
     */
    @BindView(R.id.view_pager_banner)
    ViewPager mViewPager;
    /**
     * Holds the indicator dots; they are built once by addIndicatorActionList and restyled by
     * updateInicatorState.
     */
    private LinearLayout mLayoutBannerPlanPagerPoint;
    private BannerPlanPagerAdapter mBannerPlanPagerAdapter;
    // banner 切换
    private int mPreviousSelectPoint;

    /**
     * Becomes true as soon as a reply with a non-empty list arrives, even if that list then yields
     * no full pair to show.
     */
    public boolean isHaveData = false;

    public NewsCard(Context context) {
        super(context);
    }

    @Override
    protected int leftMargin() {
        return 0;
    }

    @Override
    protected int rightMargin() {
        return 0;
    }

    @Override
    protected int bottomMargin() {
        return 0;
    }

    @Override
    protected int contentView() {
        return R.layout.main_card_news;
    }

    @Override
    protected int title() {
        return R.string.news_tab_title;
    }

    @Override
    protected void initView(View view) {
        mLayoutBannerPlanPagerPoint = view.findViewById(R.id.llayout_dot);

        View header = view.findViewById(R.id.header_label);
        // Casts the view's context to MainActivity, so the card must be inflated with that
        // activity as its context; tapping the header switches to the news tab.
        header.setOnClickListener(v -> {
            ((MainActivity)view.getContext()).changeFrameIndex(MainActivity.TAB_NEWS);
        });

        // Created before any data exists, so onPageSelected and onResume can call getListCount(),
        // which reports 0 until setList runs.
        mBannerPlanPagerAdapter = new BannerPlanPagerAdapter();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions run far past the number of pairs, so the position is reduced to
                // a pair index before the dots are restyled; with 3 pairs, position 7 selects dot
                // 7 % 3 = 1.
                mPreviousSelectPoint = position % mBannerPlanPagerAdapter.getListCount();
                updateInicatorState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadRecommendData() {
        // Calls the recommend endpoint with the arguments 1 and 6 on the io scheduler and handles
        // the reply on the main thread, where the views are touched. Errors are ignored, so a
        // failed request leaves the banner empty and the timer unstarted.
        ApiManager.getInstence().getDataFullDataService().getHomeRecommendNews(1,6).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultModel<ArtcleListModel<LatestNewsModel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResultModel<ArtcleListModel<LatestNewsModel>> json) {
                        if (json == null) {
                            return;
                        }

                        // A null content or null list falls through with no effect; an empty list
                        // returns before the listener is told anything.
                        if (json.getContent() != null && json.getContent().list != null) {
                            if (json.getContent().list.isEmpty()) {
                                return;
                            }
                            isHaveData = true;
                            // Notifies the listener with null, null and 0 once data exists;
                            // clickListener must be assigned before the reply arrives, or this
                            // call throws.
                            clickListener.onClickItem(null,null,0);

                            List<LatestNewsModel> list = json.getContent().list;
                            List<List<LatestNewsModel>> listList = new ArrayList<>();
                            // Groups items two per page, and a page is stored only when it is
                            // full, so an odd last item is not shown. Example: 5 items give pages
                            // [0,1] and [2,3], while item 4 stays in tmpList.
                            List<LatestNewsModel> tmpList = new ArrayList<>();
                            for (int i = 0;i < list.size(); i++) {
                                tmpList.add(list.get(i));
                                if (tmpList.size() == 2) {
                                    listList.add(tmpList);
                                    tmpList = new ArrayList<>();
                                }
                            }

                            // A single item yields no full page, so nothing is shown, although
                            // isHaveData and the listener were already set above.
                            if (listList.isEmpty()) {
                                return;
                            }
                            // The list is set before the adapter is attached, so the first
                            // instantiateItem calls already see the pairs.
                            mBannerPlanPagerAdapter.setList(listList);
                            mViewPager.setAdapter(mBannerPlanPagerAdapter);


                            // The first automatic page change comes after 2 seconds, then one
                            // every 5 seconds.
                            scheduleTimerTaskDelayed(2000);
                            // One dot per page; the dots are created only while the container is
                            // still empty.
                            addIndicatorActionList(listList.size());
                            return;
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Marks the dot at mPreviousSelectPoint as selected and 24 dp wide, and the others as
     * unselected and 8 dp wide. Only indices 0 to 2 are visited; getChildAt returns null past the
     * last child, which the null check skips.
     */
    void updateInicatorState() {
        int childCount = mLayoutBannerPlanPagerPoint.getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0;i < 3;i++) {
            View view = mLayoutBannerPlanPagerPoint.getChildAt(i);
            if (view != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

                if (i == mPreviousSelectPoint) {
                    view.setSelected(true);
                    layoutParams.width = DensityUtils.dp2px(getContext(), 24);
                } else {
                    view.setSelected(false);
                    layoutParams.width = DensityUtils.dp2px(getContext(), 8);
                }
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Builds count dots only if the container has no child yet, so a repeated call adds no
     * duplicates. Each dot starts 24 dp by 4 dp with a left margin of 10 raw pixels; the closing
     * updateInicatorState call then narrows every dot but the selected one.
     */
    void addIndicatorActionList(int count) {
        View defaultView = mLayoutBannerPlanPagerPoint.getChildAt(0);
        if (defaultView == null) {
            for (int i = 0; i < count; i++) {
                View view = new View(getContext());

                view.setBackgroundResource(R.drawable.home_new_card_indicator_drawable);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 24),DensityUtils.dp2px(getContext(), 4));
                layoutParams.leftMargin = 10;
                view.setLayoutParams(layoutParams);

                mLayoutBannerPlanPagerPoint.addView(view);
            }
            updateInicatorState();
        }
    }



    @Override
    protected void initData() {
        // The handler has to exist before loadRecommendData can reach scheduleTimerTaskDelayed.
        // Handler's no-argument constructor ties it to the Looper of the thread running initData.
        myHandler = new MyHandler(this);
        loadRecommendData();
    }


    /**
     * Set back to null on cancel and recreated on the next schedule, because a cancelled
     * java.util.Timer cannot accept new tasks.
     */
    private Timer timer;
    /**
     * Replaced on every schedule, because a TimerTask cannot be scheduled a second time.
     */
    private TimerTask timerTask;
    private MyHandler myHandler;

    /**
     * Cancels the old timer and any queued page change first, so the data callback and onResume
     * never leave two timers running. The task first fires after delayTime ms and then every 5000
     * ms.
     */
    public void scheduleTimerTaskDelayed(int delayTime) {
        cancelTimerTaskAndHandler();
        timerTask = new BannerTimerTask();

        if(timer == null) {
            timer = new Timer();
        }
        timer.schedule(timerTask, delayTime, 5000);
    }

    // Banner事件
    private class BannerTimerTask extends TimerTask {

        /**
         * Runs on the Timer's background thread, so it only posts message 0 and leaves the pager
         * change to myHandler's thread.
         */
        public void run() {
            myHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Static and holding the card only weakly, so queued messages do not keep the card alive; once
     * the card is collected, the messages do nothing.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<NewsCard> newsCardWeakReference;

        public MyHandler(NewsCard newsCard) {
            newsCardWeakReference = new WeakReference<>(newsCard);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            NewsCard newsCard = newsCardWeakReference.get();
            if (newsCard != null) {
                // Moves one page forward from the current one; with a count of Integer.MAX_VALUE
                // the next position exists, and instantiateItem wraps it, e.g. with 3 pairs the
                // next position 5 shows pair 5 % 3 = 2.
                int current = newsCard.mViewPager.getCurrentItem();
                int nextPage = current + 1;
                newsCard.mViewPager.setCurrentItem(nextPage);
            }
        }
    }

    /**
     * Pager adapter over the paired news list: each page shows two stories, the first in the top
     * cell and the second through configSubCellProperty.
     */
    private class BannerPlanPagerAdapter extends PagerAdapter {

        private List<List<LatestNewsModel>> mList;

        public BannerPlanPagerAdapter() {
        }

        public void setList(List<List<LatestNewsModel>> list) {
            mList = list;
        }

        public int getListCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public int getCount() {
            // An effectively unbounded count lets swiping and the timer keep moving forward; the
            // real content is chosen by the position modulo the list size.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view as its key, so an identity check is
            // enough, and destroyItem only has to remove that view.
            return object == view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Context context = getContext();
            if (context == null) {
                return container;
            }

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.card_news_banner, container, false);
            container.addView(view);

            if (mList != null) {
                // Maps the virtual position onto a pair; with 3 pairs, position 4 shows pair 1.
                int listPosition = position % mList.size();

                List<LatestNewsModel> newsSubList = mList.get(listPosition);

                // Every stored pair holds two items because loadRecommendData keeps only full
                // pairs; index 0 fills the top story.
                final LatestNewsModel newsModel = newsSubList.get(0);
                TextView title = view.findViewById(R.id.banner_plan_title);
                TextView summary = view.findViewById(R.id.banner_plan_summary);
                ImageView backgroundImg = view.findViewById(R.id.banner_plan_background);
                title.setText(newsModel.newsBase.title);
                summary.setText(newsModel.getReadCountAndName());

                // Stories already in the read history get the third-title color; the others use
                // the normal title and subtitle colors.
                if (newsModel.newsBase.isReadItem()) {
                    title.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                    summary.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                } else {
                    title.setTextColor(DrawableTintColor.getColor(R.color.text_title));
                    summary.setTextColor(DrawableTintColor.getColor(R.color.text_subTitleColor));
                }
                ImageUtils.display(backgroundImg, newsModel.newsBase.thumbnail);
                // A tap records the story as read and greys its text at once without rebinding the
                // page. It then opens the detail screen with the story's id and title.
                view.findViewById(R.id.a_top_cell).setOnClickListener(v -> {
                    newsModel.newsBase.addReadHistory();
                    title.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                    summary.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                    NewsDetailedActivity.open(getContext(), newsModel.newsBase.id, newsModel.newsBase.title);
                });


                configSubCellProperty(view, newsSubList);
            }

            return view;
        }

        void configSubCellProperty(View view, List<LatestNewsModel> newsSubList) {
            // Fills the pair's second story into the a_-prefixed views and the b_top_cell tap
            // target, using the same color and click rules as the first story.
            final LatestNewsModel newsModel = newsSubList.get(1);
            TextView title = view.findViewById(R.id.a_banner_plan_title);
            TextView summary = view.findViewById(R.id.a_banner_plan_summary);
            ImageView backgroundImg = view.findViewById(R.id.a_banner_plan_background);
            title.setText(newsModel.newsBase.title);
            summary.setText(newsModel.getReadCountAndName());
            if (newsModel.newsBase.isReadItem()) {
                title.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                summary.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
            } else {
                title.setTextColor(DrawableTintColor.getColor(R.color.text_title));
                summary.setTextColor(DrawableTintColor.getColor(R.color.text_subTitleColor));
            }
            ImageUtils.display(backgroundImg, newsModel.newsBase.thumbnail);
            view.findViewById(R.id.b_top_cell).setOnClickListener(v -> {
                newsModel.newsBase.addReadHistory();
                title.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                summary.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                NewsDetailedActivity.open(getContext(), newsModel.newsBase.id, newsModel.newsBase.title);
            });


        }
    }

    /**
     * Each field is null-checked, so this works when nothing is scheduled. Removing message 0 also
     * drops an advance the timer has already posted but not yet handled. myHandler itself is not
     * checked, so initData must have run first.
     */
    public void cancelTimerTaskAndHandler(){
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        myHandler.removeMessages(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-scrolling only after data has loaded; before that getListCount() is 0 and
        // nothing is scheduled.
        if (mBannerPlanPagerAdapter != null && mBannerPlanPagerAdapter.getListCount() > 0) {
            scheduleTimerTaskDelayed(2000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer and any queued page change while the card is paused.
        cancelTimerTaskAndHandler();
    }

    /**
     * Receives onClickItem(null, null, 0) when the first non-empty news list arrives, so it must
     * be set before that happens.
     */
    public OnButtonItemClickListener clickListener;
}
