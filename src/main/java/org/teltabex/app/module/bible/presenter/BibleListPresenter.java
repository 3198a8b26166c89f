/*
 * Presenter contract for asking how many chapters a template has.
 */
package org.teltabex.app.module.bible.presenter;

import org.teltabex.app.module.base.BasePresenter;

public interface BibleListPresenter extends BasePresenter {

    void getChaptersCountFromTemplate(int templateId);
}
