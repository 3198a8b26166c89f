/*
 * Lists the user's reading plans page by page and opens the fitting page for a tapped row.
 * findView builds the adapter and wires load-more, which bumps page and calls loadData. loadData
 * fixes the page number when it sends, and showPage uses it to replace or append rows and ends
 * paging on a short page. The shared page counter is rolled back on error, so the next load-more
 * asks for the same page again. The nested adapter binds each row, showing a check icon for a
 * finished plan and a progress label for one still being read.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.module.bible.planModel.PlanBaseItemModel;
import org.teltabex.app.module.bible.planModel.ReadingRecoderItemModel;
import org.teltabex.app.module.bible.planModel.WorkListDataModel;
import org.teltabex.app.module.bible.widget.BiblePlanHomeActivity;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * The signed-in user's finished reading plans (v2/bible/plan/my/list), 20 a page. A finished plan
 * opens its success card; a plan that is still being read opens its day-by-day page.
 */
public class WYFinishedListActivity extends AbsMusicControlActivity {

    /**
     * Sent with every request and compared in showPage; both places read this one constant.
     */
    private static final int PAGE_SIZE = 20;

    private RecyclerView recyclerView;
    private View noDataPlace;
    private FinishedPlanAdapter mAdapter;
    /**
     * One-based number of the page to ask for next; starting at 1 makes the first load replace the
     * list.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_finished_list_content_view);
        setTitle("已完成的计划");
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void findView() {
        super.findView();
        noDataPlace = findViewById(R.id.no_data_place);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FinishedPlanAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // The counter is raised before loading, and loadData copies it into requestPage.
        mAdapter.setOnLoadMoreListener(() -> {
            page = page + 1;
            loadData();
        }, recyclerView);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row without a plan base is ignored, since the day-by-day page needs its id.
                MyReadingPlanMetaModel model = mAdapter.getItem(position);
                if (model == null || model.getPlanBase() == null) {
                    return;
                }
                ReadingRecoderItemModel record = model.getRecordBaseData();
                // Only a finished record opens the success card; an unfinished record, or no
                // record at all, opens the day-by-day page by plan id.
                if (record != null && record.isFinishedItem()) {
                    ShareFinishedPlanActivity.startActivty(WYFinishedListActivity.this, model);
                } else {
                    WYBiblePlanDetialActivity.start(WYFinishedListActivity.this, model.getPlanBase().id);
                }
            }
        });

        // The bottom button leads on to the plan catalogue, to pick the next plan.
        TextView moreButton = findViewById(R.id.button);
        moreButton.setText("发现更多读经计划");
        moreButton.setOnClickListener(v -> startActivity(new Intent(this, BiblePlanHomeActivity.class)));
    }

    @Override
    protected void loadData() {
        // Frozen at send time, so showPage's replace-or-append choice and the error rollback use
        // the page this request asked for, even if page changes meanwhile.
        final int requestPage = page;
        ApiManager.getInstence().getDataFullDataService()
                .myReadingPlanList(requestPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<WorkListDataModel<MyReadingPlanMetaModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<WorkListDataModel<MyReadingPlanMetaModel>> responseBody) {
                        // Called first so the loading state is cleared whatever the answer.
                        mAdapter.loadMoreComplete();
                        if (responseBody.getCode() != 200) {
                            showToast(responseBody.getMessage());
                            // A non-200 answer ends paging for good; rows already shown stay, and
                            // the empty view is not updated.
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        WorkListDataModel<MyReadingPlanMetaModel> content = responseBody.getContent();
                        List<MyReadingPlanMetaModel> list = content == null ? null : content.getWorkListData();
                        // Missing content or a missing list counts as an empty page: on page 1 it
                        // clears the list and shows the empty view; on later pages it ends paging.
                        showPage(requestPage, list == null ? new ArrayList<>() : list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failed page is asked for again by the next load-more.
                        page = requestPage > 1 ? requestPage - 1 : 1;
                        // Example: a failed page 3 sets page back to 2, and the next load-more
                        // raises it to 3 and sends again; a failed page 1 stays at 1.
                        mAdapter.loadMoreComplete();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Page 1 replaces the list and later pages are appended; a page shorter than PAGE_SIZE is the
     * last one.
     */
    private void showPage(int requestPage, List<MyReadingPlanMetaModel> list) {
        if (requestPage == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // Example: 45 plans arrive as 20, 20 and 5, and the third page ends paging. With exactly
        // 40 plans, a third request returns 0 rows and ends it.
        if (list.size() < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        }
        // Judged on all rows now held, not on this page, so an empty later page never shows the
        // empty view.
        noDataPlace.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * One row per plan: picture, name, length, time spent and the date it was finished.
     */
    private static class FinishedPlanAdapter extends BaseQuickAdapter<MyReadingPlanMetaModel, BaseViewHolder> {

        FinishedPlanAdapter(@Nullable List<MyReadingPlanMetaModel> data) {
            super(R.layout.read_finished_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyReadingPlanMetaModel item) {
            PlanBaseItemModel plan = item.getPlanBase();
            // A row whose plan base is missing returns before any view is set.
            if (plan == null) {
                return;
            }
            ImageUtils.display(helper.getView(R.id.plan_image), plan.imageUrl);
            helper.setText(R.id.title_label, plan.name);
            helper.setText(R.id.chapter_info, plan.chapterForShareInfo());

            ImageView arrow = helper.getView(R.id.ic_mine_arrow);
            arrow.setImageDrawable(DrawableTintColor.drawColor(R.drawable.ic_mine_arrow, R.color.title_color));

            ImageView finishedIcon = helper.getView(R.id.read_finished_icon);
            TextView readingState = helper.getView(R.id.reading_state);
            ReadingRecoderItemModel record = item.getRecordBaseData();
            // With no record, both text fields are cleared and both markers hidden, so a reused
            // row shows nothing from a previous plan.
            if (record == null) {
                helper.setText(R.id.read_time, "");
                helper.setText(R.id.read_finished_date, "");
                finishedIcon.setVisibility(View.GONE);
                readingState.setVisibility(View.GONE);
                return;
            }
            helper.setText(R.id.read_time, record.getMyPlanReadTime());
            // "yyyy年MM月dd日·完成" for a finished plan, "yyyy年MM月dd日·开始" otherwise.
            helper.setText(R.id.read_finished_date, record.finishedTimeAction());
            // In each branch exactly one of the check icon and the reading label is visible.
            if (record.isFinishedItem()) {
                finishedIcon.setVisibility(View.VISIBLE);
                finishedIcon.setImageDrawable(DrawableTintColor.drawColor(R.drawable.ic_check, R.color.mainTitleBar));
                readingState.setVisibility(View.GONE);
            } else {
                finishedIcon.setVisibility(View.GONE);
                readingState.setVisibility(View.VISIBLE);
                // With no read items or a non-positive item count, "0%" is shown without calling
                // getPlanProgress; the label then reads "在读中·0%".
                String progress = (record.readItems == null || plan.itemCount <= 0) ? "0%" : record.getPlanProgress(plan.itemCount);
                readingState.setText("在读中·" + progress);
            }
        }
    }
}
