/*
 * The view receives the whole flattened header-and-entry list in one call.
 */
package org.teltabex.app.module.lection.view;

import java.util.List;

import org.teltabex.app.model.Lection;
import org.teltabex.app.module.base.BaseView;
import org.teltabex.app.module.lection.presenter.LectionPresenter;

public interface LectionView extends BaseView<LectionPresenter> {

    void onGetLectionList(List<Lection> lections);
}
