/*
 * Binds each ShareModel platform entry to a row showing its icon and name.
 */
package org.teltabex.app.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;

public class ShareCardAdapter extends BaseQuickAdapter<ShareModel, BaseViewHolder> {
    public ShareCardAdapter(int layoutResId, @Nullable List<ShareModel> data) {
        super(layoutResId, data);
    }

    /**
     * Uses the default platform row layout.
     */
    public ShareCardAdapter(@Nullable List<ShareModel> data) {
        super(R.layout.share_platform_item_layout, data);
    }

    public ShareCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShareModel item) {

        helper.setImageResource(R.id.image, item.imageId);
        helper.setText(R.id.title, item.name);
        // Registering both views makes clicks on either one reach the item child click listener,
        // not a plain item click.
        helper.addOnClickListener(R.id.title, R.id.image);
    }

}
