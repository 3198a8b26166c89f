/*
 * Binds prayer entries to rows that show their content, user and time, each passed straight to a
 * TextView.
 */
package org.teltabex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.PrayTogetherItem;

public class PrayTogetherListAdapter extends BaseQuickAdapter<PrayTogetherItem, BaseViewHolder>{


    public PrayTogetherListAdapter(List<PrayTogetherItem> data) {
        super(R.layout.pray_together_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrayTogetherItem item) {
        // No fallback text is used: whatever the getters return is set as is.
        helper.setText(R.id.textview_content, item.getContent());
        helper.setText(R.id.textview_user, item.getUser());
        helper.setText(R.id.textview_time, item.getTime());
    }
}
