package org.teltabex.app.module.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.Calendar;

import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.activity.WebViewActivity;
import org.teltabex.app.common.Constants;
import org.teltabex.app.databinding.ActivityAboutBinding;
import org.teltabex.app.module.about.presenter.AboutPresenter;
import org.teltabex.app.module.about.presenter.AboutPresenterImpl;
import org.teltabex.app.module.about.view.AboutView;
import org.teltabex.app.utils.SocialShare;

/**
 * About the app: its version, the update check (UpdateService through the presenter), the download
 * link, the privacy policy, terms and about pages, and a rating in the app store.
 */
public class AboutActivity extends BaseActivity implements AboutView {

    private ActivityAboutBinding binding;
    private AboutPresenter mAboutPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        setTitle("关于");
        binding.imageIcon.setImageResource(R.mipmap.ic_launcher);
        // The year comes from the device clock when the screen is created.
        binding.tap.setText("Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " " + getString(R.string.app_name));

        // These lambdas read mAboutPresenter when a row is tapped, not now. It is still null at
        // this point and is set further down, before any tap can happen.
        binding.settingCheckUpdate.setOnClickListener(v -> mAboutPresenter.checkUpdate(this));
        binding.updateAppUrl.setOnClickListener(v -> openPage(SocialShare.getAppShareLink(this), "下载地址"));
        binding.settingPrivacyPolicy.setOnClickListener(v ->
                openPage(Constants.SERVER + "/index.php?m=goto&t=agreement&agreement=privacy", "隐私政策"));
        binding.settingTerms.setOnClickListener(v ->
                openPage(Constants.SERVER + "/index.php?m=goto&t=agreement&agreement=service", "用户协议"));
        binding.settingAbout.setOnClickListener(v ->
                openPage(Constants.SERVER + "/index.php?m=goto&t=about&device=android", "关于我们"));
        // Launching the store throws when no installed app can open the link; the catch turns that
        // into a toast instead of a crash.
        binding.settingComment.setOnClickListener(v -> {
            try {
                mAboutPresenter.launchAppStore(this);
            } catch (ActivityNotFoundException e) {
                showToast("未找到应用商店");
            }
        });

        // The constructor must hand the presenter to setPresenter, because the next line calls
        // subscribe on mAboutPresenter.
        new AboutPresenterImpl(this);
        mAboutPresenter.subscribe();
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    public void setPresenter(AboutPresenter presenter) {
        mAboutPresenter = presenter;
    }

    @Override
    public void onGetVersion(String versionName, int versionCode) {
        // executePendingBindings applies both values at once rather than on the next frame.
        binding.setVersionName(versionName);
        binding.setVersionCode(versionCode);
        binding.executePendingBindings();
    }

    /**
     * Every web row goes through here, passing the page and its title as the "url" and "title"
     * extras of WebViewActivity.
     */
    private void openPage(String url, String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Guards against a destroy that comes before a presenter was attached.
        if (mAboutPresenter != null) {
            mAboutPresenter.unsubscribe();
        }
        super.onDestroy();
    }
}
