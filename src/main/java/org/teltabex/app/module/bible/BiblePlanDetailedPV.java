/*
 * Contract between the plan detail screen and its presenter: the view reports the selected day,
 * section positions and check toggles, and the presenter pushes back the header text, the parsed
 * plan model and each day's item.
 */
package org.teltabex.app.module.bible;

import org.teltabex.app.model.BiblePlanDetailed;
import org.teltabex.app.model.bible.BiblePlanItem;
import org.teltabex.app.module.base.BasePresenter;
import org.teltabex.app.module.base.BaseView;

public interface BiblePlanDetailedPV {

    interface BiblePlanDetainedPresenter extends BasePresenter {

        //请求bibleplan数据
        void requestBiblePlanItem(int current);

        //保存阅读状态
        void saveBiblePlanStatus(int currentDay, int position, boolean isChecked);

        //开篇bible plan
        void startBiblePlan();
    }

    /**
     * BaseView is parameterised with the presenter interface, so setPresenter on this view takes a
     * BiblePlanDetainedPresenter.
     */
    interface BiblePlanDetailedView extends BaseView<BiblePlanDetainedPresenter> {

        //显示信息
        void showInfo(String banner, String name, String desc);

        //设置bibleplandetailed
        void setContentModel(BiblePlanDetailed biblePlanDetailed);

        //设置model
        void showContent(int planId, int day, BiblePlanItem item);

        //设置单章阅读进度
        void setSeekBarStatus(int position);
    }
}
