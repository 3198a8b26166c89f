/*
 * Callbacks for a news list screen. updateUi delivers items and banner items, and replaces the
 * list when isRefresh is true. The other two callbacks mark the end of a load and the end of the
 * data.
 */
package org.teltabex.app.module.news.view;

import java.util.ArrayList;

import org.teltabex.app.model.NewsMeta;
import org.teltabex.app.module.base.BaseView;
import org.teltabex.app.module.news.presenter.NewsListPresenter;

public interface NewsListView extends BaseView<NewsListPresenter> {

    void updateUi(ArrayList<NewsMeta> newses,
                  ArrayList<NewsMeta> banerNewses, boolean isRefresh);
    void loadMoreComplete();
    void loadMoreEnd();
}
