/*
 * Shows one reading plan, fetched by id, and lets a signed-in user start it. onCreate reads the
 * plan id and look-only flag from the intent, and the layout setup then leads to findView and
 * loadData. loadData stores a valid answer in planModel and builds the rows in showPlan, which
 * finally picks the button label. A click checks planModel, login and the reading record, then
 * either opens the day-by-day page directly or sends a join. That join may be sent once more with
 * forceJoin after the user agrees to clear progress.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.bible.BiblePlanItem;
import org.teltabex.app.module.bible.planModel.JoinReadPlanModel;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.module.bible.planModel.PlanBaseItemModel;
import org.teltabex.app.module.bible.planModel.ReadingRecoderItemModel;
import org.teltabex.app.module.bible.planModel.ResponseDataModel;
import org.teltabex.app.module.login.LoginActivity;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.utils.AlertActionListener;
import org.teltabex.app.utils.PopAlertActionView;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Preview of one reading plan (v2/bible/plan/info): picture, figures, description and the first
 * days, with a button to join it (v2/bible/plan/join). A plan the user is already reading offers
 * to go on reading instead. With isLookOnly the page only shows the plan, without the button.
 */
public class WYBiblePlanLookActivity extends AbsMusicControlActivity {

    /**
     * Keys written by start and read back in onCreate; both sides use these constants, so renaming
     * one keeps them in step.
     */
    private static final String EXTRA_PLAN_ID = "planId";
    private static final String EXTRA_LOOK_ONLY = "isLookOnly";
    /**
     * Days listed on the page; the rest are behind "查看全部".
     */
    private static final int PREVIEW_ITEM_COUNT = 7;
    /**
     * Answer code of join when the plan is already being read.
     */
    private static final int CODE_PLAN_IS_READING = 311;

    /**
     * Falls back to 0 when the extra is missing, and that value is still sent to the info request.
     */
    private int planId;
    private boolean isLookOnly;
    private RecyclerView recyclerView;
    private TextView joinButton;
    /**
     * Null until loadData gets a 200 answer with a plan base; isReadingNow and updateJoinButton
     * assume it is set, which holds because only showPlan leads to them.
     */
    private MyReadingPlanMetaModel planModel;

    public static void start(Activity activity, int planId, boolean isLookOnly) {
        Intent intent = new Intent(activity, WYBiblePlanLookActivity.class);
        intent.putExtra(EXTRA_PLAN_ID, planId);
        intent.putExtra(EXTRA_LOOK_ONLY, isLookOnly);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView, which runs findView and loadData.
        planId = getIntent().getIntExtra(EXTRA_PLAN_ID, 0);
        isLookOnly = getIntent().getBooleanExtra(EXTRA_LOOK_ONLY, false);
        setContentView(R.layout.feed_back_list_layout);
        setTitle("读经计划");
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void findView() {
        super.findView();
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        joinButton = findViewById(R.id.commit);
        // Hidden until the plan has loaded and tells which action fits.
        joinButton.setVisibility(View.GONE);
        joinButton.setOnClickListener(v -> onJoinButtonClick());
    }

    @Override
    protected void loadData() {
        startWaitingProgress();
        // The request runs on the io scheduler and its answer is observed on the main thread, so
        // the callbacks may touch views directly.
        ApiManager.getInstence().getDataFullDataService()
                .getPlanDetialInfo(planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<MyReadingPlanMetaModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<MyReadingPlanMetaModel> responseBody) {
                        stopWaitingProgress();
                        MyReadingPlanMetaModel model = responseBody.getContent();
                        // A non-200 code, a missing content or a missing plan base all count as
                        // failure: the server message is toasted, planModel stays null, the button
                        // stays hidden and no rows are shown.
                        if (responseBody.getCode() != 200 || model == null || model.getPlanBase() == null) {
                            showToast(responseBody.getMessage());
                            return;
                        }
                        planModel = model;
                        showPlan();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopWaitingProgress();
                        // A network failure only toasts the exception message; nothing retries, so
                        // the page stays empty.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Rows in WYBiblePlanListAdapter's types: header, figures, description, list title, the first
     * days and the "查看全部" row.
     */
    private void showPlan() {
        PlanBaseItemModel plan = planModel.getPlanBase();
        setTitle(plan.name);
        List<BiblePlanDetialPageModel> rows = new ArrayList<>();
        // The four fixed rows carry no data of their own; the adapter reads the plan from its
        // detailed field, set below.
        rows.add(new BiblePlanDetialPageModel(0));
        rows.add(new BiblePlanDetialPageModel(1));
        rows.add(new BiblePlanDetialPageModel(2));
        rows.add(new BiblePlanDetialPageModel(3));
        if (plan.items != null) {
            // The limit counts days examined, not rows added. Example: with 10 days where day
            // index 1 has no sections, indexes 0 to 6 are checked, index 1 is skipped, and 6 day
            // rows result.
            for (int i = 0; i < plan.items.size() && i < PREVIEW_ITEM_COUNT; i++) {
                BiblePlanItem item = plan.items.get(i);
                // A day row shows its first section, so a day without sections is left out.
                if (item.plans == null || item.plans.isEmpty()) {
                    continue;
                }
                BiblePlanDetialPageModel row = new BiblePlanDetialPageModel(4);
                row.planItem = item;
                rows.add(row);
            }
        }
        // The closing row is always added, even when items is null or the plan has fewer than
        // seven days.
        rows.add(new BiblePlanDetialPageModel(5));
        WYBiblePlanListAdapter adapter = new WYBiblePlanListAdapter(rows);
        adapter.detailed = plan;
        recyclerView.setAdapter(adapter);
        // Called after the adapter is set, because the label depends on the record in the freshly
        // stored planModel.
        updateJoinButton();
    }

    /**
     * A record that exists and is not finished means reading is in progress; no record means the
     * plan was never joined. Both the label and the click use this, so they always agree.
     */
    private boolean isReadingNow() {
        ReadingRecoderItemModel record = planModel.getRecordBaseData();
        return record != null && !record.isFinishedItem();
    }

    private void updateJoinButton() {
        if (isLookOnly) {
            joinButton.setVisibility(View.GONE);
            return;
        }
        joinButton.setVisibility(View.VISIBLE);
        // Three cases: unfinished record gives "继续读经", finished record gives "再读一遍", no record
        // gives "加入计划".
        if (isReadingNow()) {
            joinButton.setText("继续读经");
        } else if (planModel.getRecordBaseData() != null) {
            // Finished before: joining again starts the plan afresh.
            joinButton.setText("再读一遍");
        } else {
            joinButton.setText("加入计划");
        }
    }

    private void onJoinButtonClick() {
        // The button is hidden until showPlan runs, but this guard keeps a click from ever
        // reaching isReadingNow without a plan.
        if (planModel == null) {
            return;
        }
        // When not signed in, the login page opens and nothing more happens here; this page does
        // not resume the join, so the user has to tap again.
        if (!UserManager.Companion.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // A plan already being read sends no request: the day-by-day page opens and the preview
        // closes.
        if (isReadingNow()) {
            WYBiblePlanDetialActivity.start(this, planId);
            finish();
            return;
        }
        // The first attempt always has forceJoin false, so a 311 answer leads to the confirm
        // dialog below.
        joinPlan(new JoinReadPlanModel(planId, false, null, null));
    }

    /**
     * Sends the join. When the plan is already being read (code 311) it asks whether to clear the
     * progress and, on confirm, sends the same request once more with forceJoin true.
     */
    private void joinPlan(JoinReadPlanModel aModel) {
        // Kept in a local because inside the anonymous observer and alert listener, this would
        // refer to those objects.
        WYBiblePlanLookActivity activity = this;
        startWaitingProgress();
        ApiManager.getInstence().getDataFullDataService()
                .joinReadPlanItem(aModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<ResponseDataModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<ResponseDataModel> responseBody) {
                        stopWaitingProgress();
                        // The forceJoin check stops a loop: after confirming, the request carries
                        // forceJoin true, so a second 311 falls through to the else branch and its
                        // message is toasted. Boolean.TRUE.equals also copes with a null
                        // forceJoin.
                        if (responseBody.getCode() == CODE_PLAN_IS_READING && !Boolean.TRUE.equals(aModel.forceJoin)) {
                            PopAlertActionView.alertAction(activity, "温馨提示", "该读经计划已经在读，是否清空已读进度，重新开始？", "确定", "取消", new AlertActionListener() {
                                @Override
                                public void okActionClick() {
                                    // The same request object is changed and sent again;
                                    // cancelling does nothing, which leaves the preview as it was.
                                    aModel.forceJoin = true;
                                    joinPlan(aModel);
                                }
                            });
                            return;
                        }
                        if (responseBody.getCode() == 200) {
                            showToast("已加入读经计划");
                            // Set before finish so that a caller that launched this page for a
                            // result sees RESULT_OK.
                            setResult(RESULT_OK);
                            // The day-by-day page takes over; back does not return to the preview.
                            WYBiblePlanDetialActivity.start(activity, planId);
                            finish();
                        } else {
                            showToast(responseBody.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopWaitingProgress();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
