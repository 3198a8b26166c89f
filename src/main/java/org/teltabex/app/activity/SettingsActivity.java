/*
 * Shows the settings screen. It has a cache row that clears cached files, a large-font switch, a
 * notification switch and a row that opens a news page. The font choice is kept in isBigFont while
 * the screen is open. It is only written to storage in onDestroy, which also restarts the main
 * activity when the choice changed. The notification switch is resynced with the system state on
 * every onResume, and both turning it on and turning it off lead to the system permission screen
 * rather than changing anything locally.
 */
package org.teltabex.app.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import org.teltabex.app.R;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.provider.CacheCleanerUtil;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.AlertActionListener;
import org.teltabex.app.utils.PopAlertActionView;
import org.teltabex.app.utils.SettingsStoreUtils;

public class SettingsActivity extends AbsMusicControlActivity {

    private TextView cacheLabel, titleLabel;

    /**
     * Read from storage once, when the activity is built; onDestroy compares the current value
     * against the stored one to decide whether a font change must be applied.
     */
    private boolean isBigFont = SettingsStoreUtils.getUserModelIsBig();

    private Switch notificationSwift;

    private boolean isRevertingNotificationSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void findView() {
        super.findView();
        titleLabel = findViewById(R.id.title);
        cacheLabel = findViewById(R.id.cache_size_label);
        cacheLabel.setText(CacheCleanerUtil.feachFileSize());
        findViewById(R.id.cache_cell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is set to "0B" directly instead of being measured again after the
                // deletion.
                cacheLabel.setText("0B");
                CacheCleanerUtil.deleteFiles();
            }
        });

        TextView addLabel = findViewById(R.id.add_title);

        // Both labels end up with the same size: 20 when large font is on, 17 otherwise.
        titleLabel.setTextSize(isBigFont ? 20 : 17);
        addLabel.setTextSize(!isBigFont ? 17 : 20);

        Switch switchCompat = findViewById(R.id.switch1);
        switchCompat.setChecked(isBigFont);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the in-memory flag and the two labels change here; the stored setting is
                // updated when the activity is destroyed.
                isBigFont = isChecked;
                titleLabel.setTextSize(isBigFont ? 20 : 17);
                addLabel.setTextSize(!isBigFont ? 17 : 20);
                showToast("建议重启应用");

                if (isChecked) {
                    RealTimeStyle.customTypeId(75);
                }
            }
        });

        notificationSwift = findViewById(R.id.notification_swift);

        findViewById(R.id.add_widget).setOnClickListener(v -> {
            // 在新页面打开
            NewsDetailedActivity.open(SettingsActivity.this, 49912L);
        });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is detached before setChecked, so syncing the switch to the system state
        // opens neither the dialog nor the settings screen.
        notificationSwift.setOnCheckedChangeListener(null);
        // Re-read on each resume, so the switch reflects whatever the user chose in system
        // settings while away.
        notificationSwift.setChecked(isOpenNotification());
        final SettingsActivity activity = this;
        notificationSwift.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isRevertingNotificationSwitch) {
                return;
            }
            // After the user confirms, the switch stays checked until the user returns and
            // onResume resets it to the real system state.
            if (isChecked) {
                PopAlertActionView.alertAction(SettingsActivity.this, "获取通知权限", "允许获取通知，用于接收通知", "确定", "取消", new AlertActionListener() {
                    @Override
                    public void okActionClick() {
                        // 获取通知权限，并推到系统设置页面
                        SettingsStoreUtils.openSystemPermissionActivity(activity);
                    }

                    @Override
                    public void cancelActionClick() {
                        // Cancelling puts the switch back to off; the flag makes the listener
                        // ignore this change.
                        isRevertingNotificationSwitch = true;
                        notificationSwift.setChecked(false);
                        isRevertingNotificationSwitch = false;
                    }
                });
                return;
            }
            // 已开，提供系统设置 关闭
            SettingsStoreUtils.openSystemPermissionActivity(activity);
        });
    }

    boolean isOpenNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.areNotificationsEnabled();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // When the font choice differs from the stored one, it is saved, the font scale is applied
        // to the current configuration and MainActivity is brought to the front.
        if (isBigFont != SettingsStoreUtils.getUserModelIsBig()) {
            SettingsStoreUtils.setCurrentUserModel(isBigFont);
            adjustFontScale(getResources().getConfiguration());
            reStartMainActivity();
        }

        // The Bible database is reloaded on every exit from this screen unless the stored version
        // is "sigao".
        if (!"sigao".equals(SettingsStoreUtils.getBibleVersion(this))) {
            // 重新加载数据库
            BibleManager.getInstance().reload();
        }
    }

    private void reStartMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, every activity above it is
        // closed, including this one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
