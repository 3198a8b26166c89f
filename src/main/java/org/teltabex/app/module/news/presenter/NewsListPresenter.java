/*
 * Paging actions for a news list: start over from the first page, or fetch the next one.
 */
package org.teltabex.app.module.news.presenter;

import org.teltabex.app.module.base.BasePresenter;

public interface NewsListPresenter extends BasePresenter {

    void refresh();
    void loadMore();

}
