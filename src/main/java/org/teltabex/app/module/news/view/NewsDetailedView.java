/*
 * Callbacks the presenter uses to hand the article screen its model, its finished HTML page and
 * its title.
 */
package org.teltabex.app.module.news.view;

import org.teltabex.app.diocese.model.ArticleEntityModel;
import org.teltabex.app.module.base.BaseView;
import org.teltabex.app.module.news.presenter.NewsDetailedPresenter;

/**
 * View side of an article, diocese article or book chapter page.
 */
public interface NewsDetailedView extends BaseView<NewsDetailedPresenter> {

    /**
     * The loaded article, kept for the title, sharing, favourites and the pay sheet.
     */
    void loadNewsModel(ArticleEntityModel newsModel);

    /**
     * A complete HTML page (header, body and footer already joined) to show.
     */
    void loadToWebView(String html);

    /**
     * Replaces the title shown in the screen's bar.
     */
    void setTitleText(String title);
}
