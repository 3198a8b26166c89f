/*
 * Declares the plan catalogue's presenter and view. The view calls requestBiblePlan once per page
 * and is answered through endRefreshAction and, when the request succeeds, showList. Presenter
 * does not extend BasePresenter, so it has no subscribe or unsubscribe.
 */
package org.teltabex.app.module.bible;

import org.teltabex.app.module.base.BaseView;
import org.teltabex.app.module.bible.planModel.ListPlanForItemModel;
import org.teltabex.app.module.bible.planModel.WorkListDataModel;
import org.teltabex.app.module.bible.widget.model.FilterPlanParam;

/**
 * Contract of the plan catalogue: the presenter loads pages of reading plans (1-based) with an
 * optional filter, and the view shows each page.
 */
public interface BiblePlanHomePV {

    interface Presenter {

        /**
         * Loads one page of plans. A null param asks for every plan, unfiltered.
         */
        void requestBiblePlan(int pageIndex, FilterPlanParam param);
    }

    interface View extends BaseView<Presenter> {

        //显示一页计划
        void showList(WorkListDataModel<ListPlanForItemModel> aModel);

        //结束刷新状态
        void endRefreshAction();
    }
}
