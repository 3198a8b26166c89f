/*
 * Renders the two notification setting rows by item type: type 0 is the switch and type 1 is the
 * time row. isCheck, time and listener are shared state that the activity sets before binding. The
 * switch writes isCheck and the stored setting, then reports to the listener. The time row opens a
 * picker whose result updates time, the stored time and the scheduled reminder.
 */
package org.teltabex.app.setting;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TimePicker;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.LocationNotificationManager;
import org.teltabex.app.R;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.myplaylist.OnButtonClickType;
import org.teltabex.app.utils.SettingsStoreUtils;

class SettingNotificationAdapter extends BaseMultiItemQuickAdapter<NotificationItemModel, BaseViewHolder> {
  public boolean isCheck;
  public String time;
  public OnButtonItemClickListener listener;

  public SettingNotificationAdapter(List<NotificationItemModel> data) {
    super(data);
    addItemType(0, R.layout.setting_swidth_cell_item_layout);
    addItemType(1, R.layout.setting_cell_item_layout);
  }

  @Override
  protected void convert(BaseViewHolder helper, NotificationItemModel item) {

      if (item.getItemType() == 0) {
        Switch switchView = helper.getView(R.id.switch1);
        // Without system notification permission the switch shows off, whatever isCheck holds.
        if (LocationNotificationManager.isAllowNotification() == false) {
          switchView.setChecked(false);
        } else {
          switchView.setChecked(isCheck);
        }
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            isCheck = isChecked;
            SettingsStoreUtils.setBiblePlanNotification(isChecked);
            if (listener != null) {
              // Reported at position 0 with no holder, matching the activity's pos == 0 branch.
              OnButtonClickType click =new OnButtonClickType(isChecked? 1:0);
              listener.onClickItem(null, click, 0);
            }
          }
        });
      } else if (item.getItemType() == 1) {
        helper.setText(R.id.time, this.time);
        View cell = helper.itemView.findViewById(R.id.cell);
        cell.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            SettingNotificationAdapter.this.showTimerAction(helper.itemView.getContext());
          }
        });
      }

  }

  void showTimerAction(Context context) {
    // time must be "hour:minute" with integer parts, since both halves are parsed before the
    // dialog opens.
    String [] items = this.time.split(":");
    int hour = Integer.parseInt(items[0]);
    int minute = Integer.parseInt(items[1]);
    TimePickerDialog dialog = new TimePickerDialog(context, android.app.AlertDialog.THEME_HOLO_DARK, new TimePickerDialog.OnTimeSetListener() {
      @Override
      public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Saved without zero padding, e.g. 7 and 5 give "7:5", which still parses back to the same
        // hour and minute.
        SettingNotificationAdapter.this.time = hourOfDay + ":" + minute;
        // Position 1 is the time row because the switch row is always first.
        notifyItemChanged(1);
        SettingsStoreUtils.saveBiblePlanTime(SettingNotificationAdapter.this.time);
        LocationNotificationManager.operationAction(hourOfDay, minute);
      }
    },
            hour,
            minute,
            true);
    dialog.show();
  }
}
