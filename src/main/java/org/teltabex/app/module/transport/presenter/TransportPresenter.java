/*
 * Presenter contract for the transport module; adds nothing to BasePresenter.
 */
package org.teltabex.app.module.transport.presenter;

import org.teltabex.app.module.base.BasePresenter;

public interface TransportPresenter extends BasePresenter {

}
