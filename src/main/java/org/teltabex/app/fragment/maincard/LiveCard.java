/*
 * Shows either the broadcast that is live now or a swipeable banner of scheduled broadcasts,
 * fetched again on every onResume. initView finds the two alternative layouts and attaches a page
 * listener that moves the highlighted dot. initData hides the card until a response arrives. The
 * request runs on an io thread and its result is handled on the main thread. A current broadcast
 * takes priority over scheduled ones. For scheduled ones, one dot is built per item, the list goes
 * into a looping pager adapter, and mPreviousSelectPoint carries the selected index between the
 * listener and later responses. An empty response or an error hides the whole card.
 */
package org.teltabex.app.fragment.maincard;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyworkspace.utils.DensityUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.teltabex.app.R;
import org.teltabex.app.common.EventTracking;
import org.teltabex.app.model.Live;
import org.teltabex.app.model.LiveInfo;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.live.LiveV2Activity;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.SocialShare;
import org.teltabex.app.utils.TimeFormatter;
import org.teltabex.app.view.LiveStatusView;

public class LiveCard extends AbsCardView {
    @BindView(R.id.image)
    ImageView imageViewSplash;

    @BindView(R.id.share)
    Button mBtnShare;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.text_live)
    LiveStatusView mLive;

    @BindView(R.id.view_pager_banner)
    ViewPager mViewPager;

    @BindView(R.id.llayout_dot)
    LinearLayout mLayoutScheduledPagerPoint;

    /**
     * Found by id in initView rather than through the binding, so these stay null until initView
     * has run.
     */
    ViewGroup layoutLive;

    ViewGroup layoutScheduled;

    /**
     * Index of the enabled dot, always within the real item count. It survives across resumes, so
     * the banner reopens on the same item.
     */
    private int mPreviousSelectPoint = 0;

    /**
     * Created once in initView and reused on every response; only its list is replaced.
     */
    private BannerScheduledPagerAdapter mBannerScheduledPagerAdapter;

    public LiveCard(Context context) {
        super(context);
    }

    @Override
    protected int contentView() {
        return R.layout.main_card_live;
    }

    @Override
    protected int title() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        layoutLive = view.findViewById(R.id.layout_live);
        layoutScheduled = view.findViewById(R.id.layout_scheduled);

        mBannerScheduledPagerAdapter = new BannerScheduledPagerAdapter();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mLayoutScheduledPagerPoint.getChildAt(mPreviousSelectPoint).setEnabled(false);
                // Pager positions are virtual, so the modulo maps them to a real item: position 7
                // with 3 items highlights dot 1. The listener can only fire after onResume has
                // attached the adapter with a non-empty list, which keeps getListCount above zero
                // here.
                mLayoutScheduledPagerPoint.getChildAt(position % mBannerScheduledPagerAdapter.getListCount()).setEnabled(true);
                mPreviousSelectPoint = position % mBannerScheduledPagerAdapter.getListCount();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        // The card stays hidden until onResume gets a response that has something to show.
        getView().setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new request starts each time the card resumes, so live state refreshes whenever the
        // screen returns.
        ApiManager.getInstence()
                .getDataService()
                .live()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Live>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Live liveObj) {
                        // A null body is treated the same as having nothing to show.
                        if (liveObj == null) {
                            getView().setVisibility(View.GONE);
                            return;
                        }

                        // A current broadcast wins even when scheduled items are also present, and
                        // the banner layout is hidden.
                        if (liveObj.getCurrent() != null) {
                            getView().setVisibility(View.VISIBLE);
                            layoutScheduled.setVisibility(View.GONE);
                            layoutLive.setVisibility(View.VISIBLE);

                            // Captured in a local so both click lambdas refer to this response's
                            // broadcast.
                            LiveInfo current = liveObj.getCurrent();

                            getView().setOnClickListener(v -> {
                                LiveV2Activity.Companion.open(getContext(), current.getId());
                                EventTracking.onEvent(getContext(), "card_live");

                                RealTimeStyle.customTypeId(12);
                            });
                            mBtnShare.setOnClickListener(v -> openShare(current));
                            mTitle.setText(current.getTitle());
                            ImageUtils.display(imageViewSplash, current.getPoster());
                        } else if (liveObj.getScheduled() != null && liveObj.getScheduled().length > 0) {
                            // Keeps the saved index valid when the new list is shorter: a saved 4
                            // with 3 items becomes 0.
                            if (mPreviousSelectPoint >= liveObj.getScheduled().length)
                                mPreviousSelectPoint = 0;

                            getView().setVisibility(View.VISIBLE);
                            layoutLive.setVisibility(View.GONE);
                            layoutScheduled.setVisibility(View.VISIBLE);

                            // Dots are rebuilt on every response so their count always equals the
                            // number of scheduled items.
                            mLayoutScheduledPagerPoint.removeAllViews();
                            for (int i = 0; i < liveObj.getScheduled().length; i++) {
                                View view = new View(getContext());
                                view.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.point_background));
                                // Each dot is an 8 dp square; the 10 left margin is in raw pixels,
                                // not dp.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 8), DensityUtils.dp2px(getContext(), 8));
                                layoutParams.leftMargin = 10;
                                view.setLayoutParams(layoutParams);
                                // Every dot starts disabled; only the saved index is enabled once
                                // the adapter is attached.
                                view.setEnabled(false);

                                mLayoutScheduledPagerPoint.addView(view);
                            }

                            mBannerScheduledPagerAdapter.setList(Arrays.asList(liveObj.getScheduled()));
                            // The list must be set before the adapter is attached, because
                            // instantiateItem reads it as soon as the pager asks for pages.
                            mViewPager.setAdapter(mBannerScheduledPagerAdapter);
                            mLayoutScheduledPagerPoint.getChildAt(mPreviousSelectPoint).setEnabled(true);
                            mViewPager.setCurrentItem(mPreviousSelectPoint);
                        } else {
                            // Neither a current broadcast nor a non-empty schedule, so the card is
                            // hidden.
                            getView().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, network or parsing, simply hides the card.
                        getView().setVisibility(View.GONE);
                    }
                });
    }

    private void openShare(LiveInfo liveObj) {
        SocialShare.shareLive(getContext(), liveObj);
    }

    @Override
    protected int topMargin() {
        // All four margins use the same dimension, so the card has an even inset on every side.
        return getContext().getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
    }

    @Override
    protected int bottomMargin() {
        return getContext().getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
    }

    @Override
    protected int leftMargin() {
        return getContext().getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
    }

    @Override
    protected int rightMargin() {
        return getContext().getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
    }

    /**
     * Produces banner pages for the scheduled list, repeating it endlessly by mapping each virtual
     * position back into the list.
     */
    private class BannerScheduledPagerAdapter extends PagerAdapter {
        private List<LiveInfo> mList;

        public void setList(List<LiveInfo> list) {
            mList = list;
        }

        /**
         * The real number of items, used for dot indices, as opposed to getCount's virtual page
         * count.
         */
        public int getListCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public int getCount() {
            // A huge virtual count lets the user keep swiping in either direction; instantiateItem
            // wraps each position into the list.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return o == view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With 3 items, positions 0, 3, 6 and so on all show item 0. The modulo runs before
            // the null check, so setList must already hold a non-empty list here.
            int item = position % mList.size();
            View view = null;
            if (mList != null) {
                LiveInfo liveInfo = mList.get(item);
                view = LayoutInflater.from(getContext()).inflate(R.layout.card_live_banner,
                        container, false);
                // The page must be added to the container here, because the pager removes it again
                // in destroyItem.
                container.addView(view);

                ImageView imageScheduled = view.findViewById(R.id.image_scheduled);
                TextView textScheduledTitle = view.findViewById(R.id.text_scheduled_title);
                TextView textScheduledTime = view.findViewById(R.id.text_scheduled_time);

                // Every scheduled item needs a non-null share object for its thumbnail.
                ImageUtils.display(imageScheduled, liveInfo.getShare().getThumbnail());
                textScheduledTitle.setText(liveInfo.getTitle());
                textScheduledTime.setText(formatLiveTime(liveInfo));

                // The click opens the broadcast by its id and logs an event named after the item
                // index, for example "card_live2" for the third item.
                view.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), LiveV2Activity.class);
                    intent.putExtra("id", mList.get(item).getId());
                    getContext().startActivity(intent);
                    EventTracking.onEvent(getContext(), "card_live"+item);
                });
            }
            return view;
        }

        String formatLiveTime(LiveInfo liveInfo) {
            // A new formatter is built on each call and uses the device's default locale and time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");

            // requireNonNull turns a begin or end time that fails to parse into an immediate
            // NullPointerException. The result has the form "begin ~ end".
            return sdf.format(Objects.requireNonNull(TimeFormatter.parseDateTime(liveInfo.getBeginTime()))) + " ~ " +
                    sdf.format(Objects.requireNonNull(TimeFormatter.parseDateTime(liveInfo.getEndTime())));
        }
    }
}
