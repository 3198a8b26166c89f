/*
 * Callback through which the About view receives the installed app's version.
 */
package org.teltabex.app.module.about.view;

import org.teltabex.app.module.about.presenter.AboutPresenter;
import org.teltabex.app.module.base.BaseView;

public interface AboutView extends BaseView<AboutPresenter> {
    void onGetVersion(String versionName, int versionCode);
}
