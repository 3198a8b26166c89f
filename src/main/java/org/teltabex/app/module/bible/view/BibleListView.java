/*
 * Callback contract through which the presenter delivers a template's chapter count.
 */
package org.teltabex.app.module.bible.view;

import org.teltabex.app.module.base.BaseView;
import org.teltabex.app.module.bible.presenter.BibleListPresenter;

public interface BibleListView extends BaseView<BibleListPresenter> {

    void onGetChaptersCount(int count);
}
