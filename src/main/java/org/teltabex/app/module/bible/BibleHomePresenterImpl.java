/*
 * Presenter for the bible home screen. It fetches the plan list from the API data service and
 * passes each non-null list to the view. The constructor registers the presenter with the view
 * through setPresenter, so the view has its presenter as soon as construction ends. subscribe and
 * unsubscribe do nothing.
 */
package org.teltabex.app.module.bible;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.teltabex.app.model.api.ApiManager;
import org.teltabex.easter.api.model.response.BiblePlan;

public class BibleHomePresenterImpl implements BibleHomePV.Presenter {

    private BibleHomePV.View mView;

    public BibleHomePresenterImpl(BibleHomePV.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void requestBiblePlan() {
        // The request runs on the io scheduler and its results are delivered on the Android main
        // thread, so showList can update views directly.
        ApiManager.getInstence().getDataService().getBiblePlanList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BiblePlan>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<BiblePlan> responseBody) {
                        // A null list ends the callback without calling the view.
                        if (responseBody == null)
                            return;

                        mView.showList(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
