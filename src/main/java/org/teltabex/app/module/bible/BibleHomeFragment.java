/*
 * Shows the Bible home screen and sends each of its entries to another screen. onCreateView binds
 * the views and wires up the plan list with both blocks hidden. onViewCreated creates the
 * presenter, which registers itself through setPresenter, then subscribes and asks for plans.
 * showList later fills the adapter and reveals the plan block. onResume refreshes the last-reading
 * text, and onDestroyView unsubscribes and then unbinds.
 */
package org.teltabex.app.module.bible;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.teltabex.app.R;
import org.teltabex.app.activity.BiblePlanActivity;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.activity.SearchActivity;
import org.teltabex.app.fragment.BaseFragment;
import org.teltabex.app.module.bible.widget.BibleListActivity;
import org.teltabex.app.module.bible.widget.BibleNotesActivity;
import org.teltabex.app.module.bible.widget.BiblePlanHomeActivity;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.BibleUtils;
import org.teltabex.easter.api.model.response.BiblePlan;

/**
 * 圣经主页（旧版）：搜索、目录、检索、收藏、上次阅读和读经计划列表。
 * Its views and clicks are bound by BibleHomeFragment_ViewBinding; the plans come from
 * BibleHomePresenterImpl.
 */
public class BibleHomeFragment extends BaseFragment implements BibleHomePV.View {

    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbind. The callbacks that can
     * run after onDestroyView check them for null before use.
     */
    TextView mBibleLasttimeTip;
    RecyclerView mRecyclerViewBiblePlan;
    View mBiblePlanView;
    FrameLayout mBibleDaily;
    View mSearchView;

    private Unbinder mUnbinder;
    /**
     * Assigned only through setPresenter. onViewCreated uses it right after constructing
     * BibleHomePresenterImpl, so that constructor must already have called setPresenter.
     */
    private BibleHomePV.Presenter mPresenter;
    /**
     * Created once with the fragment and kept across view recreation. showList replaces its data
     * each time.
     */
    private final PlanAdapter mPlanAdapter = new PlanAdapter();

    public static BibleHomeFragment newInstance() {
        return new BibleHomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bible_home_view, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mRecyclerViewBiblePlan.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewBiblePlan.setAdapter(mPlanAdapter);
        // A tapped plan opens BiblePlanActivity. The checks cover a position that has no item and
        // a fragment that is no longer attached to an activity.
        mPlanAdapter.setOnItemClickListener((adapter, v, position) -> {
            BiblePlan plan = mPlanAdapter.getItem(position);
            if (plan != null && getActivity() != null) {
                BiblePlanActivity.start(getActivity(), plan);
            }
        });
        // The daily verse has no content in this version; the plan block shows once plans come.
        mBibleDaily.setVisibility(View.GONE);
        mBiblePlanView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The new presenter is not stored by this line; it reaches mPresenter through
        // setPresenter.
        new BibleHomePresenterImpl(this);
        mPresenter.subscribe();
        // Plans arrive later through showList. Until then the plan block stays hidden as set in
        // onCreateView.
        mPresenter.requestBiblePlan();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading elsewhere moves the last reading on, so it is read again each time.
        if (mBibleLasttimeTip != null && getContext() != null) {
            // The text is loaded for the version that is current now, so a change of version is
            // reflected on the next resume.
            mBibleLasttimeTip.setText(BibleUtils.loadReadLastTimeBible(getContext(), BibleManager.BibleVersion.currentVersion()));
        }
    }

    @Override
    public void onDestroyView() {
        // The null checks let teardown pass quietly when setup did not complete. Unsubscribing
        // happens while the views are still bound.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setPresenter(BibleHomePV.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showList(List<BiblePlan> plans) {
        if (mBiblePlanView == null) {
            return;
        }
        // The adapter gets a copy, so later changes to the caller's list do not reach it. A null
        // list becomes an empty one.
        mPlanAdapter.setNewData(plans == null ? new ArrayList<>() : new ArrayList<>(plans));
        // Null or empty keeps the block hidden. For example, zero plans leaves it gone, and three
        // plans show it.
        mBiblePlanView.setVisibility(plans == null || plans.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void onClickBibleLectionSearch() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    void onClickBibleList() {
        BibleListActivity.startBibleListActivity(getActivity());
    }

    /**
     * 收藏：划线的经文。
     */
    void onClickBibleFavorite() {
        Intent intent = new Intent(getActivity(), BibleNotesActivity.class);
        // BibleNotesActivity reads this boolean under the key "type". false is the value this
        // favorites entry passes.
        intent.putExtra("type", false);
        startActivity(intent);
    }

    /**
     * 添加读经计划：计划目录。
     */
    void onClickBiblePlan() {
        startActivity(new Intent(getActivity(), BiblePlanHomeActivity.class));
    }

    void onClickBibleLastTime() {
        // Passes -1 for template, chapter and section instead of a location.
        // BibleReadActivity.startRead decides what that means.
        BibleReadActivity.startRead(getActivity(), -1, -1, -1);
    }

    /**
     * One plan: its name, description and length in days.
     */
    private static class PlanAdapter extends BaseQuickAdapter<BiblePlan, BaseViewHolder> {
        PlanAdapter() {
            super(R.layout.bible_plan_item_cell);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BiblePlan item) {
            helper.setText(R.id.day_index, item.getName());
            helper.setText(R.id.chapter_info, item.getDescription());
            // num is the plan's length. For example, 30 shows "30天", while 0 or less shows an
            // empty label rather than "0天".
            helper.setText(R.id.state_label, item.num > 0 ? item.num + "天" : "");
        }
    }
}
