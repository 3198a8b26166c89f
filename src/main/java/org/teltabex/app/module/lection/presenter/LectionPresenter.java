/*
 * Adds no methods of its own; the lection screen only uses subscribe.
 */
package org.teltabex.app.module.lection.presenter;

import org.teltabex.app.module.base.BasePresenter;

public interface LectionPresenter extends BasePresenter {


}
