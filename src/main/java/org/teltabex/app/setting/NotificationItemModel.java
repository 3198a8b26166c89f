/*
 * Row model for the notification settings list whose only data is the type the multi-item adapter
 * uses to choose a row layout.
 */
package org.teltabex.app.setting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

class NotificationItemModel implements MultiItemEntity {

    // 开关 (type 0)
    // 时间选择器 (type 1)

    private int type;

    public NotificationItemModel(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
