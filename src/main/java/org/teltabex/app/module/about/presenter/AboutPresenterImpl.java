/*
 * Presenter for the About screen. The constructor attaches this presenter to its view. subscribe
 * pushes the app's version name and code to the view. The two user actions either start an update
 * check or open the app's store listing.
 */
package org.teltabex.app.module.about.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.flyworkspace.utils.PackageUtils;

import org.teltabex.app.AppContext;
import org.teltabex.app.module.about.view.AboutView;
import org.teltabex.app.service.UpdateService;

public class AboutPresenterImpl implements AboutPresenter {

    private AboutView mAboutView;

    public AboutPresenterImpl(AboutView mAboutView) {
        this.mAboutView = mAboutView;
        // Hands the view a reference to this presenter so that it can call checkUpdate and
        // launchAppStore.
        this.mAboutView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        loadVersion();
    }

    @Override
    public void unsubscribe() {

    }

    private void loadVersion() {
        mAboutView.onGetVersion(
                PackageUtils.getVersionName(AppContext.getInstance()),
                PackageUtils.getVersionCode(AppContext.getInstance()));
    }

    @Override
    public void checkUpdate(Context context) {
        // The second argument is passed as true; what it selects is decided inside UpdateService.
        UpdateService.checkUpdate(context, true);
    }

    @Override
    public void launchAppStore(Context context) {
        // A market: details URI for this app's own package name, opened with a VIEW intent.
        String str = "market://details?id=" + context.getPackageName();
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setData(Uri.parse(str));
        context.startActivity(localIntent);
    }
}
