/*
 * Turns a page request into one call on the data service and delivers the answer to the view on
 * the main thread. The optional filter is flattened into five query strings, and the network work
 * runs on the io scheduler. Every answer or failure first ends the view's refresh, and only a 200
 * result reaches showList. No subscription is kept, so a request cannot be cancelled from here.
 */
package org.teltabex.app.module.bible;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.planModel.ListPlanForItemModel;
import org.teltabex.app.module.bible.planModel.WorkListDataModel;
import org.teltabex.app.module.bible.widget.model.FilterPlanParam;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Loads the plan catalogue from v2/bible/plan/list, 20 plans a page, and hands each page to the
 * view. The view treats a page shorter than 20 as the last one.
 */
public class BiblePlanHomePresenterImpl implements BiblePlanHomePV.Presenter {

    /**
     * Pages are 1-based. For example, pageIndex 3 asks for plans 41 to 60.
     */
    public static final int PAGE_SIZE = 20;

    private final BiblePlanHomePV.View mView;

    /**
     * Hands itself to the view at once, so the view can request the first page right after
     * construction.
     */
    public BiblePlanHomePresenterImpl(BiblePlanHomePV.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void requestBiblePlan(int pageIndex, FilterPlanParam param) {
        // Filter values the user has not chosen stay null, and Retrofit leaves null queries out of
        // the URL.
        String maxItem = null;
        String minItem = null;
        String type = null;
        String templates = null;
        String unit = null;
        // A null param leaves all five values null, so the request is unfiltered.
        if (param != null) {
            maxItem = param.maxItem;
            minItem = param.minItem;
            type = param.type;
            templates = param.templates;
            unit = param.unit;
        }
        ApiManager.getInstence().getDataFullDataService()
                .getAllPlanList(maxItem, minItem, type, templates, unit, pageIndex, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<WorkListDataModel<ListPlanForItemModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<WorkListDataModel<ListPlanForItemModel>> responseBody) {
                        // Called before the code check, so the refresh indicator stops even for a
                        // non-200 answer.
                        mView.endRefreshAction();
                        // Only a 200 answer carries a page; any other code leaves the list as it
                        // is.
                        if (responseBody.getCode() == 200) {
                            mView.showList(responseBody.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure only stops the refresh. The view keeps its
                        // current list and shows no message.
                        mView.endRefreshAction();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
