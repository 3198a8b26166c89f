/*
 * Shows an available app update and lets the user act on it. showUpdateView starts this screen
 * with an UpdateUtil.AppInfo packed into the intent, and loadData reads it back under the same key
 * and shows its update text. One shared click listener handles the four controls: closing just
 * finishes, ignoring records the ignore setting before finishing, updating passes the AppInfo to
 * UpdateService, and the lookup link opens a web page in an external viewer.
 */
package org.teltabex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.teltabex.app.R;
import org.teltabex.app.service.UpdateService;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.UpdateUtil;

public class UpdateActivity extends BaseActivity {

    /**
     * Extra key shared by showUpdateView, which writes the AppInfo, and loadData, which reads it
     * back, so both sides must use this same constant.
     */
    private static final String UPDATE_INFO = "update_info";

    private TextView lookUpdateInfo;
    private TextView textViewVersionInfo;
    private TextView buttonUpdate;
    private ImageView mImageViewClose;
    private TextView ignoreLabel;

    private UpdateUtil.AppInfo appInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_update_notification_layout);
    }

    @Override
    protected void findView() {
        // These lookups resolve against the layout set in onCreate, so they return null views if
        // they run before setContentView.
        lookUpdateInfo = (TextView) findViewById(R.id.lookup);
        textViewVersionInfo = (TextView) findViewById(R.id.textview_update_info);
        buttonUpdate = (TextView) findViewById(R.id.button_update);
        mImageViewClose = (ImageView) findViewById(R.id.imageview_close);
        ignoreLabel = (TextView) findViewById(R.id.ignore);
    }

    @Override
    protected void setListener() {
        // One listener serves all four views and branches on the clicked view's id, so a view
        // wired below without a matching case does nothing when tapped.
        View.OnClickListener backAction = v -> {
            switch (v.getId()) {
                case R.id.imageview_close:
                    finish();
                    break;
                case R.id.ignore:
                    SettingsStoreUtils.setIgnoreVersion();
                    finish();
                    break;
                case R.id.button_update: {
                    // appInfo is set only when the launch intent carried it, so this tap needs
                    // loadData to have found an AppInfo. UpdateService downloads the package,
                    // checks it and hands it to the installer.
                    UpdateService.downloadAndUpdate(this, appInfo);
                    finish();
                }
                break;
                case R.id.lookup: {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.wanyouzhenyuan.cn/index.php?m=news&a=content&id=44106"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            }
        };
        buttonUpdate.setOnClickListener(backAction);
        mImageViewClose.setOnClickListener(backAction);
        lookUpdateInfo.setOnClickListener(backAction);
        ignoreLabel.setOnClickListener(backAction);
    }

    @Override
    protected void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getSerializable yields null when the extra is absent, which leaves appInfo null and
            // the info text unchanged.
            appInfo = (UpdateUtil.AppInfo) bundle.getSerializable(UPDATE_INFO);
            if(appInfo != null){
                String versionInfo = appInfo.getUpdateInfo();
                textViewVersionInfo.setText(versionInfo);
            }
        }
    }

    public static void showUpdateView(Context context, UpdateUtil.AppInfo appInfo) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra(UPDATE_INFO, appInfo);
        // Starting an activity from a non-Activity context, such as a service or the application
        // context, fails without NEW_TASK, so this flag lets callers pass any Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
