/*
 * Shows each prayer as a home_pray_item_cell_layout row, putting getHomeContentValue() in the
 * title and getNickname() in the name field; no click handling is set here.
 */
package org.teltabex.app.fragment.maincard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.PrayContent;

class PrayListTableAdapter extends BaseQuickAdapter<PrayContent, BaseViewHolder> {
    public PrayListTableAdapter(List<PrayContent> data) {
        super(R.layout.home_pray_item_cell_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrayContent item) {
        helper.setText(R.id.title, item.getHomeContentValue());
        helper.setText(R.id.name, item.getNickname());
    }
}
