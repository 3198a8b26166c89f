/*
 * Lists Bible plans in a recycler view, with a type given to newInstance that marks the fragment
 * as the user's joined plans or as plans to explore. The type only selects the title, and the same
 * request runs for either type. The whole list is fetched from the data service in one request on
 * an IO thread and delivered on the main thread into the adapter, and load-more is turned off
 * after each result. A tap opens the plan detail screen in view mode.
 */
package org.teltabex.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.adapter.BiblePlanListAdapter;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.widget.BiblePlanDetailedActivity;
import org.teltabex.easter.api.model.response.BiblePlan;

public class BiblePlansFragment extends AbsRecyclerViewFragment {

    public enum FragmentType {
        /*
        已经加入的计划
         */
        MyBiblePlan,
        /*
        可以发现的计划
         */
        ExploreBiblePlan
    }

    /**
     * Set only by newInstance and not kept in the fragment arguments, so a fragment built by the
     * no-argument constructor keeps MyBiblePlan.
     */
    private FragmentType type = FragmentType.MyBiblePlan;

    private BiblePlanListAdapter mAdapter;

    public BiblePlansFragment() {

    }

    public static BiblePlansFragment newInstance(FragmentType type) {
        BiblePlansFragment fragment = new BiblePlansFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts empty, and loadData fills it when the base class asks for a page.
        mAdapter = new BiblePlanListAdapter(new ArrayList<>());
        setListViewAdapter(mAdapter);
    }

    @Override
    protected void onRecyclerItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the tapped plan in view mode.
        BiblePlanDetailedActivity.start(getActivity(), mAdapter.getItem(position), BiblePlanDetailedActivity.MODE_VIEW);
    }

    @Override
    public void loadListData(int page) {
        loadData(page);
    }

    /**
     * Returns the localized tab text for the type, or an empty string if no case matches.
     */
    public CharSequence getTitle() {
        switch (type) {
            case MyBiblePlan:
                return AppContext.getInstance().getString(R.string.bible_plan_mine);
            case ExploreBiblePlan:
                return AppContext.getInstance().getString(R.string.bible_plan_explore);
        }
        return "";
    }

    /**
     * 加载请求
     *
     * @param page
     */
    private void loadData(int page) {
        //加载新的数据
        ApiManager.getInstence().getDataService().getBiblePlanList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<BiblePlan>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<BiblePlan> responseBody) {
                        // A null result leaves the current list as it is.
                        if (responseBody == null) {
                            return;
                        }

                        // Replaces the whole list each time, so repeated loads do not append.
                        mAdapter.setNewData(responseBody);
                        // All plans arrive in one response, so further paging is turned off.
                        mAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is shown as a long toast, and the existing list stays.
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                        mAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
