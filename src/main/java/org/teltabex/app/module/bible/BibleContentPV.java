/*
 * Declares the presenter and view of the reader's pager. The view receives the reading to show.
 * The presenter stores the reading position each time the view reports it.
 */
package org.teltabex.app.module.bible;

import org.teltabex.app.model.AbsBibleReadingInfo;
import org.teltabex.app.module.base.BasePresenter;
import org.teltabex.app.module.base.BaseView;

/**
 * Contract of the reader's pager: one book chapter by chapter, or the readings of a plan day.
 */
public interface BibleContentPV {

    interface BibleContentPresenter extends BasePresenter {

        //保存阅读进度（上次阅读、阅读历史）
        void saveProgress(int template, int chapter, int section);
    }

    interface BibleContentView extends BaseView<BibleContentPresenter> {

        //显示阅读内容
        void showBible(AbsBibleReadingInfo absBibleReadingInfo);
    }
}
