/*
 * Pairs the home screen's presenter, which fetches reading plans when asked, with a view that
 * receives them as one list.
 */
package org.teltabex.app.module.bible;

import java.util.List;

import org.teltabex.app.module.base.BasePresenter;
import org.teltabex.app.module.base.BaseView;
import org.teltabex.easter.api.model.response.BiblePlan;

/**
 * Contract of the Bible home screen's plan list.
 */
public interface BibleHomePV {

    interface Presenter extends BasePresenter {

        //请求读经计划
        void requestBiblePlan();
    }

    interface View extends BaseView<Presenter> {

        //显示读经计划
        void showList(List<BiblePlan> plans);
    }
}
