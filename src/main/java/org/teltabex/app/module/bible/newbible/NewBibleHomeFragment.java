/*
 * Shows the Bible home screen as one vertical list: default rows from
 * BibleHomeTypeModel.configDefaltList, then a type 5 row for each reading plan the server returns
 * for a signed-in user, then one type 8 row at the end. onCreateView builds the list from whatever
 * plans are already held. Each onResume fetches the plans again and rebuilds through
 * updateBiblePlans, which shares planModel, homeBiblePlanModels and the single homeAdapter with
 * the fetch callbacks. Once per day a reader count is shown in a label for three seconds, and a
 * tip image sits over the second row until it is dismissed for the current app version.
 */
package org.teltabex.app.module.bible.newbible;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.UserInfo;
import org.teltabex.app.activity.SearchActivity;
import org.teltabex.app.fragment.BaseFragment;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.bible.bibleplan.WYBiblePlanDetialActivity;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.module.userdata.UserDataKit;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.realtime.RealTimeCountModel;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.StatusBarUtil;
import org.teltabex.app.widget.BiblePlanSmallWidget;
import org.teltabex.app.widget.WidgeCodeJson;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Registers itself as the adapter's listener in updateBiblePlans, so row taps and version changes
 * come back through onClickItem.
 */
public class NewBibleHomeFragment extends BaseFragment implements OnButtonItemClickListener {
    RecyclerView contentView;
    HomeRecylerViewAdapter homeAdapter;
    /**
     * Rebuilt by every updateBiblePlans call and handed to the adapter; onClickItem indexes it
     * with adapter positions, so it has to hold the same rows the adapter shows.
     */
    List<BibleHomeTypeModel> allModelList;

    private ImageView bibleIconTipImageView;
    /**
     * Hides viewCountLabel when it finishes; beginCountTimer replaces it and onDestroy cancels it.
     */
    CountDownTimer countDownTimer;

    /**
     * Content of the last plan response; its userCount is copied into the adapter's readCountValue
     * on each rebuild.
     */
    private HomeBiblePlanModel planModel;
    /**
     * Plans shown as rows; null when no user is signed in or the response had no content, which
     * leaves only the default and trailing rows.
     */
    private List<MyReadingPlanMetaModel> homeBiblePlanModels;

    TextView viewCountLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.new_bible_home_layout, container, false);
        contentView = fragmentView.findViewById(R.id.recyclerview);
        StatusBarUtil.setPaddingWithStatusbar(fragmentView);
        if (SettingsStoreUtils.isNightTheme(requireContext())) {
            StatusBarUtil.setTranslucentNoFull(requireActivity(), 0, null);
        } else {
            StatusBarUtil.setLightMode(requireActivity());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        contentView.setLayoutManager(layoutManager);
        viewCountLabel = fragmentView.findViewById(R.id.view_count);
        bibleIconTipImageView = fragmentView.findViewById(R.id.mulu);
        // INVISIBLE rather than GONE keeps the tip measured, so showBibleIconTipImage can use its
        // height when placing it.
        bibleIconTipImageView.setVisibility(View.INVISIBLE);
        bibleIconTipImageView.setOnClickListener(v -> {
            // Storing the current version name makes the version check in showBibleIconTipImage
            // fail, so the tip stays hidden until the app's version name changes.
            bibleIconTipImageView.setVisibility(View.GONE);
            SettingsStoreUtils.setCurrentVersion(SettingsStoreUtils.currentDeviceVersionName());
        });
        Context context = requireContext();
        fragmentView.findViewById(R.id.cell)
                .setOnClickListener(view -> context.startActivity(new Intent(context, SearchActivity.class)));

        // Fills the list from the plans already held, so the screen is not blank before the
        // request started in onResume returns.
        updateBiblePlans();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so the view fields these calls use are already set.
        UserDataKit.autoAasynUserData();
        showTodayViewsCount();
        getHomePlanListData();
    }

    private void getHomePlanListData() {
        UserInfo info = UserManager.Companion.getInstance().getUserInfo();
        // Signed out, or an id below 1: any held plans are dropped and the list is rebuilt, so
        // plan rows from a previous user disappear.
        if (info == null || info.getId() < 1) {
            if (homeBiblePlanModels != null) {
                homeBiblePlanModels = null;
            }
            updateBiblePlans();
            return;
        }
        ApiManager.getInstence().getDataFullDataService().biblePlanHomeList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<HomeBiblePlanModel>>() {

                    @Override
                    public void onSubscribe(@androidx.annotation.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@androidx.annotation.NonNull ResultModel<HomeBiblePlanModel> model) {
                        // The response may arrive after the fragment was detached; the view is
                        // then left alone.
                        if (!isAdded()) {
                            return;
                        }
                        // No result: rebuild from the plans already held.
                        if (model == null) {
                            NewBibleHomeFragment.this.updateBiblePlans();
                            return;
                        }
                        NewBibleHomeFragment.this.planModel = model.getContent();
                        // A response without content clears the plans.
                        NewBibleHomeFragment.this.homeBiblePlanModels = planModel == null ? null : planModel.recordList;
                        updateBiblePlans();
                        // The first plan is handed to the small home-screen widget, which is then
                        // refreshed; an empty plan list leaves the widget's previous plan in
                        // place.
                        if (planModel != null && planModel.recordList != null && !planModel.recordList.isEmpty()) {
                            BiblePlanSmallWidget.homePlanItem = planModel.recordList.get(0);
                            WidgeCodeJson.updateBiblePlan();
                        }
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Only completion stops the progress indicator here; onError does nothing.
                        stopWaitingProgress();
                    }
                });
    }

    /**
     * With isDelayed set, the method posts itself once more after 10 ms with isDelayed cleared, so
     * the row lookup runs on a later main-loop pass, after the list has had a chance to lay out.
     * The tip is shown only while the stored version differs from the device's version name.
     */
    private void showBibleIconTipImage(int position, boolean isDelayed) {
        if (isDelayed) {
            Handler handler = new Handler();
            handler.postDelayed(() -> showBibleIconTipImage(position, false), 10);
            return;
        }
        if (!SettingsStoreUtils.currentDeviceVersionName().equals(SettingsStoreUtils.getCurrentVersion())) {
            RecyclerView.LayoutManager cacheLayoutManager = contentView.getLayoutManager();
            if (cacheLayoutManager == null) {
                return;
            }
            // The tip is anchored to adapter position 1, the second row; if that row is not laid
            // out, findViewByPosition returns null and nothing is shown.
            View targetView = cacheLayoutManager.findViewByPosition(1);
            if (targetView == null) {
                return;
            }
            View showView = targetView.findViewById(R.id.cell);
            if (showView == null) {
                return;
            }
            bibleIconTipImageView.setVisibility(View.VISIBLE);
            bibleIconTipImageView.setX(-20);
            // Places the tip so its bottom sits at the row's top, shifted down by the cell's top
            // padding and a fixed 180 pixels; x is fixed at -20.
            bibleIconTipImageView.setY(targetView.getY() - bibleIconTipImageView.getHeight() + showView.getPaddingTop() + 180);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from touching viewCountLabel after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // The adapter's popup window is dismissed if it is still open, so it is not left showing
        // after the fragment is destroyed.
        if (homeAdapter != null && homeAdapter.mainWindow != null && homeAdapter.mainWindow.isShowing()) {
            homeAdapter.mainWindow.dismiss();
        }
    }

    void beginCountTimer() {
        // Any running timer is cancelled first, so repeated shows restart the countdown: shows at
        // 0 s and 2 s hide the label at 5 s, not at 3 s.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 3000 ms in total with 1000 ms ticks; the ticks do nothing, and only onFinish hides the
        // label.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                viewCountLabel.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    void showTodayViewsCount() {
        // A missing nickname becomes an empty string, so the equals check below has a value to
        // compare.
        String nick = UserManager.Companion.getInstance().getUserInfo().getNickname();
        if (nick == null) {
            nick = "";
        }
        final String nickName = nick;
        String today = SettingsStoreUtils.getTodayDate();
        String nowDay = DateUtils.getDateFormatter(null, "yyyy-MM-dd");
        // The count is fetched at most once per calendar day: if the stored date is today, the
        // method only shows the tip. A nickname of devuser skips this check and fetches on every
        // resume.
        if (nowDay.equals(today) && (!nickName.equals("devuser"))) {
            showBibleIconTipImage(1, true);
            return;
        }
        // The date is saved before the request, so a failed request is not retried until the next
        // day.
        SettingsStoreUtils.saveTodayDate(nowDay);

        ApiManager.getInstence().getDataService().statisticHits(3, 32).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<RealTimeCountModel>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull RealTimeCountModel rmodel) {
                // A null result and a detached fragment are both dropped before the label is
                // touched.
                if (rmodel == null) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                // The label shows the server's todayViews count inside a fixed sentence, and
                // beginCountTimer hides it three seconds later.
                viewCountLabel.setText("今天已有" + rmodel.todayViews + "教友阅读圣言");
                viewCountLabel.setVisibility(View.VISIBLE);
                beginCountTimer();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
                stopWaitingProgress();
            }
        });
    }

    /**
     * Assembles the rows in order: the default list, one type 5 row per held plan, then one type 8
     * row, which both branches append after the plan rows. Example: three plans give the defaults,
     * three plan rows, then the trailing row.
     */
    public void updateBiblePlans() {
        this.allModelList = BibleHomeTypeModel.configDefaltList();
        /**
         * 先添加计划model
         */
        if (homeBiblePlanModels != null) {
            for (MyReadingPlanMetaModel model : homeBiblePlanModels) {
                BibleHomeTypeModel planModel = new BibleHomeTypeModel();
                planModel.type = 5;
                planModel.planModel = model;
                this.allModelList.add(planModel);
            }
        }

        // The first call creates and attaches the adapter. Later calls swap in the data, and attach
        // the adapter again only to a recreated view, so the listener stays as it is.
        if (homeAdapter == null) {
            BibleHomeTypeModel model = new BibleHomeTypeModel();
            model.type = 8;
            this.allModelList.add(model);
            homeAdapter = new HomeRecylerViewAdapter(this.allModelList);
            contentView.setAdapter(homeAdapter);
            // readCountValue is left unset when no plan response has arrived yet.
            if (planModel != null) {
                homeAdapter.readCountValue = planModel.userCount;
            }
            homeAdapter.listener = this;
        } else {
            if (contentView.getAdapter() != homeAdapter) {
                contentView.setAdapter(homeAdapter);
            }
            if (planModel != null) {
                homeAdapter.readCountValue = planModel.userCount;
            }
            // Rebuilds also refresh the adapter's Bible version, which the -1 path in onClickItem
            // relies on.
            homeAdapter.bibleVersion = BibleManager.BibleVersion.currentVersion();
            BibleHomeTypeModel lastmodel = new BibleHomeTypeModel();
            lastmodel.type = 8;
            this.allModelList.add(lastmodel);
            // setNewData swaps in the new list, and notifyDataSetChanged redraws every row.
            homeAdapter.setNewData(this.allModelList);
            homeAdapter.notifyDataSetChanged();
        }
        // Stopped here as well, so a rebuild from any path, including the signed-out one, ends the
        // progress indicator.
        stopWaitingProgress();

    }

    @Override
    public void onClickItem(RecyclerView.ViewHolder holder, Parcelable adapter, int position) {
        // -1: the version popup changed the Bible version, which the rows show.
        if (position == -1) {
            updateBiblePlans();
            return;
        }
        // Positions outside the list are ignored, so a stale position after a rebuild cannot
        // throw.
        if (this.allModelList == null || this.allModelList.size() <= position || position < 0) {
            return;
        }

            // Only plan rows carry a planModel; taps on default or trailing rows end here.
            BibleHomeTypeModel defaltType = this.allModelList.get(position);
            MyReadingPlanMetaModel planModl = defaltType.planModel;
            if (planModl == null) {
                return;
            }
        // Opens the plan detail screen with the id of the plan's base record.
        WYBiblePlanDetialActivity.start(this.getBaseActivity(), planModl.getPlanBase().id);

    }
}
