/*
 * Binds each NameIDJson tag to an item layout by showing its name in the title view;
 * NewsListFragment uses it for the horizontal tag grid in the recommendation header.
 */
package org.teltabex.app.module.news.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.newMusic.NameIDJson;

public class NewsTagAdapter extends BaseQuickAdapter<NameIDJson, BaseViewHolder> {
    public NewsTagAdapter(List<NameIDJson> data) {
        super(R.layout.news_recommed_header_for_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NameIDJson item) {
        helper.setText(R.id.title, item.name);
    }
}
