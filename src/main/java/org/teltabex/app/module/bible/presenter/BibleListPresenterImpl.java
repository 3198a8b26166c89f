/*
 * Presenter that answers chapter-count requests by looking the template up in the BibleManager
 * singleton and pushing the size of its chapter list back to the view. The constructor links view
 * and presenter both ways, so the view can call getChaptersCountFromTemplate and receive
 * onGetChaptersCount. subscribe and unsubscribe do nothing here.
 */
package org.teltabex.app.module.bible.presenter;

import org.teltabex.app.module.bible.view.BibleListView;
import org.teltabex.app.provider.BibleManager;

public class BibleListPresenterImpl implements BibleListPresenter {

    private BibleListView bibleListView;

    public BibleListPresenterImpl(BibleListView bibleListView) {
        this.bibleListView = bibleListView;
        // Registers itself with the view here, so the view has its presenter once construction
        // ends.
        this.bibleListView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void getChaptersCountFromTemplate(int templateId) {
        // Runs synchronously on the calling thread; the count is the chapter list's size.
        bibleListView.onGetChaptersCount(BibleManager.getInstance().getTemplate(templateId).getChapters().size());
    }
}
