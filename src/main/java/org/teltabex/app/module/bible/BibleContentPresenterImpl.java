/*
 * Checks what the reader was opened on, hands it to the view, and records each reported position
 * in two places. The constructor binds this presenter to the view. subscribe may rewrite a
 * single-book reading to the first available template before it calls showBible. saveProgress
 * writes the position into the app config through BibleUtils and adds a history row through
 * HistoryRepository. The view decides when each of these is called.
 */
package org.teltabex.app.module.bible;

import com.google.gson.Gson;

import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.database.entity.HistoryEntity;
import org.teltabex.app.model.AbsBibleReadingInfo;
import org.teltabex.app.model.BibleLocation;
import org.teltabex.app.model.BibleReadingInfo;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.module.history.HistoryRepository;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.BibleUtils;

/**
 * Presenter of the reader's pager: shows what was asked for and keeps the reading position, both
 * as the "last reading" of the Bible home and as a row of the reading history.
 */
public class BibleContentPresenterImpl implements BibleContentPV.BibleContentPresenter {

    private final BibleContentPV.BibleContentView mView;
    /**
     * Either a single-book reading or a plan reading. Only a BibleReadingInfo is checked in
     * subscribe, and it is changed in place, so the view receives the rewritten object.
     */
    private final AbsBibleReadingInfo mReadingInfo;
    private final HistoryRepository historyRepository = new HistoryRepository();

    public BibleContentPresenterImpl(BibleContentPV.BibleContentView view, AbsBibleReadingInfo readingInfo) {
        this.mView = view;
        this.mReadingInfo = readingInfo;
        // The view gets its presenter here and subscribes right after.
        this.mView.setPresenter(this);
    }

    /**
     * A single book that the current version does not have opens at its first book instead, so the
     * pager always has chapters to show.
     */
    @Override
    public void subscribe() {
        // With nothing to read, the view is never asked to show anything.
        if (mReadingInfo == null) {
            return;
        }
        if (mReadingInfo instanceof BibleReadingInfo) {
            BibleReadingInfo info = (BibleReadingInfo) mReadingInfo;
            if (BibleManager.getInstance().getTemplate(info.getTemplate()) == null) {
                List<BibleTemplate> templates = BibleManager.getInstance().getTemplates();
                // With no templates at all there is nothing to fall back to, so nothing is shown.
                if (templates == null || templates.isEmpty()) {
                    return;
                }
                info.setTemplate(templates.get(0).getKey());
                // The chapter and verse are reset together with the template, because the old
                // chapter and verse belonged to the missing book.
                info.setChapter(0);
                info.setCurrentSection(-1);
            }
        }
        mView.showBible(mReadingInfo);
    }

    @Override
    public void unsubscribe() {

    }

    /**
     * A section below 1 (the top line was not a verse) is kept as 1.
     */
    @Override
    public void saveProgress(int template, int chapter, int section) {
        // Template keys start at 1 and chapters at 0. Out-of-range values and templates that the
        // current version lacks are ignored, so neither the config nor the history ever receives
        // an unknown location.
        if (template < 1 || chapter < 0 || BibleManager.getInstance().getTemplate(template) == null) {
            return;
        }
        int currentSection = Math.max(section, 1);
        BibleUtils.applyConfig(AppContext.getInstance(), template, chapter, currentSection);

        // One history row per chapter: the row is keyed by the chapter and holds the verse, so
        // reading on in a chapter moves its row up instead of adding another.
        BibleLocation chapterLocation = new BibleLocation(template, chapter, 0);
        BibleLocation location = new BibleLocation(template, chapter, currentSection);
        // The value is the full position serialized by Gson, so each history row carries the
        // template, chapter and verse as JSON.
        historyRepository.add(new HistoryEntity(String.valueOf(chapterLocation.getId()),
                new Gson().toJson(location), HistoryEntity.TYPE_BIBLE));
    }
}
