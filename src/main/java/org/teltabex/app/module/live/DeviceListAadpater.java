/*
 * Binds each ConnectableDevice to one row of device_item_name_layout that shows its display name,
 * and registers the row's cell view for child-click callbacks.
 */
package org.teltabex.app.module.live;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.connectsdk.device.ConnectableDevice;

import java.util.List;

import org.teltabex.app.R;

public class DeviceListAadpater extends BaseQuickAdapter<ConnectableDevice, BaseViewHolder> {

    public DeviceListAadpater(List<ConnectableDevice> data) {
        super(R.layout.device_item_name_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConnectableDevice item) {
        String title = item.getFriendlyName();
        // A null or empty friendly name falls back to the model name.
        title = TextUtils.isEmpty(title) ? item.getModelName() : title ;
        helper.setText(R.id.name, title);
        helper.addOnClickListener(R.id.cell);
    }
}
