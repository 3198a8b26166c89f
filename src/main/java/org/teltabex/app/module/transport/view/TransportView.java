/*
 * Declares the view side of the transport module, whose methods open a screen, page, browser,
 * mini-program, file or player for the identifiers they are given. Through BaseView's type
 * parameter, the presenter it pairs with is fixed to TransportPresenter. Being an interface, it
 * holds no state and sets no call order; each method stands alone.
 */
package org.teltabex.app.module.transport.view;

import org.teltabex.app.module.base.BaseView;
import org.teltabex.app.module.transport.presenter.TransportPresenter;

public interface TransportView extends BaseView<TransportPresenter> {

    void joinGroupForPlan(int planId);

    void openBrowser(String url);

    void openWeb(String toString);

    void openWxapp(String appid, String path);

    void insertRootMain();

    void openChurchActivity(int planId);

    void openSaintActivity(int planId);

    void openDaily(String date, String title);

    void enterPlanDetial(int userPlan);

    void openBiblePlan(int userPlan);

    void openBible(int bookId, int chapterID, int sectionID, String templateType);

    void openLocationFile(String fileUrl, String filePath, String fileType);

    void openNews(long newsId);

    void openNewsTag(long tagId);

    void openRankType(String rankType);

    void openSheetById(long sheetId);

    void openSingerHome(int singerId);

    void openTagForNewsListPage(int tagId, int tagType);

    void openMusic(long musicId);

    void openAlbum(long dataId);

    void openMySheet(String sheetId);

    void openCollection();

    void openMain();

    void openFeedBackList();

    void openLive(String streamKey, boolean asAnchorMode);

    /**
     * The diocese methods take the diocese id first, then the id of the news item, book and
     * chapter, or music item inside it.
     */
    void openDiocesePage(int dioceseId);
    void openDioceseNewPage(int dioceseId, int newsId);
    void openDioceseBookPage(int dioceseId, int bookId, int chapterId);
    void openDioceseAlbumPage(int dioceseId, int musicId);
    void openDioceseTrackPage(int dioceseId, int musicId);
}
