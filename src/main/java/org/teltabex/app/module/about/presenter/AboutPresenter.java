/*
 * Actions the About screen can ask its presenter to carry out.
 */
package org.teltabex.app.module.about.presenter;

import android.content.Context;

import org.teltabex.app.module.base.BasePresenter;

public interface AboutPresenter extends BasePresenter {

    void checkUpdate(Context context);
    void launchAppStore(Context context);

}
