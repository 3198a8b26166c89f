/*
 * Screen for a reminder setting. onCreate builds a switch row, plus a time row when the stored
 * setting is on, and hands the stored time and state to SettingNotificationAdapter. The adapter
 * reports switch changes back through onClickItem, which rebuilds the rows and schedules or
 * cancels the reminder through LocationNotificationManager at the adapter's current time.
 */
package org.teltabex.app.setting;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.LocationNotificationManager;
import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.myplaylist.OnButtonClickType;
import org.teltabex.app.utils.SettingsStoreUtils;

public class NotificationSetingActivity extends BaseActivity implements OnButtonItemClickListener {
  RecyclerView tableView;

  SettingNotificationAdapter setAdater;
  List<NotificationItemModel> dataSource;
  String currentTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.setting_notification_layout);

    tableView = findViewById(R.id.recyclerview);
    LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    tableView.setLayoutManager(manager);

    // Stored as "hour:minute"; both the adapter's picker and onClickItem split it on the colon.
    currentTime = SettingsStoreUtils.getBiblePlanNotificationTime();


    dataSource = new ArrayList<>();
    dataSource.add(new NotificationItemModel(0));
    boolean isOpen = SettingsStoreUtils.getIsOpenBiblePlanNotification();
    if (isOpen) {
      dataSource.add(new NotificationItemModel(1));
    }
    setAdater = new SettingNotificationAdapter(dataSource);
    // These fields are set before setAdapter so the first bind shows the stored state and time.
    setAdater.isCheck = isOpen;
    setAdater.listener = this;
    setAdater.time = currentTime;
    tableView.setAdapter(setAdater);

  }

  @Override
  protected void loadData() {

  }

  @Override
  protected boolean showBackButton() {
    return true;
  }

  @Override
  public void onClickItem(RecyclerView.ViewHolder holder, Parcelable model, int pos) {
  // Only the switch row reports here; its model is an OnButtonClickType whose type is 1 for on and
  // 0 for off.
  if (pos == 0) {
    OnButtonClickType buttontTye = (OnButtonClickType) model;
    if (LocationNotificationManager.isAllowNotification() == false && buttontTye.type == 1) {
      showToast("请在设置打开通知权限");
      // Returning here leaves the row list as it was.
      return;
    }

    dataSource = new ArrayList<>();
    dataSource.add(new NotificationItemModel(0));
    if (buttontTye.type == 1) {
      dataSource.add(new NotificationItemModel(1));
      // the adapter holds the time last picked by the user
      currentTime = setAdater.time;
      // Expects integer hour and minute parts, e.g. "7:30" schedules at hour 7, minute 30.
      String[] selects = currentTime.split(":");
      LocationNotificationManager.operationAction(Integer.parseInt(selects[0]), Integer.parseInt(selects[1]));
    } else {
      LocationNotificationManager.cancelOperation();
    }

    setAdater.setNewData(dataSource);
    setAdater.notifyDataSetChanged();
  }
  }
}
