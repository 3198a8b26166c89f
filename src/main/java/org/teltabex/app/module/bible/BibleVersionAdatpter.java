/*
 * Binds each Bible version row: it shows the version name and shows the flag only on the version
 * whose code matches the stored setting.
 */
package org.teltabex.app.module.bible;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.SettingsStoreUtils;

class BibleVersionAdatpter extends BaseQuickAdapter<BibleManager.BibleVersion, BaseViewHolder> {
    public BibleVersionAdatpter(@Nullable List<BibleManager.BibleVersion> data) {
        super(R.layout.bible_version_item_cell, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BibleManager.BibleVersion item) {
        helper.setText(R.id.setting_bible, item.getName());
        ImageView imageView = helper.getView(R.id.state_flag);
        // This is a string comparison against the saved code, so exactly one row is flagged when
        // the codes are unique.
        if (SettingsStoreUtils.getBibleVersion(AppContext.getInstance()).equals(item.getCode())) {
            imageView.setVisibility(View.VISIBLE);
        }
        else {
            imageView.setVisibility(View.GONE);
        }
        // Registers R.id.content for child clicks, which the version activity's
        // OnItemChildClickListener depends on.
        helper.addOnClickListener(R.id.content);
    }
}
